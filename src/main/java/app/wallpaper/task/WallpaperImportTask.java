/*
 * Fetches one wallpaper and its images through the signed-in session, stores them in the cache
 * store and reports progress as it goes. download keeps the request and listener in fields and
 * calls start(). run reads those fields, so download has to come first on each instance. Progress
 * moves from 0 to 0.05 over the two metadata fetches, then rises once per image. The outcome
 * reaches the listener through runner.post, as onSuccess with a new InstallWallpaperResponse or as
 * onError.
 */
package app.wallpaper.task;

import app.download.FileStore;
import app.error.ErrorHandler;
import app.tasks.AuthenticatedTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.user2.UserSource;
import app.net.CacheStore;
import app.net.DownloadService;
import app.wallpaper.model.InstallWallpaperRequest;
import app.wallpaper.model.InstallWallpaperResponse;
import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperImageEntity;
import app.wallpaper.model.WallpaperImageResponse;

public class WallpaperImportTask extends AuthenticatedTask implements DownloadService {
    private CacheStore repository;
    private FileStore imageDownloader;
    private InstallWallpaperRequest request;
    private DownloadCallback progressListener;

    public WallpaperImportTask(final TaskExecutor executor,
                               final TaskRunner scheduler,
                               final ErrorHandler errorHandler,
                               final UserSource userSource,
                               final CacheStore repository,
                               final FileStore imageDownloader) {
        super(executor, scheduler, errorHandler, userSource);
        this.repository = repository;
        this.imageDownloader = imageDownloader;
    }

    @Override
    public void download(final InstallWallpaperRequest request, final DownloadCallback progressListener) {
        this.request = request;
        this.progressListener = progressListener;
        start();
    }

    @Override
    public void run() {
        try {
            progressListener.onProgress(0);
            WallpaperEntity wallpaper = repository.fetchWallpaper(getSession(), request.getWallpaperId());
            progressListener.onProgress(0.025F);
            WallpaperImageResponse images = repository.fetchWallpaperImages(getSession(), wallpaper.getId());
            progressListener.onProgress(0.05F);
            repository.saveWallpaper(wallpaper, images);
            int[] counter = new int[1];
            for (WallpaperImageEntity imageInfo : images.getImages()) {
                byte[] image = imageDownloader.downloadBytes(getSession(), imageInfo.getImageUrl());
                repository.saveWallpaperImage(imageInfo, image);
                // Each finished image moves progress within the 0.05 to 0.95 band. The
                // pre-increment makes the first image count as 1, and the float cast avoids
                // integer division. With 4 images, the second gives 2 / 4 * 0.9 + 0.05 = 0.5 and
                // the last gives 0.95. With no images the loop is skipped and success follows at
                // 0.05.
                progressListener.onProgress((++counter[0] / (float)images.getImages().size()) * 0.9F + 0.05F);
            }
            runner.post(new Runnable() {
                @Override
                public void run() {
                    progressListener.onSuccess(new InstallWallpaperResponse());
                }
            });
        } catch (Exception err) {
            // Any failure, including one partway through the images, is wrapped, reported and then
            // posted to onError. The onProgress calls above are made directly on the thread
            // executing run, not through runner.
            final StorageException error = errorHandler.wrapError(err);
            errorHandler.reportError(error);
            runner.post(new Runnable() {
                @Override
                public void run() {
                    progressListener.onError(error);
                }
            });
        }
    }
}
