/*
 * Builds the object graph for the settings fragment and injects into it, acting as a Dagger-style
 * component that draws app-wide objects from an AppComponent. Builder requires the AppComponent
 * and an ActivityHolder, gives every other module a fresh default instance, and the constructor
 * then runs initialize once to wire the provider fields. Providers wrapped in DoubleCheck hand out
 * one cached instance per component. The private provide methods build new objects on every call.
 * injectSettings combines both kinds into a SettingsPresenter, then pushes it into the fragment
 * along with Gson, a Navigator, build info and the error handler.
 */
package com.ixdetra.batterywallpaper.app.di;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.base.FragmentInjector;
import com.ixdetra.batterywallpaper.app.di2.FirebaseModule;
import com.ixdetra.batterywallpaper.app.di2.ShareLinkCreatorFactory;
import com.ixdetra.batterywallpaper.app.di2.SetWallpaperEnabledServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.ShareLinkProviderFactory;
import com.ixdetra.batterywallpaper.app.di2.CacheStoreFactory;
import com.ixdetra.batterywallpaper.app.di2.FirebaseDynamicLinksFactory;
import com.ixdetra.batterywallpaper.app.di2.StoredDataModule;
import com.ixdetra.batterywallpaper.app.di2.ClearDataServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.StorageSizeServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.SettingsModule;
import com.ixdetra.batterywallpaper.app.di2.SettingsFactory;
import com.ixdetra.batterywallpaper.app.di2.UserSourceModule;
import com.ixdetra.batterywallpaper.app.di2.UserSourceFactory;
import com.ixdetra.batterywallpaper.app.di2.DataModule;
import com.ixdetra.batterywallpaper.app.di2.BindingModule;
import com.ixdetra.batterywallpaper.app.di2.GetDeveloperModeServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.SetDeveloperModeServiceFactory;
import com.ixdetra.batterywallpaper.app.di.module.DownloadModule;
import com.ixdetra.batterywallpaper.app.di2.FileStoreFactory;
import com.ixdetra.batterywallpaper.app.settings.SettingsFragment;
import com.ixdetra.batterywallpaper.app.settings.SettingsPresenter;

import app.net.NetworkClientFactory;
import app.prefs.SharedPrefsStore;
import app.wallpaper.WallpaperRepositoryFactory;
import app.common.analytics.SettingsActions;
import app.analytics2.EventTracker;
import app.analytics.dispatch.EventReporter;
import app.analytics.dispatch.EventTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.developer.GetDeveloperModeService;
import app.developer.SetDeveloperModeService;
import app.developer.impl.GetDeveloperModeTask;
import app.developer.impl.SetDeveloperModeTask;
import app.settings.BooleanPreferenceStore;
import app.loader.tasks.LoadTaskFactory;
import app.loader.tasks.TimestampTaskFactory;
import app.sharelink.ShareLinkCreator;
import app.sharelink.ShareLinkProvider;
import app.sharelink.task.DirectShareLinkTask;
import app.net.CacheStore;
import app.net.NotifyService;
import app.wallpaper.task.SetWallpaperEnabledTask;
import app.share.FirebaseShareLinkProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each instance owns its own DoubleCheck caches, so two components built from the same
 * AppComponent do not share those cached objects.
 */
public final class SettingsComponentImpl implements SettingsInjector {
    /**
     * Read both through the adapter providers and directly by the provide methods, and each read
     * is null-checked at the point of use.
     */
    private final com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies;

    /**
     * Kept as a field because provideLoginClient and provideFirebaseApi pass it on each call. Only
     * modules needed by per-call provide methods are stored.
     */
    private final com.ixdetra.batterywallpaper.app.di2.AnalyticsModule appModule;

    /**
     * Passed on each call by provideRequestHelper, provideVersionChecker and
     * provideFirebaseHelper, which build the share-link chain.
     */
    private final FirebaseModule storageModule;

    /**
     * Used per call by provideDownloadManager. initialize also uses it once for the cached
     * CacheStore.
     */
    private final DataModule dataModule;

    /**
     * Passed by provideDataSourceDep to build the BooleanPreferenceStore read by both
     * developer-mode tasks.
     */
    private final SettingsModule networkModule;

    /**
     * Feeds the get and set developer-mode service factories on each call.
     */
    private final BindingModule configModule;

