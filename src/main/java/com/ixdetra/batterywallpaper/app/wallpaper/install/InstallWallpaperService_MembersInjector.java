package com.ixdetra.batterywallpaper.app.wallpaper.install;

import com.ixdetra.batterywallpaper.app.support.Navigator;

/**
 * Assigns the service's injected fields. They stay non-private so these static methods can set
 * them.
 */
public final class InstallWallpaperService_MembersInjector implements dagger.MembersInjector<InstallWallpaperService> {
  @Override
  public void injectMembers(InstallWallpaperService instance) {
  }

  public static void injectSettingsStore(InstallWallpaperService instance, Navigator settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectPresenter(InstallWallpaperService instance,
      WallpaperInstallPresenter installPresenter) {
    instance.installPresenter = installPresenter;
  }
}
