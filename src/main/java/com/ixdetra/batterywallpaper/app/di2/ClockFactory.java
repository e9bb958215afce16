/*
 * Supplies BatteryInfo as the Clock. get() pulls a BatteryInfo from the stored provider, passes it
 * through ClockModule.bindClock, and returns it after a null check. The static create that takes a
 * Provider only builds the factory.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.battery.BatteryInfo;
import app.clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClockFactory implements Factory<Clock> {

	private final ClockModule module;
	private final Provider<BatteryInfo> provider;

	/**
	 * Both fields are final and set once here. Neither is null-checked, so a null provider fails
	 * on the first get().
	 */
	public ClockFactory(ClockModule module, Provider<BatteryInfo> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ClockFactory create(ClockModule module, Provider<BatteryInfo> provider) {
		return new ClockFactory(module, provider);
	}

	/**
	 * The module's result is dropped. A null BatteryInfo throws NullPointerException after the
	 * module call.
	 */
	public static Clock create(ClockModule module, BatteryInfo batteryInfo) {
		module.bindClock(batteryInfo);
		return Preconditions.checkNotNull(batteryInfo, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is cached here. Each get() pulls from the provider again, so reuse depends on that
	 * provider's scoping.
	 */
	@Override
	public Clock get() {
		return create(module, provider.get());
	}

}
