package app.analytics.dispatch;

import app.analytics2.EventHandler;
import app.error.ErrorHandler;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.user2.UserSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventTaskFactory implements Factory<EventTask> {
  private final Provider<TaskExecutor> executorProvider;
  /**
   * Supplies the TaskRunner that EventTask uses to post callbacks.
   */
  private final Provider<TaskRunner> threadProvider;
  /**
   * Despite its name, this provider supplies the ErrorHandler, passed third to EventTask.
   */
  private final Provider<ErrorHandler> clockProvider;
  private final Provider<EventHandler> analyticsProvider;
  private final Provider<UserSource> sessionProvider;

  public EventTaskFactory(Provider<TaskExecutor> executorProvider,
      Provider<TaskRunner> threadProvider, Provider<ErrorHandler> clockProvider,
      Provider<EventHandler> analyticsProvider, Provider<UserSource> sessionProvider) {
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public EventTask get() {
    // Each get builds a fresh EventTask from newly requested dependencies, so separate instances
    // never share the event or callback fields.
    return new EventTask(executorProvider.get(), threadProvider.get(), clockProvider.get(),
        analyticsProvider.get(), sessionProvider.get());
  }

  public static EventTaskFactory create(Provider<TaskExecutor> executorProvider,
      Provider<TaskRunner> threadProvider, Provider<ErrorHandler> clockProvider,
      Provider<EventHandler> analyticsProvider, Provider<UserSource> sessionProvider) {
    return new EventTaskFactory(executorProvider, threadProvider, clockProvider, analyticsProvider,
        sessionProvider);
  }
}
