/*
 * Injects the two background wallpaper services and the install service, building their
 * presenters, preferences and error reporter on every inject call. App-wide objects come from the
 * AppComponent, either through small delegating providers or through direct getter calls checked
 * for null. initialize must run before any inject, because every create method reads the providers
 * it assigns. Four of those providers (CacheStore, Clock, UserSource and FileStore) are memoized
 * and shared by all tasks this instance builds. Presenters, services, tasks, preferences and log
 * writers are created anew on each request.
 */
package com.ixdetra.batterywallpaper.app.di;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.di.module.DownloadModule;
import com.ixdetra.batterywallpaper.app.di.module.ArticleServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.BindingModule;
import com.ixdetra.batterywallpaper.app.di2.CacheStoreFactory;
import com.ixdetra.batterywallpaper.app.di2.FileStoreFactory;
import com.ixdetra.batterywallpaper.app.di2.DataModule;
import com.ixdetra.batterywallpaper.app.di.module.DownloadServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.SelectWallpaperServiceFactory;
import com.ixdetra.batterywallpaper.app.di.module.ImageServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.MessageCallbackFactory;
import com.ixdetra.batterywallpaper.app.di2.SetWallpaperEnabledServiceFactory;
import com.ixdetra.batterywallpaper.app.di.module.SearchServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.SettingsFactory;
import com.ixdetra.batterywallpaper.app.di2.SettingsModule;
import com.ixdetra.batterywallpaper.app.di2.ClockFactory;
import com.ixdetra.batterywallpaper.app.di2.ClockModule;
import com.ixdetra.batterywallpaper.app.di2.UserSourceFactory;
import com.ixdetra.batterywallpaper.app.di2.UserSourceModule;
import com.ixdetra.batterywallpaper.app.di2.ObtainWallpaperServiceFactory;
import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;
import com.ixdetra.batterywallpaper.app.support.Navigator;
import com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperPresenter;
import com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperService;
import com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperService_MembersInjector;
import com.ixdetra.batterywallpaper.app.wallpaper.background.WallpaperSetter;
import com.ixdetra.batterywallpaper.app.wallpaper.background.WallpaperSetter_MembersInjector;
import com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperService;
import com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperService_MembersInjector;
import com.ixdetra.batterywallpaper.app.wallpaper.install.WallpaperInstallPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.net.NetworkClientFactory;
import app.network.cache.DiskCache;
import app.network.cache.DiskCacheFactory;
import app.prefs.SharedPrefsStore;
import app.user.UserRepository;
import app.user.UserRepositoryFactory;
import app.wallpaper.WallpaperRepository;
import app.wallpaper.WallpaperRepositoryFactory;
import app.clock.Clock;
import app.developer.MessageCallback;
import app.developer.impl.DeveloperLogWriter;
import app.download.FileStore;
import app.net.ArticleService;
import app.net.CacheStore;
import app.net.DownloadService;
import app.net.FilterService;
import app.net.ImageService;
import app.net.NotifyService;
import app.net.SearchService;
import app.net.UploadService;
import app.wallpaper.task.SelectWallpaperTask;
import app.wallpaper.task.WallpaperImportTask;
import app.wallpaper.task.WallpaperMatchTask;
import app.wallpaper.task.AddUsageWallpaperTask;
import app.wallpaper.task.SetWallpaperEnabledTask;
import app.wallpaper.task.AddDownloadWallpaperTask;
import app.wallpaper.task.ObtainWallpaperTask;
import app.settings.BooleanPreferenceStore;
import app.user2.UserSource;
import app.battery.BatteryInfo;
import app.battery.BatteryInfoFactory;

public final class ServiceComponentImpl implements ServiceComponent {
  /**
   * Read by the create methods for executor, runner, error handler, broadcaster and Context; a
   * null from any of them throws NullPointerException with the component-method message.
   */
  private final AppComponent appComponent;

  /**
   * Kept past construction because every service factory call takes it; the scheduler, alarm and
   * data module parameters are used only inside initialize.
   */
  private final DataModule wallpaperModule;

  /**
   * Handed to SettingsFactory each time a BooleanPreferenceStore is built for a log writer.
   */
  private final SettingsModule batteryModule;

  /**
   * Handed to MessageCallbackFactory each time a MessageCallback is built.
   */
  private final BindingModule storageModule;

  /**
   * Delegates to appComponent on every get, without caching at this level.
   */
  private Provider<Context> contextProvider;

