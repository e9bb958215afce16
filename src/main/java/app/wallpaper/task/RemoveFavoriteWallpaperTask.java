/*
 * Removes a favorite for the session. sync stores the request and callback, then starts the task.
 * run calls removeFavorite with the request's wallpaper id, sends the message to the broadcaster
 * and posts an empty response. Any exception from either step is wrapped, reported and posted to
 * onError, so the broadcast and the success post happen only after a completed removal.
 */
package app.wallpaper.task;

import app.error.ErrorHandler;
import app.tasks.AuthenticatedTask;
import app.util.callback.StringCallback;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.user2.UserSource;
import app.net.CacheStore;
import app.net.SyncService;
import app.wallpaper.model.RemoveFavoriteWallpaperRequest;
import app.wallpaper.model.RemoveFavoriteWallpaperResponse;

/**
 * Removes a wallpaper from the favorites of the current session, then broadcasts a fixed message
 * through the broadcaster.
 */
public class RemoveFavoriteWallpaperTask extends AuthenticatedTask implements SyncService {
    private CacheStore repository;
    private RemoveFavoriteWallpaperRequest request;
    private SyncCallback callback;
    /**
     * Receives one message per successful removal. It is called directly on the thread running
     * run(), not through runner.
     */
    private StringCallback broadcaster;

    public RemoveFavoriteWallpaperTask(final TaskExecutor executor,
                            final TaskRunner scheduler,
                            final ErrorHandler errorHandler,
                            final UserSource userSource,
                            final CacheStore repository,
                            final StringCallback broadcaster) {
        super(executor, scheduler, errorHandler, userSource);
        this.repository = repository;
        this.broadcaster = broadcaster;
    }

    @Override
    public void sync(final RemoveFavoriteWallpaperRequest request, final SyncCallback callback) {
        // run() reads both fields, so they are set before start().
        this.request = request;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            repository.removeFavorite(getSession(), request.getWallpaperId());
            // The broadcast runs only after removeFavorite returns. A failure skips it and goes
            // straight to the error path.
            broadcaster.onMessage("com.ixdetra.batterywallpaper.domain.Constants.WALLPAPER_UPDATED");
            // The callback is required, because both paths post to it unguarded.
            runner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new RemoveFavoriteWallpaperResponse());
                }
            });
        } catch (Exception err) {
            // A throwing broadcaster also lands here, so the favorite may already be removed when
            // onError is posted.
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
