/*
 * Builds a new EventTask on every get. It pulls one instance from each of five providers and
 * passes them to the constructor in order: executor, runner, error handler, analytics handler and
 * user source.
 */
package app.analytics.dispatch;

import app.analytics2.EventHandler;
import app.error.ErrorHandler;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.user2.UserSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventTaskFactory implements Factory<EventTask> {
  /**
   * Providers are stored here, not instances, so dependencies are resolved only when get is
   * called.
   */
  private final Provider<TaskExecutor> executorProvider;
  private final Provider<TaskRunner> runnerProvider;
  /**
   * Supplies the ErrorHandler, passed third to EventTask.
   */
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<EventHandler> analyticsProvider;
  private final Provider<UserSource> sessionProvider;

  public EventTaskFactory(Provider<TaskExecutor> executorProvider,
      Provider<TaskRunner> runnerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<EventHandler> analyticsProvider, Provider<UserSource> sessionProvider) {
    this.executorProvider = executorProvider;
    this.runnerProvider = runnerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call builds a separate task; whether the dependencies are shared between tasks depends on
   * what each provider returns.
   */
  @Override
  public EventTask get() {
    return new EventTask(executorProvider.get(), runnerProvider.get(), errorHandlerProvider.get(),
        analyticsProvider.get(), sessionProvider.get());
  }

  /**
   * Static entry point that forwards the providers to the constructor unchanged and in the same
   * order.
   */
  public static EventTaskFactory create(Provider<TaskExecutor> executorProvider,
      Provider<TaskRunner> runnerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<EventHandler> analyticsProvider, Provider<UserSource> sessionProvider) {
    return new EventTaskFactory(executorProvider, runnerProvider, errorHandlerProvider, analyticsProvider,
        sessionProvider);
  }
}
