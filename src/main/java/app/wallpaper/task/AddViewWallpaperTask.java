/*
 * Stores a view of one wallpaper id under the current session on the task thread, then optionally
 * reports the outcome through runner. send enters without a callback and startWithCallback enters
 * with one, and both write the shared request and callback fields before start(). A second entry
 * on the same instance replaces the values that run() will read.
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
import app.net.ProfileService;
import app.wallpaper.model.AddViewWallpaperRequest;
import app.wallpaper.model.AddViewWallpaperResponse;

/**
 * Records a view of one wallpaper through the repository, using the current session.
 */
public class AddViewWallpaperTask extends AuthenticatedTask implements ProfileService {
    /**
     * The only store this task writes to; addView receives the session and the wallpaper id.
     */
    private CacheStore repository;
    private AddViewWallpaperRequest request;
    /**
     * Null after entry through send, so run() checks it before each post.
     */
    private ProfileCallback callback;

    public AddViewWallpaperTask(final TaskExecutor executor,
                               final TaskRunner scheduler,
                               final ErrorHandler errorHandler,
                               final UserSource userSource,
                               final CacheStore repository,
                               final StringCallback analytics) {
        super(executor, scheduler, errorHandler, userSource);
        this.repository = repository;
    }

    @Override
    public void send(final AddViewWallpaperRequest request) {
        // Fire-and-forget entry. With a null callback, run() still stores the view, but failures
        // are only reported through config.
        startWithCallback(request, null);
    }

    /**
     * Both fields are assigned before start() because run() reads them.
     */
    public void startWithCallback(final AddViewWallpaperRequest request, final ProfileCallback callback) {
        this.request = request;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // Session failures and repository failures alike reach the catch below and take the
            // same error path.
            repository.addView(getSession(), request.getWallpaperId());
            // Reached only after addView returned normally; the posted response carries no data.
            if (callback != null) runner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new AddViewWallpaperResponse());
                }
            });
        } catch (Exception err) {
            // A failure is wrapped and reported first. Only then does the callback, if any, see it
            // on the UI thread.
            final StorageException error = errorHandler.wrapError(err);
            errorHandler.reportError(error);
            if (callback != null) runner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