    /**
     * Cached through DoubleCheck, so every get on this component returns the Activity first taken
     * from the holder.
     */
    private Provider<Activity> activityProvider;

    private Provider<Context> contextProvider;

    private Provider<FirebaseAnalytics> firebaseAnalytics;

    /**
     * Not cached. Each get asks the AppComponent again and throws if it returns null.
     */
    private Provider<app.error.ErrorHandler> sessionProvider;

    private Provider<app.analytics.AnalyticsTracker> analyticsManager;

    /**
     * Cached, so the EventReporter and EventTask built by this component receive the same
     * EventHandler.
     */
    private Provider<app.analytics2.EventHandler> clientProvider;

    private Provider<app.user.UserRepository> storageHelper;

    /**
     * Cached UserSource shared by EventReporter, EventTask, DirectShareLinkTask and
     * SetWallpaperEnabledTask.
     */
    private Provider<app.user2.UserSource> preferenceProvider;

    private Provider<app.util.concurrent.TaskExecutor> taskExecutorProvider;

    private Provider<app.util.concurrent.TaskRunner> taskRunnerProvider;

    /**
     * Unwrapped, but its only consumer is the cached firebaseProvider. DoubleCheck calls it at
     * most once, so in practice one DiskCache per component.
     */
    private Provider<app.network.cache.DiskCache> preferencesFactory;

    private Provider<app.download.FileStore> firebaseProvider;

    private Provider<Gson> gsonProvider;

    private Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * Like preferencesFactory, it is read only by the cached clientFactory, so it is resolved once
     * per component.
     */
    private Provider<app.wallpaper.WallpaperRepository> dataStoreFactory;

    /**
     * Cached CacheStore shared by the timestamp and load tasks, the direct share-link task and the
     * wallpaper-enabled task.
     */
    private Provider<CacheStore> clientFactory;

    /**
     * Unwrapped, but it is consumed only inside the cached repository, so one TimestampTask backs
     * it per component.
     */
    private Provider<app.loader.tasks.TimestampTask> dataSource;

    /**
     * Cached FlagsFetcher handed to every SettingsPresenter this component builds.
     */
    private Provider<app.settings.FlagsFetcher> repository;

    /**
     * Consumed only by the cached localRepository, so it is resolved once per component.
     */
    private Provider<app.loader.tasks.LoadTask> localDataSource;

    private Provider<app.settings.FlagsLoader> localRepository;

    /**
     * Called only from Builder.build, which has already rejected a missing AppComponent or
     * ActivityHolder and defaulted the rest. Only the six values the per-call provide methods read
     * are stored. The others are used by initialize alone.
     */
    private SettingsComponentImpl(com.ixdetra.batterywallpaper.app.di2.ActivityHolder activityHolder,  UserSourceModule preferenceModule,   StoredDataModule apiModule,   DownloadModule analyticsModule,   DataModule dataModule,   com.ixdetra.batterywallpaper.app.di2.AnalyticsModule appModule,   FirebaseModule storageModule,   BindingModule configModule,   SettingsModule networkModule,   com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies
) {
      this.appDependencies = appDependencies;
      this.appModule = appModule;
      this.storageModule = storageModule;
      this.dataModule = dataModule;
      this.networkModule = networkModule;
      this.configModule = configModule;

      // Builds every provider once here, so later injections only call get and never rewire the
      // graph.
      initialize(activityHolder, preferenceModule, apiModule, analyticsModule, dataModule, appModule, storageModule, configModule, networkModule, appDependencies);

    }

  /**
   * Used by SettingsInjector.Factory. setAppDependencies and setAppModule must both be called
   * before build, or build throws.
   */
  public static Builder newBuilder ( ) {
    return new Builder();
  }

