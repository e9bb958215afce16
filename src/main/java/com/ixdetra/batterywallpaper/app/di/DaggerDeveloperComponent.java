/*
 * Assembles the objects for two developer screens, InfoActivity and LogActivity, and gives each a
 * fresh presenter and Navigator. The builder requires an AppComponent and supplies default
 * modules; the constructor keeps the AppComponent and two modules, then initialize wires the
 * provider chain. CacheStore, Clock, UserSource and FileStore are wrapped in DoubleCheck, so each
 * component instance builds each of them once, while presenters, tasks and navigators are rebuilt
 * on every injection. Context, Gson, remote config, executor, runner and error handler are read
 * from the AppComponent on each request and null-checked.
 */
package com.ixdetra.batterywallpaper.app.di;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.base.ActivityInjector;
import com.ixdetra.batterywallpaper.app.di2.ActivityHolder;
import com.ixdetra.batterywallpaper.app.di.module.DownloadModule;
import com.ixdetra.batterywallpaper.app.di2.BindingModule;
import com.ixdetra.batterywallpaper.app.di2.CacheStoreFactory;
import com.ixdetra.batterywallpaper.app.di2.FileStoreFactory;
import com.ixdetra.batterywallpaper.app.di2.DataModule;
import com.ixdetra.batterywallpaper.app.di.module.SearchServiceFactory;
import com.ixdetra.batterywallpaper.app.di.module.SettingsHelperModule_ProvideDeveloperLogServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.ClockFactory;
import com.ixdetra.batterywallpaper.app.di2.ClockModule;
import com.ixdetra.batterywallpaper.app.di2.UserSourceFactory;
import com.ixdetra.batterywallpaper.app.di2.UserSourceModule;
import com.ixdetra.batterywallpaper.app.settings.developer.info.InfoActivity;
import com.ixdetra.batterywallpaper.app.settings.developer.info.InfoPresenter;
import com.ixdetra.batterywallpaper.app.settings.developer.log.LogActivity;
import com.ixdetra.batterywallpaper.app.settings.developer.log.LogPresenter;
import com.ixdetra.batterywallpaper.app.support.Navigator;

import app.net.NetworkClientFactory;
import app.network.cache.DiskCache;
import app.network.cache.DiskCacheFactory;
import app.user.UserRepository;
import app.user.UserRepositoryFactory;
import app.wallpaper.WallpaperRepository;
import app.wallpaper.WallpaperRepositoryFactory;
import app.battery.BatteryInfo;
import app.battery.BatteryInfoFactory;
import app.clock.Clock;
import app.developer.GetDeveloperLogService;
import app.developer.impl.GetDeveloperLogTask;
import app.download.FileStore;
import app.error.ErrorHandler;
import app.net.CacheStore;
import app.net.SearchService;
import app.wallpaper.task.WallpaperMatchTask;
import app.user2.UserSource;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that injects the developer info and log screens.
 */
public final class DaggerDeveloperComponent implements DeveloperInjector {
  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Unscoped, so each get builds a new WallpaperRepository; its only consumer is the memoized
   * CacheStore factory in initialize.
   */
  private Provider<WallpaperRepository> dataSourceProvider;

  private Provider<CacheStore> configProvider;

  /**
   * Unscoped BatteryInfo provider whose only consumer is the memoized Clock provider below.
   */
  private Provider<BatteryInfo> prefsProvider;

  /**
   * Memoized Clock: InfoPresenter and WallpaperMatchTask both call get on this, so within one
   * component they receive the same Clock instance.
   */
  private Provider<Clock> settingsProvider;

  private Provider<UserRepository> repositoryProvider;

  private Provider<UserSource> updatesProvider;

  private Provider<DiskCache> storageProvider;

  /**
   * Memoized FileStore built from the DiskCache provider; each GetDeveloperLogTask receives this
   * same instance.
   */
  private Provider<FileStore> clockProvider;

  /**
   * Kept because the task factories below fetch executor, runner and error handler from it on
   * every call rather than caching them.
   */
  private final AppComponent appComponent;

  /**
   * Used both in initialize for the CacheStore factory and later on each InfoPresenter build for
   * SearchService.
   */
  private final DataModule serviceModule;

  private final BindingModule bindingModule;

  /**
   * Reached only through the builder, which guarantees appComponent is non-null and every module
   * has a default.
   */
  private DaggerDeveloperComponent(UserSourceModule appModuleParam, DataModule serviceModuleParam,
      DownloadModule utilityModuleParam, ClockModule networkModuleParam,
      BindingModule bindingModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.serviceModule = serviceModuleParam;
    this.bindingModule = bindingModuleParam;
    initialize(appModuleParam, serviceModuleParam, utilityModuleParam, networkModuleParam, bindingModuleParam, appComponentParam);
  }

  public static DeveloperComponentBuilder builder() {
    return new DeveloperComponentBuilder();
  }

