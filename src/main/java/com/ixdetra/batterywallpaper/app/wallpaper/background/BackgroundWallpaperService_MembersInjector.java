/*
 * Static helpers that each assign one injected field of BackgroundWallpaperService; injectMembers
 * does nothing, so the fields are filled only through these methods. They write the fields
 * directly because the fields are protected and this class shares their package.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.background;

import app.error.ErrorHandler;

import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;

import dagger.MembersInjector;

public final class BackgroundWallpaperService_MembersInjector implements MembersInjector<BackgroundWallpaperService> {
  @Override
  public void injectMembers(BackgroundWallpaperService instance) {
  }

  public static void injectSettings(BackgroundWallpaperService instance, WallpaperPreferences settings) {
    instance.settings = settings;
  }

  public static void injectPresenter(
      BackgroundWallpaperService instance, BackgroundWallpaperPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectErrorReporter(BackgroundWallpaperService instance, ErrorHandler errorReporter) {
    instance.errorReporter = errorReporter;
  }
}
