/*
 * Shared static Dagger factory whose get returns a new Navigator each time; Navigator holds no
 * state.
 */
package com.ixdetra.batterywallpaper.app.support;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory<Navigator> {

  private static final NavigatorFactory instance = new NavigatorFactory();

  public static NavigatorFactory getInstance() {
    return instance;
  }

  @Override
  public Navigator get() {
    return new Navigator();
  }
}
