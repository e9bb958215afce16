/*
 * Static helpers that each assign one injected field of WallpaperSetter; injectMembers does
 * nothing, so only these methods fill the fields, which they reach because the fields are
 * protected and share this package.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.background;

import app.error.ErrorHandler;

import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;

import dagger.MembersInjector;

public final class WallpaperSetter_MembersInjector implements MembersInjector<WallpaperSetter> {
  @Override
  public void injectMembers(WallpaperSetter instance) {
  }

  public static void injectSettings(WallpaperSetter instance, WallpaperPreferences settings) {
    instance.settings = settings;
  }

  public static void injectPresenter(
      WallpaperSetter instance, BackgroundWallpaperPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectErrorReporter(WallpaperSetter instance, ErrorHandler errorReporter) {
    instance.errorReporter = errorReporter;
  }
}
