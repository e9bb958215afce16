/*
 * Loads one wallpaper for the caller of fetch. fetch stores the request and callback in fields and
 * starts the task. run reads both fields, fetches the entity and its images with the session, adds
 * the local current id and installed flag, and has CacheMapper combine them. The result or the
 * wrapped error goes back through runner.post, so run never invokes the callback directly.
 */
package app.wallpaper.task;

import app.error.ErrorHandler;
import app.tasks.AuthenticatedTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.user2.UserSource;
import app.net.CacheMapper;
import app.net.CacheStore;
import app.net.UploadService;
import app.wallpaper.model.ObtainWallpaperRequest;
import app.wallpaper.model.ObtainWallpaperResponse;
import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperImageResponse;

/**
 * Builds one wallpaper's state from the fetched entity and its images, plus two local facts: the
 * current wallpaper id and whether this one is installed.
 */
public class ObtainWallpaperTask extends AuthenticatedTask implements UploadService {
    /**
     * Serves both remote fetches and both local reads in run.
     */
    private CacheStore repository;
    private ObtainWallpaperRequest request;
    private UploadCallback callback;

    public ObtainWallpaperTask(final TaskExecutor executor,
                              final TaskRunner scheduler,
                              final ErrorHandler errorHandler,
                              final UserSource userSource,
                              final CacheStore repository) {
        super(executor, scheduler, errorHandler, userSource);
        this.repository = repository;
    }

    @Override
    public void fetch(final ObtainWallpaperRequest request, final UploadCallback callback) {
        // Both fields are written before start() because run() reads them and has no other input.
        this.request = request;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // A null entity would fail at wallpaper.getId() below with a NullPointerException,
            // which the catch turns into onError like any fetch failure.
            WallpaperEntity wallpaper = repository.fetchWallpaper(getSession(), request.getWallpaperId());
            // Images are fetched by the id of the fetched entity, not the request id.
            WallpaperImageResponse images = repository.fetchWallpaperImages(getSession(), wallpaper.getId());
            // The local reads run only after both fetches succeed, so a fetch failure reaches
            // onError without them.
            final ObtainWallpaperResponse response = CacheMapper.toWallpaperResponse(
                wallpaper,
                images,
                repository.getCurrentWallpaperId(),
                repository.isWallpaperInstalled(wallpaper.getId()));
            runner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        } catch (Exception err) {
            // Any exception, including a mapping failure, is wrapped into a StorageException and
            // reported before the callback sees it. Each run posts either onSuccess or onError,
            // not both.
            final StorageException error = errorHandler.wrapError(err);
            errorHandler.reportError(error);
            runner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
