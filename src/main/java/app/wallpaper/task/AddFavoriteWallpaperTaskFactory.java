/*
 * Six providers feed the AddFavoriteWallpaperTask constructor by position: executor, scheduler,
 * error handler, user source, repository, broadcaster. Several provider names differ from the
 * types they supply, so the type and position, not the name, decide which argument each one fills.
 * Nothing is resolved when the factory is built; every value is fetched inside get().
 */
package app.wallpaper.task;

import app.error.ErrorHandler;
import app.util.callback.StringCallback;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.user2.UserSource;
import app.net.CacheStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AddFavoriteWallpaperTask. Each get() builds a new task from the current value of
 * every provider.
 */
public final class AddFavoriteWallpaperTaskFactory implements Factory<AddFavoriteWallpaperTask> {
    /**
     * Supplies the TaskExecutor, the task's first constructor argument.
     */
    private final Provider<TaskExecutor> appContextProvider;
    private final Provider<TaskRunner> schedulerProvider;
    /**
     * Supplies the ErrorHandler, the third argument, which the task uses to wrap and report
     * failures.
     */
    private final Provider<ErrorHandler> networkProvider;
    /**
     * Supplies the UserSource, the fourth argument, which is handed on to the AuthenticatedTask
     * constructor.
     */
    private final Provider<UserSource> storageProvider;
    /**
     * Supplies the CacheStore on which the task calls addFavorite.
     */
    private final Provider<CacheStore> repositoryProvider;
    /**
     * Supplies the task's broadcaster argument. Its position in the constructor call decides that,
     * not its name.
     */
    private final Provider<StringCallback> analyticsProvider;

    /**
     * Stores each provider without calling it, so building the factory triggers no provider work.
     */
    public AddFavoriteWallpaperTaskFactory(
            final Provider<TaskExecutor> appContextProvider,
            final Provider<TaskRunner> schedulerProvider,
            final Provider<ErrorHandler> networkProvider,
            final Provider<UserSource> storageProvider,
            final Provider<CacheStore> repositoryProvider,
            final Provider<StringCallback> analyticsProvider) {
        this.appContextProvider = appContextProvider;
        this.schedulerProvider = schedulerProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static creator mirroring the constructor, so both routes yield a factory holding the same
     * six providers.
     */
    public static AddFavoriteWallpaperTaskFactory create(
            final Provider<TaskExecutor> appContextProvider,
            final Provider<TaskRunner> schedulerProvider,
            final Provider<ErrorHandler> networkProvider,
            final Provider<UserSource> storageProvider,
            final Provider<CacheStore> repositoryProvider,
            final Provider<StringCallback> analyticsProvider) {
        return new AddFavoriteWallpaperTaskFactory(
                appContextProvider,
                schedulerProvider,
                networkProvider,
                storageProvider,
                repositoryProvider,
                analyticsProvider);
    }

    /**
     * Two calls give two distinct task objects with separate request and callback fields, so their
     * submit calls do not overwrite each other's request.
     */
    @Override
    public AddFavoriteWallpaperTask get() {
        // Providers are read on every call, so whether values are shared between tasks is up to
        // the providers, not this factory.
        return new AddFavoriteWallpaperTask(
                appContextProvider.get(),
                schedulerProvider.get(),
                networkProvider.get(),
                storageProvider.get(),
                repositoryProvider.get(),
                analyticsProvider.get());
    }
}
