/*
 * Provides static setters that assign InstallWallpaperService's navigator and installPresenter
 * fields. These fields are not private, which lets code in this package set them directly, and
 * injectMembers itself assigns nothing.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.install;

import com.ixdetra.batterywallpaper.app.support.Navigator;

public final class InstallWallpaperService_MembersInjector implements dagger.MembersInjector<InstallWallpaperService> {
  @Override
  public void injectMembers(InstallWallpaperService instance) {
  }

  public static void injectNavigator(InstallWallpaperService instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(InstallWallpaperService instance,
      WallpaperInstallPresenter installPresenter) {
    instance.installPresenter = installPresenter;
  }
}
