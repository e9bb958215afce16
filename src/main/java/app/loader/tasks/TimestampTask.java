/*
 * Reports a combined stored size from the file store and the cache store to an optional callback,
 * ignoring the contents of the TimestampRequest. fetchFlags keeps the callback in a field and
 * calls the inherited start(). run reads both sizes, wraps their sum in a TimestampResult and
 * posts it through runner. Any exception from either read is wrapped and reported by errorHandler,
 * then posted to onError.
 */
package app.loader.tasks;

import app.download.FileStore;
import app.error.ErrorHandler;
import app.settings.FlagsFetcher;
import app.loader.events.TimestampRequest;
import app.loader.events.TimestampResult;
import app.net.CacheStore;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;

public class TimestampTask extends AbstractTask implements FlagsFetcher {

    private FileStore fileStore;
    private CacheStore store;

    private FlagsFetchCallback callback;

    public TimestampTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler, FileStore fileStore, CacheStore store) {
        super(executor, runner, errorHandler);
        this.fileStore = fileStore;
        this.store = store;
    }

    @Override
    public void fetchFlags(TimestampRequest request, FlagsFetchCallback callback) {
        this.callback = callback;

        start();
    }

    @Override
    public void run() {
        try {
            // The two sizes are added, e.g. 1000 and 250 give 1250. Long addition wraps silently
            // on overflow.
            final long timestamp = fileStore.getStoredSize() + store.getStoredSize();

            // With a null callback the computed value is dropped, while failures are still
            // reported.
            if (callback != null) {
                runner.post(new Runnable() {

                    @Override
                    public void run() {
                        callback.onSuccess(new TimestampResult(timestamp));
                    }
                });
            }
        } catch (Exception e) {
            // Declared final so the anonymous Runnable below can capture it.
            final StorageException error = errorHandler.wrapError(e);
            errorHandler.reportError(error);

            if (callback != null) {
                runner.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        }
    }
}
