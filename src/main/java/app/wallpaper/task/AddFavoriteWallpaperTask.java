/*
 * Marks one wallpaper as favorite for the current session, sends a fixed message through the
 * broadcaster, and posts the outcome to the callback through runner. submit stores the request and
 * callback in fields that run() reads later, so reusing one instance replaces both. In run(), the
 * order is the repository write, then the broadcast, then the success post.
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
import app.net.SubmitService;
import app.wallpaper.model.AddFavoriteWallpaperRequest;
import app.wallpaper.model.AddFavoriteWallpaperResponse;

/**
 * Adds a wallpaper to the favorites of the current session, then broadcasts a fixed message
 * through the broadcaster.
 */
public class AddFavoriteWallpaperTask extends AuthenticatedTask implements SubmitService {
	private CacheStore repository;
    private AddFavoriteWallpaperRequest request;
    /**
     * Receives onSuccess or onError on the runner's thread once run() finishes.
     */
    private SubmitCallback callback;
    /**
     * Injected StringCallback, which AddFavoriteWallpaperTaskFactory fills from its
     * analyticsProvider.
     */
    private StringCallback broadcaster;

    public AddFavoriteWallpaperTask(final TaskExecutor executor,
                              final TaskRunner scheduler,
                              final ErrorHandler errorHandler,
                              final UserSource userSource,
                              final CacheStore repository,
                              final StringCallback broadcaster) {
        super(executor, scheduler, errorHandler, userSource);
        this.repository = repository;
        this.broadcaster = broadcaster;
    }

    /**
     * Request and callback must be set before start(), since run() reads both.
     */
    @Override
    public void submit(final AddFavoriteWallpaperRequest request, final SubmitCallback callback) {
        this.request = request;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // The wallpaper id comes from the request stored by submit. A failure in getSession()
            // is caught just like one in addFavorite.
            repository.addFavorite(getSession(), request.getWallpaperId());
            // The broadcast runs only after addFavorite returns. A failure skips it and goes
            // straight to the error path.
            broadcaster.onMessage("com.ixdetra.batterywallpaper.domain.Constants.WALLPAPER_UPDATED");
            // The repository call and the broadcast run on the task thread. Only the result is
            // posted to the UI thread.
            runner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new AddFavoriteWallpaperResponse());
                }
            });
        } catch (Exception err) {
            // Any exception is turned into a StorageException and reported once, and the same
            // object is then handed to onError.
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
