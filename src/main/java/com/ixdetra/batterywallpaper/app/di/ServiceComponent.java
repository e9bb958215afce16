/*
 * Declares the three wallpaper services this component can inject, and a factory that builds it on
 * top of an AppComponent.
 */
package com.ixdetra.batterywallpaper.app.di;

import com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperService;
import com.ixdetra.batterywallpaper.app.wallpaper.background.WallpaperSetter;
import com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperService;

/**
 * 서비스 구성요소
 */
public interface ServiceComponent {

    void inject(BackgroundWallpaperService service);
    void inject(WallpaperSetter service);
    void inject(InstallWallpaperService service);

    final class Factory {

        /**
         * Each call makes a new ServiceComponentImpl, whose memoized stores are shared only among
         * services it injects.
         */
        public static ServiceComponent create(AppComponent appComponent) {
            return ServiceComponentImpl.builder()
                    .appComponent(appComponent)
                    .build();
        }
    }
}
