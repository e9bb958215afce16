/*
 * Declares injection entry points for the wallpaper detail and list activities, the image fragment
 * and the list adapter. Factory passes the app component and activity holder to
 * WallpaperComponentImpl's builder and returns the built injector.
 */
package com.ixdetra.batterywallpaper.app.di;

import com.ixdetra.batterywallpaper.app.di2.ActivityHolder;
import com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailActivity;
import com.ixdetra.batterywallpaper.app.wallpaper.image.WallpaperImageFragment;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperActivity;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperAdapter;

public interface WallpaperInjector {

    void injectDetail(WallpaperDetailActivity detailActivity);

    void injectImage(WallpaperImageFragment imageFragment);

    void injectWallpaperList(WallpaperActivity wallpaperActivity);

    void injectAdapter(WallpaperAdapter wallpaperAdapter);

    final class Factory {
        /**
         * Sets the app component and then the activity holder on a new builder, so each call
         * returns a new injector instance.
         */
        public static WallpaperInjector create(AppComponent appComponent, ActivityHolder activityHolder) {
            WallpaperComponentImpl.Builder builder = WallpaperComponentImpl.builder();
            builder.setAppComponentRef(appComponent);
            builder.setAppModule(activityHolder);
            return builder.build();
        }
    }
}
