/*
 * Reads the stored current order, converts it with CacheMapper.toGetCurrentOrderResponse, and
 * posts the result or a wrapped error to the callback through runner. The read and the conversion
 * both run on the task thread; only the callback runs via runner.
 */
package app.wallpaper.task;

import app.error.ErrorHandler;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.net.CacheMapper;
import app.net.CacheStore;
import app.net.CommentService;
import app.wallpaper.model.GetCurrentOrderRequest;
import app.wallpaper.model.GetCurrentOrderResponse;

/**
 * Reads the stored current order without a session (plain AbstractTask) and maps it into a
 * response.
 */
public class GetCurrentOrderTask extends AbstractTask implements CommentService {
    private CacheStore repository;
    private CommentCallback callback;

    public GetCurrentOrderTask(final TaskExecutor executor,
                                final TaskRunner scheduler,
                                final ErrorHandler errorHandler,
                                final CacheStore repository) {
        super(executor, scheduler, errorHandler);
        this.repository = repository;
    }

    @Override
    public void getCurrentOrder(final GetCurrentOrderRequest request, final CommentCallback callback) {
        // Stored in a field because run() takes no arguments and reads it there.
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // The read and the mapping both sit inside the try, so a failure in either is wrapped,
            // reported and sent to onError.
            final GetCurrentOrderResponse response = CacheMapper.toGetCurrentOrderResponse(repository.getCurrentOrder());
            // The response is final before posting, so the lambda captures a finished value and
            // the callback sees it on the runner's thread.
            runner.post(() -> callback.onSuccess(response));
        } catch (Exception err) {
            final StorageException error = errorHandler.wrapError(err);
            errorHandler.reportError(error);
            runner.post(() -> callback.onError(error));
        }
    }
}
