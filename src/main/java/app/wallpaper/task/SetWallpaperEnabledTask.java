/*
 * Turns an enabled flag into a store write. update starts without a callback and startWithCallback
 * starts with one. run writes only when the request disables the wallpaper. Success and wrapped
 * errors are posted through runner only when a callback was given, while errors are reported
 * regardless.
 */
package app.wallpaper.task;

import app.error.ErrorHandler;
import app.tasks.AuthenticatedTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.user2.UserSource;
import app.net.CacheStore;
import app.net.NotifyService;
import app.wallpaper.model.SetWallpaperEnabledRequest;
import app.wallpaper.model.SetWallpaperEnabledResponse;

/**
 * Applies the enabled flag from the request to the stored current image id.
 */
public class SetWallpaperEnabledTask extends AuthenticatedTask implements NotifyService {
    /**
     * Written only on the disable path, so an enable request leaves the stored current image id
     * unchanged.
     */
    private CacheStore repository;
    private SetWallpaperEnabledRequest request;
    /**
     * Null when started through update(), so run checks it before posting.
     */
    private NotifyCallback callback;

    public SetWallpaperEnabledTask(final TaskExecutor executor,
                              final TaskRunner scheduler,
                              final ErrorHandler errorHandler,
                              final UserSource userSource,
                              final CacheStore repository) {
        super(executor, scheduler, errorHandler, userSource);
        this.repository = repository;
    }

    @Override
    public void update(final SetWallpaperEnabledRequest request) {
        // Fire-and-forget entry. With a null callback, a failure is only reported through config.
        startWithCallback(request, null);
    }

    /**
     * Both fields are assigned before start() because run() reads them.
     */
    public void startWithCallback(final SetWallpaperEnabledRequest request,
                                  final NotifyCallback callback) {
        this.request = request;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // Clear the current image when the wallpaper gets disabled
            if (! request.isEnabled()) {
                repository.setCurrentImageId(-1);
            }
            // An enabling request writes nothing and only reports success, if there is a callback.
            if (callback != null) runner.post(() -> callback.onSuccess(new SetWallpaperEnabledResponse()));
        } catch (Exception err) {
            // A null request fails at isEnabled() and lands here too, wrapped and reported like a
            // store failure.
            final StorageException error = errorHandler.wrapError(err);
            errorHandler.reportError(error);
            if (callback != null) runner.post(() -> callback.onError(error));
        }
    }
}
