/*
 * Selects a wallpaper in the cache store. select stores the request and callback and starts the
 * task. run passes request.getId() to selectWallpaper and posts an empty response through runner.
 * Any exception is wrapped, reported and then posted to onError.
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
import app.net.FilterService;
import app.wallpaper.model.SelectWallpaperRequest;
import app.wallpaper.model.SelectWallpaperResponse;

/**
 * run() only passes the request id to selectWallpaper and reports the outcome. It needs no session
 * call, though it runs as an AuthenticatedTask.
 */
public class SelectWallpaperTask extends AuthenticatedTask implements FilterService {
    /**
     * Its selectWallpaper call is the only work run does.
     */
    private CacheStore repository;
    private SelectWallpaperRequest request;
    private FilterCallback callback;

    public SelectWallpaperTask(final TaskExecutor executor,
                               final TaskRunner scheduler,
                               final ErrorHandler errorHandler,
                               final UserSource userSource,
                               final CacheStore repository,
                               final FileStore fileStore) {
        super(executor, scheduler, errorHandler, userSource);
        this.repository = repository;
    }

    @Override
    public void select(final SelectWallpaperRequest request, final FilterCallback callback) {
        // run() reads both fields, so start() comes after the assignments.
        this.request = request;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // A null request throws a NullPointerException here, which the catch below reports as
            // a StorageException.
            repository.selectWallpaper(request.getId());
            runner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new SelectWallpaperResponse());
                }
            });
        } catch (Exception err) {
            // A failure is wrapped and reported first. Only then does onError see it on the UI
            // thread.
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
