/*
 * Builds a new BatteryInfo on every get, using the Context from the provider; create is a static
 * shortcut to the constructor.
 */
package app.battery;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatteryInfoFactory implements Factory<BatteryInfo> {
  private final Provider<Context> contextProvider;

  public BatteryInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryInfo get() {
    return new BatteryInfo(contextProvider.get());
  }

  public static BatteryInfoFactory create(Provider<Context> contextProvider) {
    return new BatteryInfoFactory(contextProvider);
  }
}