  /**
   * Order matters: each assignment passes the current value of earlier provider fields. Any
   * provider must therefore be created before a factory that takes it. Moving analyticsManager
   * above firebaseAnalytics, for example, would hand the tracker factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final com.ixdetra.batterywallpaper.app.di2.ActivityHolder activityHolder, final UserSourceModule preferenceModule, final StoredDataModule apiModule, final DownloadModule analyticsModule, final DataModule dataModule, final com.ixdetra.batterywallpaper.app.di2.AnalyticsModule appModule, final FirebaseModule storageModule, final BindingModule configModule, final SettingsModule networkModule, final com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies) {


    // DoubleCheck calls the wrapped factory on the first get, then returns that same result on
    // later gets, with locking for concurrent callers.
    this.activityProvider = DoubleCheck.provider(com.ixdetra.batterywallpaper.app.di2.ActivityFactory.create(activityHolder));

    // The adapter reads getContext on each get rather than once at wiring time.
    this.contextProvider = new ContextProvider(appDependencies);


    this.firebaseAnalytics = com.ixdetra.batterywallpaper.app.di2.FirebaseAnalyticsFactory.create(appModule, contextProvider);

    this.sessionProvider = new SessionProvider(appDependencies);


    // Unwrapped, yet read only by the cached clientProvider, so the tracker is built at most once
    // per component.
    this.analyticsManager = app.analytics.AnalyticsTrackerFactory.create(activityProvider, firebaseAnalytics, sessionProvider);

    this.clientProvider = DoubleCheck.provider(com.ixdetra.batterywallpaper.app.di2.EventHandlerFactory.create(appModule, analyticsManager));

    // NetworkClientFactory.create runs now, at wiring time, and its result goes to the factory
    // rather than being created per get.
    this.storageHelper = app.user.UserRepositoryFactory.create(contextProvider, NetworkClientFactory.create());

    // Caching here means the UserRepository provider is consulted at most once, on the first get.
    this.preferenceProvider = DoubleCheck.provider(UserSourceFactory.create(preferenceModule, storageHelper));

    this.taskExecutorProvider = new TaskExecutorProvider(appDependencies);


    this.taskRunnerProvider = new TaskRunnerProvider(appDependencies);


    this.preferencesFactory = app.network.cache.DiskCacheFactory.create(contextProvider);

    // The file store caches the first DiskCache it is given, so preferencesFactory is read at most
    // once.
    this.firebaseProvider = DoubleCheck.provider(FileStoreFactory.provideFileStore(analyticsModule, preferencesFactory));

    this.gsonProvider = new GsonProvider(appDependencies);


    this.remoteConfigProvider = new RemoteConfigProvider(appDependencies);


    // This makes a second, separate NetworkClientFactory.create call. The user and wallpaper
    // repository factories each receive their own result.
    this.dataStoreFactory = WallpaperRepositoryFactory.create(contextProvider, NetworkClientFactory.create(), gsonProvider, remoteConfigProvider);

    this.clientFactory = DoubleCheck.provider(CacheStoreFactory.create(dataModule, dataStoreFactory));

    // The timestamp and load task factories take the same five providers. Both tasks therefore see
    // the cached FileStore and CacheStore and the same error-handler source.
    this.dataSource = TimestampTaskFactory.create(taskExecutorProvider, taskRunnerProvider, sessionProvider, firebaseProvider, clientFactory);

    // Wraps dataSource so the flags fetcher and its TimestampTask are created on first use only.
    this.repository = DoubleCheck.provider(StorageSizeServiceFactory.create(apiModule, dataSource));

    this.localDataSource = LoadTaskFactory.create(taskExecutorProvider, taskRunnerProvider, sessionProvider, firebaseProvider, clientFactory);

    // Cached in the same way as repository, around the LoadTask provider.
    this.localRepository = DoubleCheck.provider(ClearDataServiceFactory.create(apiModule, localDataSource));

  }

  /**
   * Injection happens in place. The helper returns the fragment, but that value is not needed
   * here.
   */
  @Override
  public void injectSettings(SettingsFragment settingsFragment) {
    injectSettingsFields(settingsFragment);
  }

  /**
   * Fields are set in a fixed order. If getGson, getContext or getErrorHandler returns null, a
   * NullPointerException with the message is thrown, and the fragment may already hold the
   * presenter.
   */
  private SettingsFragment injectSettingsFields(SettingsFragment instance) {
    // A new presenter is built on each injection. Two fragments injected by one component share
    // only the DoubleCheck-backed parts.
    FragmentInjector.inject(instance, provideSettingsDependencies());
    Gson gson = appDependencies.getGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
    FragmentInjector.inject(instance, gson);
    // This Navigator is a separate instance from the one created inside
    // provideSettingsDependencies.
    FragmentInjector.inject(instance, new com.ixdetra.batterywallpaper.app.support.Navigator());
    // BuildInfo is created anew from the AppComponent's Context each time.
    com.ixdetra.batterywallpaper.app.settings.SettingsFragmentInjector.injectAppInfo(instance, provideSettingsContext());
    // The ErrorHandler is taken from getErrorHandler, the same source SessionProvider
    // reads.
    app.error.ErrorHandler errorReporter = appDependencies.getErrorHandler();
    Preconditions.checkNotNull(errorReporter, "Cannot return null from a non-@Nullable component method");
    // The value passed was null-checked just above, so the fragment never receives a null reporter
    // from this path.
    com.ixdetra.batterywallpaper.app.settings.SettingsFragmentInjector.injectErrorReporter(instance, errorReporter);
    return instance;
  }

