package com.ixdetra.batterywallpaper.app.di;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.di2.AppConfigFactory;
import com.ixdetra.batterywallpaper.app.di2.AppModule;
import com.ixdetra.batterywallpaper.app.di2.ApplicationFactory;
import com.ixdetra.batterywallpaper.app.di2.CacheAFactory;
import com.ixdetra.batterywallpaper.app.di2.CacheBFactory;
import com.ixdetra.batterywallpaper.app.di2.CacheModule;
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
 * Every provider except settingsProvider is wrapped in DoubleCheck, so each yields one lazily
 * created instance for the life of this component.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<TaskRunner> remoteStoreProvider;

  private Provider<TaskExecutor> networkClientProvider;

  private Provider<ErrorHandler> repositoryProvider;

  private Provider<BroadcastSender> settingsProvider;

  private Provider<StringCallback> analyticsProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<Gson> gsonProvider;

  private AppComponentImpl(AppModule appModuleParam,
      CacheModule cacheModuleParam,
      RemoteConfigModule remoteConfigModuleParam) {

    initialize(appModuleParam, cacheModuleParam, remoteConfigModuleParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final CacheModule cacheModuleParam,
      final RemoteConfigModule remoteConfigModuleParam) {
    // 반환된 프로바이더는 사용되지 않음
    DoubleCheck.provider(ContextFactory.create(appModuleParam));
    // Must be assigned before settingsProvider is built, because BroadcastSenderFactory receives
    // this field's current value; assigned later, it would receive null.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModuleParam));
    // The main-thread executor backs getRemoteStore and the pooled executor backs
    // getNetworkClient.
    this.remoteStoreProvider = DoubleCheck.provider(CacheBFactory.create(cacheModuleParam,
        MainThreadExecutorFactory.getInstance()));
    this.networkClientProvider = DoubleCheck.provider(CacheAFactory.create(cacheModuleParam,
        PooledTaskExecutorFactory.getInstance()));
    this.repositoryProvider = DoubleCheck.provider(ErrorHandlerFactory.create(remoteConfigModuleParam,
        CrashReporterFactory.getInstance()));
    // Not wrapped in DoubleCheck, so nothing is cached at this level; only analyticsProvider,
    // built on it, is memoized.
    this.settingsProvider = BroadcastSenderFactory.create(contextProvider);
    this.analyticsProvider = DoubleCheck.provider(AppConfigFactory.create(appModuleParam, settingsProvider));
    this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(appModuleParam));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public TaskRunner getRemoteStore() {
    return remoteStoreProvider.get();
  }

  @Override
  public TaskExecutor getNetworkClient() {
    return networkClientProvider.get();
  }

  @Override
  public ErrorHandler getWallpaperRepository() {
    return repositoryProvider.get();
  }

  @Override
  public StringCallback getSettingsStore() {
    return analyticsProvider.get();
  }

  @Override
  public FirebaseRemoteConfig getRemoteConfig() {
    return remoteConfigProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private CacheModule cacheModule;

    private RemoteConfigModule remoteConfigModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here rather than in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // appModule is the only required input; build() throws IllegalStateException without it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Neither module has a setter, so these defaults are always the ones used.
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (remoteConfigModule == null) {
        this.remoteConfigModule = new RemoteConfigModule();
      }
      return new AppComponentImpl(appModule, cacheModule, remoteConfigModule);
    }
  }
}