  /**
   * Memoized FileStore built from the DownloadModule and the DiskCache provider; the delete and
   * import tasks and every DeveloperLogWriter share it.
   */
  private Provider<FileStore> themeProvider;

  /**
   * Memoized CacheStore built from the WallpaperRepository provider; every task built here
   * receives this one instance.
   */
  private Provider<CacheStore> schedulerProvider;

  /**
   * Unwrapped BatteryInfo factory from the Context provider; only the Clock factory consumes it.
   */
  private Provider<BatteryInfo> cacheProvider;

  /**
   * Memoized Clock built from the BatteryInfo provider; only the match task takes it.
   */
  private Provider<Clock> networkCheckerProvider;

  /**
   * Unwrapped UserRepository factory; only the UserSource factory consumes it.
   */
  private Provider<UserRepository> alarmProvider;

  /**
   * Memoized UserSource, passed to every task except the match task.
   */
  private Provider<UserSource> batteryProvider;

  /**
   * Unwrapped DiskCache factory, consumed only by the FileStore factory.
   */
  private Provider<DiskCache> prefsProvider;

  /**
   * Unwrapped WallpaperRepository factory, consumed only by the CacheStore factory.
   */
  private Provider<WallpaperRepository> tokenProvider;

  /**
   * This and remoteConfigProvider delegate to appComponent and feed only the WallpaperRepository
   * factory.
   */
  private Provider<Gson> gsonProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private ServiceComponentImpl(DataModule wallpaperModuleParam,
      UserSourceModule schedulerModuleParam,
      DownloadModule alarmModuleParam,
      ClockModule dataModuleParam,
      BindingModule storageModuleParam,
      SettingsModule batteryModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;

    this.wallpaperModule = wallpaperModuleParam;
    this.batteryModule = batteryModuleParam;
    this.storageModule = storageModuleParam;

    // Once this returns, every provider field is assigned, which all create methods require.
    initialize(wallpaperModuleParam,
        schedulerModuleParam,
        alarmModuleParam,
        dataModuleParam,
        storageModuleParam,
        batteryModuleParam,
        appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DataModule wallpaperModuleParam,
      final UserSourceModule schedulerModuleParam,
      final DownloadModule alarmModuleParam,
      final ClockModule dataModuleParam,
      final BindingModule storageModuleParam,
      final SettingsModule batteryModuleParam,
      final AppComponent appComponentParam) {
    // The three delegating providers come first because the WallpaperRepository factory receives
    // their current values.
    this.contextProvider = new com.ixdetra.batterywallpaper.app.di.ServiceComponentImpl.ContextProvider(appComponentParam);
    this.gsonProvider = new com.ixdetra.batterywallpaper.app.di.ServiceComponentImpl.GsonProvider(appComponentParam);
    this.remoteConfigProvider = new com.ixdetra.batterywallpaper.app.di.ServiceComponentImpl.RemoteConfigProvider(appComponentParam);
    // Must precede schedulerProvider, whose factory is given this field's value; assigned later it
    // would receive null. It gets its own NetworkClientFactory.create() result, separate from the
    // UserRepository one.
    this.tokenProvider = WallpaperRepositoryFactory.create(contextProvider, NetworkClientFactory.create(), gsonProvider, remoteConfigProvider);
    this.schedulerProvider = DoubleCheck.provider(CacheStoreFactory.create(wallpaperModuleParam, tokenProvider));
    // Assigned before networkCheckerProvider for the same reason: ClockFactory receives this
    // field's current value.
    this.cacheProvider = BatteryInfoFactory.create(contextProvider);
    this.networkCheckerProvider = DoubleCheck.provider(ClockFactory.create(dataModuleParam, cacheProvider));
    // Precedes batteryProvider, which wraps it.
    this.alarmProvider = UserRepositoryFactory.create(contextProvider, NetworkClientFactory.create());
    this.batteryProvider = DoubleCheck.provider(UserSourceFactory.create(schedulerModuleParam, alarmProvider));
    // Precedes themeProvider, whose FileStore factory receives it.
    this.prefsProvider = DiskCacheFactory.create(contextProvider);
    this.themeProvider = DoubleCheck.provider(FileStoreFactory.provideFileStore(alarmModuleParam, prefsProvider));
  }

  /**
   * Each inject builds a new presenter and preferences object, so services injected by this
   * component share only the memoized stores and the app-wide objects.
   */
  @Override
  public void inject(BackgroundWallpaperService service) {
    injectBackgroundService(service);
  }

  @Override
  public void inject(WallpaperSetter service) {
    injectBackgroundBinder(service);
  }

  @Override
  public void inject(InstallWallpaperService service) {
    injectInstallService(service);
  }

  /**
   * Sets presenter, then settings, then error reporter; if appComponent returns a null error
   * handler, the NullPointerException comes after the first two members are already set.
   */
  private BackgroundWallpaperService injectBackgroundService(BackgroundWallpaperService instance) {
    BackgroundWallpaperService_MembersInjector.injectPresenter(instance, createBatteryMonitor());
    BackgroundWallpaperService_MembersInjector.injectSettings(instance, createSettingsHelper());
    com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperService_MembersInjector.injectErrorReporter(instance, Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three injections as the background service, with its own fresh presenter and preferences.
   */
  private WallpaperSetter injectBackgroundBinder(WallpaperSetter instance) {
    WallpaperSetter_MembersInjector.injectPresenter(instance, createBatteryMonitor());
    WallpaperSetter_MembersInjector.injectSettings(instance, createSettingsHelper());
    com.ixdetra.batterywallpaper.app.wallpaper.background.WallpaperSetter_MembersInjector.injectErrorReporter(instance, Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The install service gets no error reporter, and a new Navigator on every inject.
   */
  private InstallWallpaperService injectInstallService(InstallWallpaperService instance) {
    InstallWallpaperService_MembersInjector.injectPresenter(instance, createInstaller());
    InstallWallpaperService_MembersInjector.injectNavigator(instance, new Navigator());
    return instance;
  }

  /**
   * Wraps a new AddDownloadWallpaperTask from createWallpaperSaveTask in an ArticleService through
   * the wallpaper module.
   */
  private ArticleService createArticleService() {
    return ArticleServiceFactory.provide(wallpaperModule, createWallpaperSaveTask());
  }

  /**
   * Argument order is executor, runner, error handler, then the memoized UserSource, CacheStore
   * and FileStore; the result backs the FilterService.
   */
  private SelectWallpaperTask createWallpaperDeleteTask() {
    return new SelectWallpaperTask(
        Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"),
        batteryProvider.get(),
        schedulerProvider.get(),
        themeProvider.get());
  }

  private DownloadService createDownloadService() {
    // A new WallpaperImportTask backs each DownloadService.
    return DownloadServiceFactory.provide(wallpaperModule, createWallpaperImportTask());
  }

  private WallpaperImportTask createWallpaperImportTask() {
    // Same six arguments in the same order as createWallpaperDeleteTask.
    return new WallpaperImportTask(
        Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"),
        batteryProvider.get(),
        schedulerProvider.get(),
        themeProvider.get());
  }

  private BackgroundWallpaperPresenter createBatteryMonitor() {
    // One presenter means a new SearchService, ImageService and MessageCallback, each with its
    // own new task or log writer.
    return new BackgroundWallpaperPresenter(createSearchService(), createImageService(), createMessageCallback());
  }

  private MessageCallback createMessageCallback() {
    // Each call passes a new DeveloperLogWriter, so the background and install presenters never
    // share a writer.
    return MessageCallbackFactory.provideDeveloperLogWriter(storageModule, createDeveloperLogWriter());
  }

  private DeveloperLogWriter createDeveloperLogWriter() {
    // Takes appComponent's task executor, a BooleanPreferenceStore over a new SharedPrefsStore,
    // and the shared FileStore.
    return new DeveloperLogWriter(
        Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"),
        createBooleanPreferenceStore(),
        themeProvider.get());
  }

  /**
   * Seven collaborators in constructor order: upload, download, filter, notify and article
   * services, message callback and preferences; each service wraps its own new task.
   */
  private WallpaperInstallPresenter createInstaller() {
    return new WallpaperInstallPresenter(createUploadService(), createDownloadService(), createFilterService(),
        createNotifyService(), createArticleService(), createMessageCallback(), createSettingsHelper());
  }

  private FilterService createFilterService() {
    // Wraps a new SelectWallpaperTask from createWallpaperDeleteTask.
    return SelectWallpaperServiceFactory.provideValue(wallpaperModule, createWallpaperDeleteTask());
  }

  private WallpaperMatchTask createWallpaperMatchTask() {
    // Unlike the other tasks, it takes the Clock and no UserSource: executor, runner, error
    // handler, CacheStore, Clock.
    return new WallpaperMatchTask(
        Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"),
        schedulerProvider.get(),
        networkCheckerProvider.get());
  }

  private BooleanPreferenceStore createBooleanPreferenceStore() {
    // SettingsFactory gets the battery module and a new SharedPrefsStore on each call.
    return SettingsFactory.provideSettings(batteryModule, createSharedPrefsStore());
  }

  private SharedPrefsStore createSharedPrefsStore() {
    // Needs only the Context; one new instance per call.
    return new SharedPrefsStore(
        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageService createImageService() {
    // A new AddUsageWallpaperTask backs each ImageService.
    return ImageServiceFactory.provide(wallpaperModule, createWallpaperPageLoadTask());
  }

  private AddUsageWallpaperTask createWallpaperPageLoadTask() {
    // Ends with the broadcaster; through AppComponent.Factory, every usage and save task shares
    // one memoized StringCallback.
    return new AddUsageWallpaperTask(
        Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"),
        batteryProvider.get(),
        schedulerProvider.get(),
        Preconditions.checkNotNull(appComponent.getBroadcaster(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotifyService createNotifyService() {
    // A new SetWallpaperEnabledTask backs each NotifyService.
    return SetWallpaperEnabledServiceFactory.provideValue(wallpaperModule, createWallpaperResetTask());
  }

  private SetWallpaperEnabledTask createWallpaperResetTask() {
    // SetWallpaperEnabledTask and ObtainWallpaperTask take five arguments and get neither a FileStore nor a
    // StringCallback.
    return new SetWallpaperEnabledTask(
        Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"),
        batteryProvider.get(),
        schedulerProvider.get());
  }

  private SearchService createSearchService() {
    // A new WallpaperMatchTask backs each SearchService.
    return SearchServiceFactory.provide(wallpaperModule, createWallpaperMatchTask());
  }

  private AddDownloadWallpaperTask createWallpaperSaveTask() {
    // Takes the same arguments as the page-load task, ending with the StringCallback.
    return new AddDownloadWallpaperTask(
        Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"),
        batteryProvider.get(),
        schedulerProvider.get(),
        Preconditions.checkNotNull(appComponent.getBroadcaster(), "Cannot return null from a non-@Nullable component method"));
  }

  private UploadService createUploadService() {
    // A new ObtainWallpaperTask backs each UploadService.
    return ObtainWallpaperServiceFactory.provideObtainWallpaperService(wallpaperModule, createWallpaperStateTask());
  }

  private ObtainWallpaperTask createWallpaperStateTask() {
    // Same five arguments in the same order as SetWallpaperEnabledTask.
    return new ObtainWallpaperTask(
        Preconditions.checkNotNull(appComponent.getTaskExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTaskRunner(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method"),
        batteryProvider.get(),
        schedulerProvider.get());
  }

  private WallpaperPreferences createSettingsHelper() {
    // A new instance per call, so both background services and the install presenter hold separate
    // preferences objects.
    return new WallpaperPreferences(
        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only appComponent has a setter, so all six modules are always the no-argument defaults created
   * in build.
   */
  public static final class Builder {
    private DataModule wallpaperModule;

    private UserSourceModule schedulerModule;

    private DownloadModule alarmModule;

    private ClockModule dataModule;

    private BindingModule storageModule;

    private SettingsModule batteryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Defaults are filled before the appComponent check, so a missing AppComponent still throws
     * IllegalStateException, just after those modules are made.
     */
    public ServiceComponent build() {
      if (wallpaperModule == null) {
        this.wallpaperModule = new DataModule();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new UserSourceModule();
      }
      if (alarmModule == null) {
        this.alarmModule = new DownloadModule();
      }
      if (dataModule == null) {
        this.dataModule = new ClockModule();
      }
      if (storageModule == null) {
        this.storageModule = new BindingModule();
      }
      if (batteryModule == null) {
        this.batteryModule = new SettingsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ServiceComponentImpl(wallpaperModule, schedulerModule, alarmModule, dataModule, storageModule, batteryModule, appComponent);
    }
  }

  /**
   * Looks the Context up on every get; any caching lives in the AppComponent.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation as ContextProvider, for Gson.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation as ContextProvider, for FirebaseRemoteConfig.
   */
  private static class RemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
    private final AppComponent appComponent;

    RemoteConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseRemoteConfig get() {
      return Preconditions.checkNotNull(appComponent.getRemoteConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