  /**
   * Returns SettingsActions built around a fresh EventReporter on each call.
   */
  private SettingsActions provideLoginClient() {
    return com.ixdetra.batterywallpaper.app.di2.SettingsActionsFactory.provideSettingsActions(appModule, provideAnalyticsClient());
  }

  /**
   * The executor is fetched directly from the AppComponent, not through taskExecutorProvider. The
   * EventHandler and UserSource come from the cached providers.
   */
  private EventReporter provideAnalyticsClient() {
    TaskExecutor networkClient = appDependencies.getTaskExecutor();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    return new EventReporter(networkClient, clientProvider.get(), preferenceProvider.get());
  }

  /**
   * BuildInfo is constructed from the application Context and is never cached.
   */
  private com.ixdetra.batterywallpaper.app.support.BuildInfo provideSettingsContext() {
    Context context = appDependencies.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return new com.ixdetra.batterywallpaper.app.support.BuildInfo(context);
  }

  /**
   * Returns an EventTracker from the analytics module that wraps the EventTask built below.
   */
  private EventTracker provideFirebaseApi() {
    return com.ixdetra.batterywallpaper.app.di2.EventTrackerFactory.provideEventTracker(appModule, provideFirebaseConfig());
  }

  /**
   * It uses the same executor, runner and error-handler triple as the other task builders, plus
   * the cached EventHandler and UserSource.
   */
  private EventTask provideFirebaseConfig() {
    TaskExecutor networkClient = appDependencies.getTaskExecutor();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    TaskRunner remoteStore = appDependencies.getTaskRunner();
    Preconditions.checkNotNull(remoteStore, "Cannot return null from a non-@Nullable component method");
    app.error.ErrorHandler wallpaperRepository = appDependencies.getErrorHandler();
    Preconditions.checkNotNull(wallpaperRepository, "Cannot return null from a non-@Nullable component method");
    return new EventTask(networkClient, remoteStore, wallpaperRepository, clientProvider.get(), preferenceProvider.get());
  }

  /**
   * Share-link chain: ShareLinkCreator wraps a DirectShareLinkTask. That task needs a
   * ShareLinkProvider, which wraps a FirebaseShareLinkProvider, which in turn uses the module's
   * Firebase Dynamic Links. Every link is rebuilt on each call.
   */
  private ShareLinkCreator provideRequestHelper() {
    return ShareLinkCreatorFactory.provideShareLinkCreator(storageModule, provideRequestConfig());
  }

  /**
   * The task combines the shared UserSource and CacheStore with a ShareLinkProvider built fresh
   * for this task.
   */
  private DirectShareLinkTask provideRequestConfig() {
    TaskExecutor networkClient = appDependencies.getTaskExecutor();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    TaskRunner remoteStore = appDependencies.getTaskRunner();
    Preconditions.checkNotNull(remoteStore, "Cannot return null from a non-@Nullable component method");
    app.error.ErrorHandler wallpaperRepository = appDependencies.getErrorHandler();
    Preconditions.checkNotNull(wallpaperRepository, "Cannot return null from a non-@Nullable component method");
    return new DirectShareLinkTask(networkClient, remoteStore, wallpaperRepository, preferenceProvider.get(), clientFactory.get(), provideFirebaseHelper());
  }

  /**
   * Pairs the application Context with the Firebase Dynamic Links instance from storageModule.
   */
  private FirebaseShareLinkProvider provideVersionChecker() {
    Context context = appDependencies.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return new FirebaseShareLinkProvider(context, FirebaseDynamicLinksFactory.provideFirebaseDynamicLinks(storageModule));
  }