  /**
   * Order matters: the three AppComponent adapters must exist before the factories that take them,
   * and each DoubleCheck wrapper is created after the provider it wraps.
   * NetworkClientFactory.create() is called separately for the wallpaper and user repositories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final UserSourceModule appModuleParam,
      final DataModule serviceModuleParam, final DownloadModule utilityModuleParam,
      final ClockModule networkModuleParam, final BindingModule bindingModuleParam,
      final AppComponent appComponentParam) {
    this.contextProvider = new ContextProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.remoteConfigProvider = new RemoteConfigProvider(appComponentParam);
    this.dataSourceProvider = WallpaperRepositoryFactory.create(contextProvider, NetworkClientFactory.create(), gsonProvider, remoteConfigProvider);
    this.configProvider = DoubleCheck.provider(CacheStoreFactory.create(serviceModuleParam, dataSourceProvider));
    this.prefsProvider = BatteryInfoFactory.create(contextProvider);
    this.settingsProvider = DoubleCheck.provider(ClockFactory.create(networkModuleParam, prefsProvider));
    this.repositoryProvider = UserRepositoryFactory.create(contextProvider, NetworkClientFactory.create());
    this.updatesProvider = DoubleCheck.provider(UserSourceFactory.create(appModuleParam, repositoryProvider));
    this.storageProvider = DiskCacheFactory.create(contextProvider);
    this.clockProvider = DoubleCheck.provider(FileStoreFactory.provideFileStore(utilityModuleParam, storageProvider));
  }

  @Override
  public void injectInfo(InfoActivity activity) {
    injectInfoActivity(activity);
  }

  @Override
  public void injectLog(LogActivity activity) {
    injectLogActivity(activity);
  }

  /**
   * Each call builds a new InfoPresenter and Navigator; the component keeps no reference to
   * either.
   */
  private InfoActivity injectInfoActivity(InfoActivity instance) {
    ActivityInjector.inject(instance, createInfoPresenter());
    ActivityInjector.inject(instance, new Navigator());
    return instance;
  }

  private LogActivity injectLogActivity(LogActivity instance) {
    ActivityInjector.inject(instance, createLogPresenter());
    ActivityInjector.inject(instance, new Navigator());
    return instance;
  }

  /**
   * LogPresenter chain: a GetDeveloperLogTask is built first, then the binding module turns it
   * into the GetDeveloperLogService handed to the presenter.
   */
  private GetDeveloperLogService provideSettingsHelper() {
    return SettingsHelperModule_ProvideDeveloperLogServiceFactory.provideDeveloperLogService(bindingModule, createConfig());
  }

  private GetDeveloperLogTask createConfig() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the
    // AppComponent returns null, so a missing executor, runner or error handler fails at injection
    // time.
    TaskExecutor executor = Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method");
    TaskRunner runner = Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method");
    ErrorHandler errorHandler = Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
    FileStore fileStore = clockProvider.get();
    return new GetDeveloperLogTask(executor, runner, errorHandler, fileStore);
  }

  /**
   * InfoPresenter chain: a new WallpaperMatchTask is built and wrapped into a SearchService, then
   * combined with the shared Clock and UserSource.
   */
  private InfoPresenter createInfoPresenter() {
    return new InfoPresenter(provideFirebaseConfig(), settingsProvider.get(), updatesProvider.get());
  }

  private LogPresenter createLogPresenter() {
    return new LogPresenter(provideSettingsHelper());
  }

  private SearchService provideFirebaseConfig() {
    return SearchServiceFactory.provide(serviceModule, createFirebaseSettings());
  }

  /**
   * Mixes per-call objects from the AppComponent with the per-component CacheStore and Clock, so
   * two InfoActivity injections get different tasks sharing one cache and clock.
   */
  private WallpaperMatchTask createFirebaseSettings() {
    TaskExecutor executor = Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method");
    TaskRunner runner = Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method");
    ErrorHandler errorHandler = Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
    CacheStore cacheStore = configProvider.get();
    Clock clock = settingsProvider.get();
    return new WallpaperMatchTask(executor, runner, errorHandler, cacheStore, clock);
  }

  /**
   * Defers the Context lookup until get is called and does not cache it, so each request goes back
   * to the AppComponent and is null-checked again.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent component;

    GsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
    private final AppComponent component;

    RemoteConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FirebaseRemoteConfig get() {
      return Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only appComponent has a setter, so build always fills the five module fields with new default
   * instances.
   */
  public static final class DeveloperComponentBuilder {
    private UserSourceModule appModule;

    private DataModule serviceModule;

    private DownloadModule utilityModule;

    private ClockModule networkModule;

    private BindingModule bindingModule;

    private AppComponent appComponent;

    private DeveloperComponentBuilder() {
    }

    public DeveloperComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Rejects null but otherwise discards the argument; the component never uses an
     * ActivityHolder.
     */
    @Deprecated
    public DeveloperComponentBuilder activityHolder(ActivityHolder activityHolder) {
      Preconditions.checkNotNull(activityHolder);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException if appComponent was never set.
     * Calling build twice reuses the same module objects but yields a second component with its
     * own DoubleCheck providers, so CacheStore, Clock, UserSource and FileStore are not shared
     * between the two components.
     */
    public DeveloperInjector build() {
      if (appModule == null) {
        this.appModule = new UserSourceModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new DataModule();
      }
      if (utilityModule == null) {
        this.utilityModule = new DownloadModule();
      }
      if (networkModule == null) {
        this.networkModule = new ClockModule();
      }
      if (bindingModule == null) {
        this.bindingModule = new BindingModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeveloperComponent(appModule, serviceModule, utilityModule, networkModule, bindingModule, appComponent);
    }
  }
}
