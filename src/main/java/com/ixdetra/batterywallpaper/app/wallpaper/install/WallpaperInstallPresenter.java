/*
 * Installs a wallpaper through a chain of async steps: fetch its metadata, download it unless it
 * is already installed, select it, then enable it and schedule background work. Each callback logs
 * through logger first and then returns early if the view has been detached, so results that
 * arrive after detachView are dropped. The view is kept up to date with showProgress, and each
 * failure ends in showError or showNamedError, both of which stop the service. cancelAll stops
 * whichever of the three services is working.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.install;

import android.util.Log;

import app.developer.MessageCallback;
import app.util.error.StorageException;
import app.net.ArticleService;
import app.net.DownloadService;
import app.net.FilterService;
import app.net.NotifyService;
import app.net.UploadService;
import app.wallpaper.model.AddDownloadWallpaperRequest;
import app.wallpaper.model.InstallWallpaperRequest;
import app.wallpaper.model.InstallWallpaperResponse;
import app.wallpaper.model.ObtainWallpaperRequest;
import app.wallpaper.model.ObtainWallpaperResponse;
import app.wallpaper.model.SelectWallpaperRequest;
import app.wallpaper.model.SelectWallpaperResponse;
import app.wallpaper.model.SetWallpaperEnabledRequest;

import com.ixdetra.batterywallpaper.app.base.BasePresenter;
import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;
import com.ixdetra.batterywallpaper.app.support.CrashReporter;

import java.util.Locale;

public class WallpaperInstallPresenter extends BasePresenter<InstallWallpaperView> {

    private static final String TAG = "a";

    private DownloadService downloader;
    private ArticleService downloadStateStore;
    private UploadService wallpaperFetcher;
    private FilterService wallpaperSelector;
    private NotifyService wallpaperUpdater;
    private MessageCallback logger;
    private WallpaperPreferences userSettings;

    public WallpaperInstallPresenter(UploadService wallpaperFetcher, DownloadService downloader,
                                     FilterService wallpaperSelector, NotifyService wallpaperUpdater,
                                     ArticleService downloadStateStore, MessageCallback logger,
                                     WallpaperPreferences userSettings) {
        this.wallpaperFetcher = wallpaperFetcher;
        this.downloader = downloader;
        this.wallpaperSelector = wallpaperSelector;
        this.wallpaperUpdater = wallpaperUpdater;
        this.downloadStateStore = downloadStateStore;
        this.logger = logger;
        this.userSettings = userSettings;
    }

    private void obtainWallpaper(int wallpaperId) {
        // Shows 0% with no title before the fetch starts. The title is still unknown at this
        // point, which is also why a fetch failure uses showError rather than showNamedError.
        view.showProgress("", 0);

        wallpaperFetcher.fetch(new ObtainWallpaperRequest(wallpaperId),
                new UploadService.UploadCallback() {
                    @Override
                    public void onError(StorageException error) {
                        // The log entry holds the id, the error message and the full stack trace.
                        // Locale.US keeps the number formatting the same on every device.
                        logger.onMessage(String.format(Locale.US, "Obtain wallpaper %d failed! %s\n%s",
                                wallpaperId,
                                error.getMessage(),
                                CrashReporter.stackTraceToString(error)));
                        Log.e(TAG, "Obtain wallpaper failed.", error);

                        if (view == null) {
                            return;
                        }
                        view.showError(error);
                    }

                    @Override
                    public void onSuccess(ObtainWallpaperResponse response) {
                        if (view == null) {
                            return;
                        }
                        // The view check above keeps the chain from going on once the service has
                        // been destroyed.
                        installWallpaper(response);
                    }
                });
    }

    private void installWallpaper(final ObtainWallpaperResponse response) {
        // A null response ends the chain here without calling the view.
        if (response == null) {
            return;
        }
        logger.onMessage(String.format(Locale.US, "Install wallpaper %d ...", response.getId()));

        // Wallpapers that are already installed skip the download and go straight to selection.
        if (response.isInstalled()) {
            logger.onMessage(String.format(Locale.US, "Wallpaper %d already downloaded.", response.getId()));

            selectWallpaper(response);
            return;
        }

        // Reads view.getWallpaperId(), so the view must be attached. The caller's null check
        // ensures that.
        recordDownloadStart();

        view.showProgress(response.getTitle(), 0);

        downloader.download(new InstallWallpaperRequest(response.getId()),
                new DownloadService.DownloadCallback() {
                    @Override
                    public void onProgress(float progress) {
                        if (view == null) {
                            return;
                        }
                        // progress is a fraction scaled to a percentage. For example, 0.456
                        // becomes Math.round(45.6), which is 46.
                        view.showProgress(response.getTitle(), Math.round(progress * 100));
                    }

                    @Override
                    public void onError(StorageException error) {
                        logger.onMessage(String.format(Locale.US, "Download wallpaper %d failed! %s\n%s",
                                response.getId(),
                                error.getMessage(),
                                CrashReporter.stackTraceToString(error)));
                        Log.e(TAG, "Install wallpaper failed.", error);

                        if (view == null) {
                            return;
                        }
                        view.showNamedError(response.getTitle(), error);
                    }

                    @Override
                    public void onSuccess(InstallWallpaperResponse result) {
                        logger.onMessage(String.format(Locale.US, "Download wallpaper %d finished!", response.getId()));

                        if (view == null) {
                            return;
                        }
                        // Shows 100% before selection starts. selectWallpaper sets 100% again
                        // because it is also reached without a download.
                        view.showProgress(response.getTitle(), 100);
                        selectWallpaper(response);
                    }
                });
    }

    private void selectWallpaper(final ObtainWallpaperResponse response) {
        // Needed here because this step is also called directly from installWallpaper, not only
        // from a callback that has already checked the view.
        if (view == null) {
            return;
        }
        logger.onMessage(String.format(Locale.US, "Select wallpaper %d ...", response.getId()));

        view.showProgress(response.getTitle(), 100);

        wallpaperSelector.select(new SelectWallpaperRequest(response.getId()),
                new FilterService.FilterCallback() {
                    @Override
                    public void onError(StorageException error) {
                        logger.onMessage(String.format(Locale.US, "Select wallpaper %d failed! %s\n%s",
                                response.getId(),
                                error.getMessage(),
                                CrashReporter.stackTraceToString(error)));
                        Log.e(TAG, "Select wallpaper failed.", error);

                        if (view == null) {
                            return;
                        }
                        view.showNamedError(response.getTitle(), error);
                    }

                    @Override
                    public void onSuccess(SelectWallpaperResponse result) {
                        logger.onMessage(String.format(Locale.US, "Select wallpaper %d finished!", response.getId()));

                        if (view == null) {
                            return;
                        }

                        // The wallpaper is enabled and the setting saved before the background
                        // service is scheduled.
                        wallpaperUpdater.update(new SetWallpaperEnabledRequest(true));
                        userSettings.setWallpaperEnabled(true);

                        view.startBackgroundService();
                        logger.onMessage(String.format(Locale.US, "Start service for wallpaper %d finished!", response.getId()));

                        // This comes last because finish stops the service.
                        view.finish();
                    }
                });
    }

    private void recordDownloadStart() {
        // Uses the view's id, which matches the id sent to ObtainWallpaperRequest in startInstall.
        downloadStateStore.requestArticles(new AddDownloadWallpaperRequest(view.getWallpaperId()));
    }

    /**
     * Cancels all three services whichever step is running. The service calls this for a stop
     * intent.
     */
    public void cancelAll() {
        wallpaperFetcher.cancel();
        downloader.cancel();
        wallpaperSelector.cancel();
    }

    public void startInstall() {
        // Requires an attached view, because the id is read from it.
        obtainWallpaper(view.getWallpaperId());
    }
}