  /**
   * Returns a BooleanPreferenceStore from the settings module, backed by a new SharedPrefsStore.
   */
  private BooleanPreferenceStore provideDataSourceDep() {
    return SettingsFactory.provideSettings(networkModule, provideConnectivityHelper());
  }

  /**
   * No caching: each presenter build calls this twice, through provideUserService and
   * provideFileStore. The two developer-mode tasks therefore get separate SharedPrefsStore objects
   * over the same Context.
   */
  private SharedPrefsStore provideConnectivityHelper() {
    Context context = appDependencies.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return new SharedPrefsStore(context);
  }

  /**
   * Returns the GetDeveloperModeService that the presenter reads developer mode through.
   */
  private GetDeveloperModeService provideUserRepository() {
    return GetDeveloperModeServiceFactory.provideGetDeveloperModeService(configModule, provideUserService());
  }

  /**
   * Takes the common executor, runner and error-handler triple, plus its own
   * BooleanPreferenceStore.
   */
  private GetDeveloperModeTask provideUserService() {
    TaskExecutor networkClient = appDependencies.getTaskExecutor();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    TaskRunner remoteStore = appDependencies.getTaskRunner();
    Preconditions.checkNotNull(remoteStore, "Cannot return null from a non-@Nullable component method");
    app.error.ErrorHandler wallpaperRepository = appDependencies.getErrorHandler();
    Preconditions.checkNotNull(wallpaperRepository, "Cannot return null from a non-@Nullable component method");
    return new GetDeveloperModeTask(networkClient, remoteStore, wallpaperRepository, provideDataSourceDep());
  }

  /**
   * Despite the name, this returns the NotifyService produced by the wallpaper-enabled service
   * factory around SetWallpaperEnabledTask.
   */
  private NotifyService provideDownloadManager() {
    return SetWallpaperEnabledServiceFactory.provideValue(dataModule, provideDownloadRequest());
  }

  /**
   * Uses the cached UserSource and CacheStore, so it sees the same cache as the timestamp, load
   * and share-link tasks.
   */
  private SetWallpaperEnabledTask provideDownloadRequest() {
    TaskExecutor networkClient = appDependencies.getTaskExecutor();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    TaskRunner remoteStore = appDependencies.getTaskRunner();
    Preconditions.checkNotNull(remoteStore, "Cannot return null from a non-@Nullable component method");
    app.error.ErrorHandler wallpaperRepository = appDependencies.getErrorHandler();
    Preconditions.checkNotNull(wallpaperRepository, "Cannot return null from a non-@Nullable component method");
    return new SetWallpaperEnabledTask(networkClient, remoteStore, wallpaperRepository, preferenceProvider.get(), clientFactory.get());
  }

  /**
   * Argument order follows the presenter's constructor: event tracker, cached flags fetcher,
   * cached flags loader, share-link creator, notify service, get and set developer-mode services,
   * settings actions, then a new Navigator.
   */
  private SettingsPresenter provideSettingsDependencies() {
    return new SettingsPresenter(provideFirebaseApi(), repository.get(), localRepository.get(), provideRequestHelper(), provideDownloadManager(), provideUserRepository(), provideFileManager(), provideLoginClient(), new com.ixdetra.batterywallpaper.app.support.Navigator());
  }

  /**
   * Returns the ShareLinkProvider from storageModule around a new FirebaseShareLinkProvider.
   */
  private ShareLinkProvider provideFirebaseHelper() {
    return ShareLinkProviderFactory.provideShareLinkProvider(storageModule, provideVersionChecker());
  }

  /**
   * Despite the name, this returns the SetDeveloperModeService built around SetDeveloperModeTask.
   */
  private SetDeveloperModeService provideFileManager() {
    return SetDeveloperModeServiceFactory.provideSetDeveloperModeService(configModule, provideFileStore());
  }

  /**
   * Mirrors provideUserService, with its own BooleanPreferenceStore instance.
   */
  private SetDeveloperModeTask provideFileStore() {
    TaskExecutor networkClient = appDependencies.getTaskExecutor();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    TaskRunner remoteStore = appDependencies.getTaskRunner();
    Preconditions.checkNotNull(remoteStore, "Cannot return null from a non-@Nullable component method");
    app.error.ErrorHandler wallpaperRepository = appDependencies.getErrorHandler();
    Preconditions.checkNotNull(wallpaperRepository, "Cannot return null from a non-@Nullable component method");
    return new SetDeveloperModeTask(networkClient, remoteStore, wallpaperRepository, provideDataSourceDep());
  }

