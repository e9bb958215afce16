/*
 * Dagger-style factory that builds a new LoadTask on every get() call. It pulls one value from
 * each of its five providers at that moment, not when the factory is built. Whether two tasks
 * share a dependency therefore depends on what each provider returns.
 */
package app.loader.tasks;

import app.download.FileStore;
import app.error.ErrorHandler;
import app.net.CacheStore;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoadTaskFactory
        implements Factory<LoadTask> {
    /**
     * clockProvider yields the TaskExecutor and sourceProvider the TaskRunner, errorProvider the
     * ErrorHandler, loaderProvider the FileStore and storeProvider the CacheStore; the field names
     * do not follow the types.
     */
    private final Provider<TaskExecutor> clockProvider;

    private final Provider<TaskRunner> sourceProvider;

    private final Provider<ErrorHandler> errorProvider;

    private final Provider<FileStore> loaderProvider;

    private final Provider<CacheStore> storeProvider;

    public LoadTaskFactory(Provider<TaskExecutor> clockProvider,
                           Provider<TaskRunner> sourceProvider,
                           Provider<ErrorHandler> errorProvider,
                           Provider<FileStore> loaderProvider,
                           Provider<CacheStore> storeProvider) {
        this.clockProvider = clockProvider;
        this.sourceProvider = sourceProvider;
        this.errorProvider = errorProvider;
        this.loaderProvider = loaderProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Values go positionally into LoadTask's constructor as executor, runner, error handler, file
     * store, cache store, so this order must track that constructor.
     */
    @Override
    public LoadTask get() {
        return new LoadTask(clockProvider.get(),
                sourceProvider.get(),
                errorProvider.get(),
                loaderProvider.get(),
                storeProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; providers are passed in the same order.
     */
    public static LoadTaskFactory create(Provider<TaskExecutor> clockProvider,
                                         Provider<TaskRunner> sourceProvider,
                                         Provider<ErrorHandler> errorProvider,
                                         Provider<FileStore> loaderProvider,
                                         Provider<CacheStore> storeProvider) {
        return new LoadTaskFactory(clockProvider,
                sourceProvider,
                errorProvider,
                loaderProvider,
                storeProvider);
    }
}
