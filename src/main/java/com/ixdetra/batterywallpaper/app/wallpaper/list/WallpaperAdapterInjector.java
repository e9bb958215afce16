/*
 * Dagger members injector that hands WallpaperAdapter its item presenter provider through
 * setPresenterProvider, so the adapter's field can stay private.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpaperAdapterInjector implements MembersInjector<WallpaperAdapter> {
    private final Provider<WallpaperItemPresenter> presenterProvider;

    public WallpaperAdapterInjector(Provider<WallpaperItemPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WallpaperAdapter adapter) {
        injectPresenterProvider(adapter, presenterProvider);
    }

    /**
     * Static, so the assignment needs no injector instance; injectMembers just delegates to it.
     */
    public static void injectPresenterProvider(WallpaperAdapter adapter,
            Provider<WallpaperItemPresenter> provider) {
        adapter.setPresenterProvider(provider);
    }
}
