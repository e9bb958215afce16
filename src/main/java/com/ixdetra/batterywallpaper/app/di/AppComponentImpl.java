/*
 * Builds the application-wide object graph. The Builder fills in default modules, the constructor
 * runs initialize to assign one provider per dependency, and each getter calls get on its
 * provider. Providers that are handed to another factory are assigned before that factory is
 * created. ServiceComponentImpl reaches these objects only through the AppComponent getters.
 */
package com.ixdetra.batterywallpaper.app.di;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.di2.StringCallbackFactory;
import com.ixdetra.batterywallpaper.app.di2.AppModule;
import com.ixdetra.batterywallpaper.app.di2.ApplicationFactory;
import com.ixdetra.batterywallpaper.app.di2.TaskExecutorFactory;
import com.ixdetra.batterywallpaper.app.di2.TaskRunnerFactory;
import com.ixdetra.batterywallpaper.app.di2.ExecutorModule;
import com.ixdetra.batterywallpaper.app.di2.ContextFactory;
import com.ixdetra.batterywallpaper.app.di.module.ErrorHandlerFactory;
import com.ixdetra.batterywallpaper.app.di2.GsonFactory;
import com.ixdetra.batterywallpaper.app.di2.RemoteConfigFactory;
import com.ixdetra.batterywallpaper.app.di2.RemoteConfigModule;
import com.ixdetra.batterywallpaper.app.support.BroadcastSender;
import com.ixdetra.batterywallpaper.app.support.BroadcastSenderFactory;
import com.ixdetra.batterywallpaper.app.support.CrashReporterFactory;
import com.ixdetra.batterywallpaper.app.support.threading.MainThreadExecutorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.error.ErrorHandler;
import app.util.callback.StringCallback;
import app.util.concurrent.PooledTaskExecutorFactory;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;

/**
 * Every provider except broadcastSenderProvider is wrapped in DoubleCheck, so each yields one lazily
 * created instance for the life of this component.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Backs getContext and is also handed to BroadcastSenderFactory, so the context must exist
   * before the broadcast chain is wired.
   */
  private Provider<Context> contextProvider;

  private Provider<TaskRunner> taskRunnerProvider;

  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * No getter reads this; its only consumer is the StringCallback factory behind
   * broadcasterProvider.
   */
  private Provider<BroadcastSender> broadcastSenderProvider;

  /**
   * Backs getBroadcaster with the StringCallback built from appModule and the broadcast sender.
   */
  private Provider<StringCallback> broadcasterProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<Gson> gsonProvider;

  private AppComponentImpl(AppModule appModuleParam,
      ExecutorModule executorModuleParam,
      RemoteConfigModule remoteConfigModuleParam) {

    // Wiring happens during construction, but no dependency is built yet; DoubleCheck defers each
    // instance to the first get.
    initialize(appModuleParam, executorModuleParam, remoteConfigModuleParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final ExecutorModule executorModuleParam,
      final RemoteConfigModule remoteConfigModuleParam) {
    // 반환된 프로바이더는 사용되지 않음
    DoubleCheck.provider(ContextFactory.create(appModuleParam));
    // Must be assigned before broadcastSenderProvider is built, because BroadcastSenderFactory receives
    // this field's current value; assigned later, it would receive null.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
    // AppModule supplies the Gson; ServiceComponentImpl passes it on to its WallpaperRepository
    // factory.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModuleParam));
    // The main-thread executor backs getTaskRunner and the pooled executor backs
    // getTaskExecutor.
    this.taskRunnerProvider = DoubleCheck.provider(TaskRunnerFactory.create(executorModuleParam,
        MainThreadExecutorFactory.getInstance()));
    this.taskExecutorProvider = DoubleCheck.provider(TaskExecutorFactory.create(executorModuleParam,
        PooledTaskExecutorFactory.getInstance()));
    // Built from the RemoteConfigModule and the crash reporter instance; ServiceComponentImpl
    // injects it into the background services and passes it to every task it builds.
    this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(remoteConfigModuleParam,
        CrashReporterFactory.getInstance()));
    // Not wrapped in DoubleCheck, so nothing is cached at this level; only broadcasterProvider,
    // built on it, is memoized.
    this.broadcastSenderProvider = BroadcastSenderFactory.create(contextProvider);
    // Memoized, so every task given getBroadcaster shares one StringCallback, even though the
    // sender provider beneath it caches nothing.
    this.broadcasterProvider = DoubleCheck.provider(StringCallbackFactory.create(appModuleParam, broadcastSenderProvider));
    // Takes only appModule, so remote config does not depend on the RemoteConfigModule used for
    // the error handler.
    this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(appModuleParam));
  }

  /**
   * Used by AppComponent.Factory; the Builder must receive an AppModule before build.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public Context getContext() {
    // Memoized, so repeated calls return the same Context.
    return contextProvider.get();
  }

  @Override
  public TaskRunner getTaskRunner() {
    return taskRunnerProvider.get();
  }

  @Override
  public TaskExecutor getTaskExecutor() {
    return taskExecutorProvider.get();
  }

  @Override
  public ErrorHandler getErrorHandler() {
    return errorHandlerProvider.get();
  }

  @Override
  public StringCallback getBroadcaster() {
    return broadcasterProvider.get();
  }

  @Override
  public FirebaseRemoteConfig getRemoteConfig() {
    return remoteConfigProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  /**
   * Only appModule has a setter, so executorModule and remoteConfigModule are always the defaults
   * created in build.
   */
  public static final class Builder {
    private AppModule appModule;

    private ExecutorModule executorModule;

    private RemoteConfigModule remoteConfigModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException rather than later, inside initialize.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set, since context, Gson, broadcaster
      // and remote config all come from it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (remoteConfigModule == null) {
        this.remoteConfigModule = new RemoteConfigModule();
      }
      return new AppComponentImpl(appModule, executorModule, remoteConfigModule);
    }
  }
}
