/*
 * Dagger factory for WallpaperItemPresenter that keeps one provider per constructor dependency.
 * Each get builds a new presenter from values fetched from those providers at that moment. The
 * adapter's injected presenter provider calls get once per bind, so every bound cell gets its own
 * presenter. Whether the services inside are shared between cells depends on how their providers
 * are scoped.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import com.ixdetra.batterywallpaper.app.support.Navigator;

import app.analytics2.EventTracker;
import app.download.DownloadService;
import app.net.SubmitService;
import app.net.SyncService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperItemPresenterFactory implements Factory<WallpaperItemPresenter> {
    /**
     * Supplies the DownloadService that the presenter uses to fetch cover bytes.
     */
    private final Provider<DownloadService> apiProvider;

    private final Provider<SubmitService> addFavoriteProvider;
    private final Provider<SyncService> removeFavoriteProvider;

    private final Provider<EventTracker> analyticsProvider;
    /**
     * Supplies the Navigator the presenter uses to open the detail screen, despite the field's
     * name.
     */
    private final Provider<Navigator> shareProvider;

    public WallpaperItemPresenterFactory(Provider<DownloadService> apiProvider,
                                         Provider<SubmitService> addFavoriteUseCaseProvider,
                                         Provider<SyncService> removeFavoriteUseCaseProvider,
                                         Provider<EventTracker> analyticsProvider,
                                         Provider<Navigator> shareProvider) {
        this.apiProvider = apiProvider;
        this.addFavoriteProvider = addFavoriteUseCaseProvider;
        this.removeFavoriteProvider = removeFavoriteUseCaseProvider;

        this.analyticsProvider = analyticsProvider;
        this.shareProvider = shareProvider;
    }

    /**
     * Static entry point that takes the same five providers as the constructor and simply passes
     * them through.
     */
    public static WallpaperItemPresenterFactory create(Provider<DownloadService> apiProvider,
                                                       Provider<SubmitService> addFavoriteUseCaseProvider,
                                                       Provider<SyncService> removeFavoriteUseCaseProvider,
                                                       Provider<EventTracker> analyticsProvider,
                                                       Provider<Navigator> shareProvider) {
        return new WallpaperItemPresenterFactory(apiProvider,
                addFavoriteUseCaseProvider,
                removeFavoriteUseCaseProvider,
                analyticsProvider,
                shareProvider
        );
    }

    @Override
    public WallpaperItemPresenter get() {
        // The argument order must match the presenter's constructor: download service, add
        // favorite, remove favorite, event tracker, navigator. Swapping the two favorite services
        // would not compile, since their types differ.
        return new WallpaperItemPresenter(
                apiProvider.get(),
                addFavoriteProvider.get(),
                removeFavoriteProvider.get(),
                analyticsProvider.get(),
                shareProvider.get()
        );
    }
}
