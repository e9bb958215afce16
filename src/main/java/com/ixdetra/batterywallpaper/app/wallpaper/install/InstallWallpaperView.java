/*
 * Lists the callbacks WallpaperInstallPresenter makes on the install service: progress and error
 * display, the wallpaper id, and the final steps of starting background work and finishing.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.install;

import com.ixdetra.batterywallpaper.app.base.BaseView;

public interface InstallWallpaperView extends BaseView {

    void showError(Exception error);

    void showProgress(String wallpaperTitle, int progress);

    void showNamedError(String wallpaperTitle, Exception error);

    int getWallpaperId();

    void finish();

    void startBackgroundService();
}