  /*
   * Builder class for SettingsComponentImpl
   */
  public static final class Builder {
    /**
     * Holds the ActivityHolder. build passes it to the component as the first constructor
     * argument.
     */
    private com.ixdetra.batterywallpaper.app.di2.ActivityHolder appModule;

    private UserSourceModule preferenceModule;

    private StoredDataModule apiModule;

    private DownloadModule analyticsModule;

    private DataModule dataModule;

    /**
     * Holds the AnalyticsModule that becomes the component's appModule field.
     */
    private com.ixdetra.batterywallpaper.app.di2.AnalyticsModule contextModule;

    private FirebaseModule storageModule;

    private BindingModule configModule;

    private SettingsModule networkModule;

    private com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build.
     */
    public Builder setAppDependencies(com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * Same immediate null rejection as setAppDependencies.
     */
    public Builder setAppModule(com.ixdetra.batterywallpaper.app.di2.ActivityHolder appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Only the AppComponent and ActivityHolder have setters, so the other eight modules are always
     * created here with no-arg constructors. A missing ActivityHolder or AppComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public SettingsInjector build() {
      Preconditions.checkBuilderRequirement(appModule, com.ixdetra.batterywallpaper.app.di2.ActivityHolder.class);
      if (preferenceModule == null) {
        this.preferenceModule = new UserSourceModule();
      }
      if (apiModule == null) {
        this.apiModule = new StoredDataModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new DownloadModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (contextModule == null) {
        this.contextModule = new com.ixdetra.batterywallpaper.app.di2.AnalyticsModule();
      }
      if (storageModule == null) {
        this.storageModule = new FirebaseModule();
      }
      if (configModule == null) {
        this.configModule = new BindingModule();
      }
      if (networkModule == null) {
        this.networkModule = new SettingsModule();
      }
      Preconditions.checkBuilderRequirement(appDependencies, com.ixdetra.batterywallpaper.app.di.AppComponent.class);
      // The order must match the constructor's parameters. Here contextModule fills the
      // AnalyticsModule slot, and appModule fills the ActivityHolder slot.
      return new SettingsComponentImpl(appModule, preferenceModule, apiModule, analyticsModule, dataModule, contextModule, storageModule, configModule, networkModule, appDependencies);
    }
  }

  /**
   * Adapts getContext into a Provider. Each get calls the AppComponent again with no caching.
   */
  private static class ContextProvider implements Provider<Context> {
    private final com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies;

    ContextProvider(com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public Context get() {
      Context provided = appDependencies.getContext();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the ErrorHandler returned by getErrorHandler.
   */
  private static class SessionProvider implements Provider<app.error.ErrorHandler> {
    private final com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies;

    SessionProvider(com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public app.error.ErrorHandler get() {
      app.error.ErrorHandler provided = appDependencies.getErrorHandler();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the TaskExecutor returned by getTaskExecutor.
   */
  private static class TaskExecutorProvider implements Provider<app.util.concurrent.TaskExecutor> {
    /**
     * The adapter keeps only this reference and resolves the executor on every get.
     */
    private final com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies;

    TaskExecutorProvider(com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public app.util.concurrent.TaskExecutor get() {
      app.util.concurrent.TaskExecutor provided = appDependencies.getTaskExecutor();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the TaskRunner returned by getTaskRunner.
   */
  private static class TaskRunnerProvider implements Provider<app.util.concurrent.TaskRunner> {
    /**
     * As in TaskExecutorProvider, the runner is fetched anew on each get.
     */
    private final com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies;

    TaskRunnerProvider(com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public app.util.concurrent.TaskRunner get() {
      app.util.concurrent.TaskRunner provided = appDependencies.getTaskRunner();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Lazy adapter over getGson. A null result throws on get, not at construction.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies;

    GsonProvider(com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public Gson get() {
      Gson provided = appDependencies.getGson();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Lazy adapter over getRemoteConfig, null-checked on each get.
   */
  private static class RemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
    private final com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies;

    RemoteConfigProvider(com.ixdetra.batterywallpaper.app.di.AppComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public FirebaseRemoteConfig get() {
      FirebaseRemoteConfig provided = appDependencies.getRemoteConfig();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
