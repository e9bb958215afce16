/*
 * Saves the current order through the cache store after CacheMapper converts it to the stored
 * form. setCurrentOrder starts without a callback and startWithCallback starts with one. run then
 * writes the order and posts onSuccess or onError through runner only when a callback was given.
 * Errors are wrapped and reported either way.
 */
package app.wallpaper.task;

import app.error.ErrorHandler;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.net.CacheMapper;
import app.net.CacheStore;
import app.net.ShareService;
import app.wallpaper.model.SetCurrentOrderRequest;
import app.wallpaper.model.SetCurrentOrderResponse;

/**
 * Stores the current order locally, mapped by CacheMapper. It uses no session, as a plain
 * AbstractTask.
 */
public class SetCurrentOrderTask extends AbstractTask implements ShareService {
    /**
     * Receives the mapped order in the only store call run makes.
     */
    private CacheStore repository;
    /**
     * May be null, so run checks it before each post.
     */
    private ShareCallback callback;
    private SetCurrentOrderRequest request;

    public SetCurrentOrderTask(final TaskExecutor executor,
                               final TaskRunner scheduler,
                               final ErrorHandler errorHandler,
                               final CacheStore repository) {
        super(executor, scheduler, errorHandler);
        this.repository = repository;
    }

    @Override
    public void setCurrentOrder(final SetCurrentOrderRequest request) {
        // Fire-and-forget entry. With a null callback, a failure is only reported through config.
        startWithCallback(request, null);
    }

    /**
     * Both fields are assigned before start() because run() reads them.
     */
    public void startWithCallback(final SetCurrentOrderRequest request,
                                  final ShareCallback callback) {
        this.request = request;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // The mapping runs inside the try, so a mapping failure is wrapped and reported like a
            // storage failure.
            repository.setCurrentOrder(CacheMapper.toStoredOrder(request.getCurrentOrder()));
            // Posted only when a callback exists. The fire-and-forget path ends here with nothing
            // sent back.
            if (callback != null) runner.post(() -> callback.onSuccess(new SetCurrentOrderResponse()));
        } catch (Exception err) {
            final StorageException error = errorHandler.wrapError(err);
            errorHandler.reportError(error);
            if (callback != null) runner.post(() -> callback.onError(error));
        }
    }
}
