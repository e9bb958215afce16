/*
 * Builds DownloadTask instances for dependency injection, pulling each dependency from its own
 * provider at build time. The providers themselves are held, not their values, so every get() asks
 * each provider again and returns a new task. Whether dependencies are shared between tasks
 * depends on the providers.
 */
package app.download.impl;

import app.download.FileStore;
import app.error.ErrorHandler;
import app.user2.UserSource;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * DI factory.
 */
public final class DownloadTaskFactory implements Factory<DownloadTask> {
  /**
   * The provider fields are in the same order as DownloadTask's constructor parameters, and get()
   * passes them in that order.
   */
  private final Provider<TaskExecutor> taskExecutorProvider;
  private final Provider<TaskRunner> taskRunnerProvider;
  /**
   * configProvider is the ErrorHandler source and httpClientProvider is the UserSource source;
   * get() passes them in those constructor positions.
   */
  private final Provider<ErrorHandler> configProvider;
  private final Provider<UserSource> httpClientProvider;
  private final Provider<FileStore> fileStoreProvider;

  public DownloadTaskFactory(Provider<TaskExecutor> taskExecutorProvider, Provider<TaskRunner> taskRunnerProvider, Provider<ErrorHandler> configProvider, Provider<UserSource> httpClientProvider, Provider<FileStore> fileStoreProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.taskRunnerProvider = taskRunnerProvider;
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  /**
   * Same as calling the constructor. Null providers are accepted here and only fail when get()
   * calls them.
   */
  public static DownloadTaskFactory create(Provider<TaskExecutor> taskExecutorProvider,
                                           Provider<TaskRunner> taskRunnerProvider,
                                           Provider<ErrorHandler> configProvider,
                                           Provider<UserSource> httpClientProvider,
                                           Provider<FileStore> fileStoreProvider) {
    return new DownloadTaskFactory(taskExecutorProvider,
                                   taskRunnerProvider,
                                   configProvider,
                                   httpClientProvider,
                                   fileStoreProvider);
  }

  @Override
  public DownloadTask get() {
    // A new task per call is needed because DownloadTask keeps its request and callback in fields.
    return new DownloadTask(taskExecutorProvider.get(),
                            taskRunnerProvider.get(),
                            configProvider.get(),
                            httpClientProvider.get(),
                            fileStoreProvider.get());
  }
}
