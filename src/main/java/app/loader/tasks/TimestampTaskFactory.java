/*
 * Dagger-style factory that produces a new TimestampTask for every get() call. Each of the task's
 * five dependencies is fetched from its provider at call time, so whether tasks share an instance
 * depends on what the providers return.
 */
package app.loader.tasks;

import app.download.FileStore;
import app.error.ErrorHandler;
import app.net.CacheStore;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimestampTaskFactory
        implements Factory<TimestampTask> {
    /**
     * clockProvider yields the TaskExecutor, sourceProvider the TaskRunner, errorProvider the
     * ErrorHandler, loaderProvider the FileStore and storeProvider the CacheStore.
     */
    private final Provider<TaskExecutor> clockProvider;

    private final Provider<TaskRunner> sourceProvider;

    private final Provider<ErrorHandler> errorProvider;

    private final Provider<FileStore> loaderProvider;

    private final Provider<CacheStore> storeProvider;

    public TimestampTaskFactory(Provider<TaskExecutor> clockProvider,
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
     * Arguments go positionally into TimestampTask's constructor in the order executor, runner,
     * error handler, file store, cache store.
     */
    @Override
    public TimestampTask get() {
        return new TimestampTask(clockProvider.get(),
                sourceProvider.get(),
                errorProvider.get(),
                loaderProvider.get(),
                storeProvider.get());
    }

    /**
     * Static shortcut for the constructor; pass the providers in the same order as its parameters.
     */
    public static TimestampTaskFactory create(Provider<TaskExecutor> clockProvider,
                                              Provider<TaskRunner> sourceProvider,
                                              Provider<ErrorHandler> errorProvider,
                                              Provider<FileStore> loaderProvider,
                                              Provider<CacheStore> storeProvider) {
        return new TimestampTaskFactory(clockProvider,
                sourceProvider,
                errorProvider,
                loaderProvider,
                storeProvider);
    }
}
