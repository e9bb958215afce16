/*
 * Clears both storage layers and tells an optional callback how it went, ignoring the contents of
 * the LoadRequest. loadFlags keeps the callback in a field and calls the inherited start(). run
 * then clears the file store, clears the cache store and flushes the cache store. Success or
 * failure reaches the callback only through runner.post, never by a direct call from run.
 */
package app.loader.tasks;

import app.download.FileStore;
import app.error.ErrorHandler;
import app.settings.FlagsLoader;
import app.loader.events.LoadRequest;
import app.loader.events.LoadResult;
import app.net.CacheStore;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;

public class LoadTask extends AbstractTask implements FlagsLoader {

    private FileStore fileStore;
    private CacheStore store;

    private FlagsLoadCallback callback;

    public LoadTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler, FileStore fileStore, CacheStore store) {
        super(executor, runner, errorHandler);
        this.fileStore = fileStore;
        this.store = store;
    }

    @Override
    public void loadFlags(LoadRequest request, FlagsLoadCallback callback) {
        this.callback = callback;

        start();
    }

    @Override
    public void run() {
        try {
            // The steps run in this order and stop at the first exception, so a failure in
            // fileStore.clear leaves the cache store uncleared and unflushed.
            fileStore.clear();
            store.clear();
            store.flush();

            // A null callback only skips notification; errors are still wrapped and reported in
            // the catch block below.
            if (callback != null) {
                runner.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(new LoadResult());
                    }
                });
            }
        } catch (Exception e) {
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
