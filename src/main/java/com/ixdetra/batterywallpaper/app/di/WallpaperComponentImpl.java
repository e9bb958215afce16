/*
 * Wires the wallpaper list, detail and image screens, and the list adapter, to presenters and to
 * the tasks and services behind them. The Builder requires an ActivityHolder and an AppComponent
 * and creates default instances of the seven other modules. The constructor stores the modules and
 * then initializeProviders builds the provider graph. The four inject methods hand each screen a
 * presenter assembled on the spot by private create methods, which fetch the executor, runner,
 * error handler, context and callback from AppComponent on every call. DoubleCheck caches one
 * UserSource, CacheStore, EventHandler, FileStore and Activity per component, so every object
 * built here sees the same instance of each, while tasks and presenters are new for every
 * injection.
 */
package com.ixdetra.batterywallpaper.app.di;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.base.ActivityInjector;
import com.ixdetra.batterywallpaper.app.base.FragmentInjector;
import com.ixdetra.batterywallpaper.app.support.BatteryOptimizationChecker;
import com.ixdetra.batterywallpaper.app.support.Navigator;
import com.ixdetra.batterywallpaper.app.support.NavigatorFactory;
import com.ixdetra.batterywallpaper.app.di2.ActivityFactory;
import com.ixdetra.batterywallpaper.app.di2.ActivityHolder;
import com.ixdetra.batterywallpaper.app.di2.AnalyticsModule;
import com.ixdetra.batterywallpaper.app.di.module.DownloadModule;
import com.ixdetra.batterywallpaper.app.di2.SettingsActionsFactory;
import com.ixdetra.batterywallpaper.app.di2.EventTrackerFactory;
import com.ixdetra.batterywallpaper.app.di2.EventHandlerFactory;
import com.ixdetra.batterywallpaper.app.di2.AddFavoriteWallpaperServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.BindingModule;
import com.ixdetra.batterywallpaper.app.di2.CacheStoreFactory;
import com.ixdetra.batterywallpaper.app.di2.FileStoreFactory;
import com.ixdetra.batterywallpaper.app.di2.DataModule;
import com.ixdetra.batterywallpaper.app.di2.MessageCallbackFactory;
import com.ixdetra.batterywallpaper.app.di2.FirebaseAnalyticsFactory;
import com.ixdetra.batterywallpaper.app.di2.FirebaseDynamicLinksFactory;
import com.ixdetra.batterywallpaper.app.di2.FirebaseModule;
import com.ixdetra.batterywallpaper.app.di2.ObtainWallpaperServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.RemoveFavoriteWallpaperServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.FileDownloadServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.AddViewWallpaperServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.FeedServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.SettingsFactory;
import com.ixdetra.batterywallpaper.app.di2.SettingsModule;
import com.ixdetra.batterywallpaper.app.di2.ShareLinkFetcherFactory;
import com.ixdetra.batterywallpaper.app.di2.ShareLinkObtainerFactory;
import com.ixdetra.batterywallpaper.app.di2.ShareLinkProviderFactory;
import com.ixdetra.batterywallpaper.app.di2.SetCurrentOrderServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.GetCurrentOrderServiceFactory;
import com.ixdetra.batterywallpaper.app.di2.UserSourceFactory;
import com.ixdetra.batterywallpaper.app.di2.UserSourceModule;
import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;
import com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailActivity;
import com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailPresenter;
import com.ixdetra.batterywallpaper.app.wallpaper.image.WallpaperImageFragment;
import com.ixdetra.batterywallpaper.app.wallpaper.image.WallpaperImagePresenter;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperActivity;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperAdapter;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperAdapterInjector;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperItemPresenter;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperItemPresenterFactory;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperListPresenter;

import app.net.NetworkClientFactory;
import app.network.cache.DiskCache;
import app.network.cache.DiskCacheFactory;
import app.prefs.SharedPrefsStore;
import app.user.UserRepository;
import app.user.UserRepositoryFactory;
import app.wallpaper.WallpaperRepository;
import app.wallpaper.WallpaperRepositoryFactory;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTrackerFactory;
import app.share.FirebaseShareLinkProvider;
import app.common.analytics.SettingsActions;
import app.analytics2.EventHandler;
import app.analytics2.EventTracker;
import app.analytics.dispatch.EventReporter;
import app.analytics.dispatch.EventTask;
import app.analytics.dispatch.EventTaskFactory;
import app.util.callback.StringCallback;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.developer.MessageCallback;
import app.developer.impl.DeveloperLogWriter;
import app.download.DownloadService;
import app.download.FileStore;
import app.download.impl.DownloadTask;
import app.download.impl.DownloadTaskFactory;
import app.sharelink.ShareLinkFetcher;
import app.sharelink.ShareLinkObtainer;
import app.sharelink.ShareLinkProvider;
import app.sharelink.task.ObtainShareLinkTask;
import app.sharelink.task.ShareLinkFetchTask;
import app.settings.BooleanPreferenceStore;
import app.user2.UserSource;
import app.error.ErrorHandler;
import app.net.CacheStore;
import app.net.CommentService;
import app.net.FeedService;
import app.net.ProfileService;
import app.net.ShareService;
import app.net.SubmitService;
import app.net.SyncService;
import app.net.UploadService;
import app.wallpaper.task.GetCurrentOrderTask;
import app.wallpaper.task.AddFavoriteWallpaperTask;
import app.wallpaper.task.AddFavoriteWallpaperTaskFactory;
import app.wallpaper.task.AddViewWallpaperTask;
import app.wallpaper.task.ObtainWallpaperListTask;
import app.wallpaper.task.SetCurrentOrderTask;
import app.wallpaper.task.RemoveFavoriteWallpaperTask;
import app.wallpaper.task.RemoveFavoriteWallpaperTaskFactory;
import app.wallpaper.task.ObtainWallpaperTask;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component that builds the presenters of the wallpaper list, detail and image screens
 * and injects them, taking shared dependencies from the {@link AppComponent}.
 */
public final class WallpaperComponentImpl implements WallpaperInjector {

    /**
     * The modules kept here are the ones the per-call create methods still read after
     * construction. UserSourceModule and ActivityHolder are read only while wiring providers, so
     * they are not stored.
     */
    private final AppComponent appComponent;
    /**
     * DataModule turns tasks into services. It is read in initializeProviders for networkProvider
     * and both favorite-service providers, and by the create methods that wrap the obtain, view,
     * favorite, order and feed tasks.
     */
    private final DataModule appModule;
    /**
     * FirebaseModule supplies the FirebaseDynamicLinks instance and wraps share link tasks into
     * the fetcher and obtainer services. It is read by createCacheKeyProvider,
     * createConfigProvider, createWallpaperPager and createFirebaseApp.
     */
    private final FirebaseModule wallpaperModule;
    /**
     * AnalyticsModule is read after construction only to wrap an EventTask into an EventTracker
     * and an EventReporter into SettingsActions. initializeProviders uses the constructor
     * parameter, not this field.
     */
    private final AnalyticsModule cacheModule;
    /**
     * SettingsModule is read only by createGsonBridge, which turns a SharedPrefsStore into the
     * BooleanPreferenceStore given to the developer log writer.
     */
    private final SettingsModule dataModule;
    /**
     * BindingModule is read only by createNetworkClient, which wraps a DeveloperLogWriter as the
     * MessageCallback for the detail presenter.
     */
    private final BindingModule loggingModule;
    /**
     * DownloadModule is read here only by createNavigator. initializeProviders uses the same
     * instance, passed as a parameter, for the FileStore and the provider-based download service.
     */
    private final DownloadModule resourceModule;
    /**
     * This provider and the next five are read only inside initializeProviders. Each link wraps
     * the previous one, so they end up as inputs to adapterProvider.
     */
    private Provider<AddFavoriteWallpaperTask> listProvider;
    private Provider<SubmitService> repositoryProvider;
    private Provider<RemoveFavoriteWallpaperTask> detailProvider;
    private Provider<SyncService> cacheProvider;
    private Provider<EventTask> imageProvider;
    private Provider<EventTracker> imageRepoProvider;
    /**
     * This is the only provider handed out of the component. injectListAdapter gives it to
     * WallpaperAdapter, which calls get itself, so these presenters are not built by the create
     * methods.
     */
    private Provider<WallpaperItemPresenter> adapterProvider;
    /**
     * This provider is not cached. Each get asks AppComponent for the context again and throws if
     * the context is null.
     */
    private Provider<Context> contextProvider;
    private Provider<UserRepository> apiClientProvider;
    /**
     * Wrapped in DoubleCheck, so the first get builds the UserSource and every later get returns
     * that same instance. Every task that takes a UserSource shares it.
     */
    private Provider<UserSource> imageCacheProvider;
    private Provider<Gson> gsonProvider;
    private Provider<FirebaseRemoteConfig> remoteConfigProvider;
    private Provider<WallpaperRepository> httpClientProvider;
    /**
     * Wrapped in DoubleCheck, so one CacheStore backs every task that reads or writes wallpaper
     * data through this component.
     */
    private Provider<CacheStore> networkProvider;
    /**
     * Cached, so the AnalyticsTracker built by analyticsTrackerProvider sees the same Activity
     * that ActivityFactory read from the ActivityHolder.
     */
    private Provider<Activity> activityProvider;
    private Provider<FirebaseAnalytics> analyticsProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Cached, so every EventTask and EventReporter shares one EventHandler, even though the
     * AnalyticsTracker it wraps is unscoped.
     */
    private Provider<EventHandler> eventHandlerProvider;
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<TaskRunner> taskRunnerProvider;
    private Provider<DiskCache> diskCacheProvider;
    /**
     * Cached, so DownloadTask and DeveloperLogWriter instances all share one FileStore.
     */
    private Provider<FileStore> fileStoreProvider;
    private Provider<DownloadTask> downloadTaskProvider;
    private Provider<DownloadService> downloadServiceProvider;
    private Provider<StringCallback> callbackProvider;

    /**
     * The parameter names differ from the field names, but each parameter is matched by type. For
     * example, contextModuleParam is the DownloadModule that ends up in resourceModule.
     */
    private WallpaperComponentImpl(
            ActivityHolder activityHolderParam,
            DataModule coreModuleParam,
            DownloadModule contextModuleParam,
            UserSourceModule httpModuleParam,
            FirebaseModule wallpaperModuleParam,
            AnalyticsModule cacheModuleParam,
            BindingModule loggingModuleParam,
            SettingsModule dataModuleParam,
            AppComponent appComponentParam) {

        // The fields are assigned before initializeProviders runs because that method reads
        // this.appModule for networkProvider and the favorite-service providers. Calling it first
        // would hand those factories a null DataModule.
        this.appComponent = appComponentParam;
        this.appModule = coreModuleParam;
        this.wallpaperModule = wallpaperModuleParam;
        this.cacheModule = cacheModuleParam;
        this.dataModule = dataModuleParam;
        this.loggingModule = loggingModuleParam;
        this.resourceModule = contextModuleParam;

        // ActivityHolder and UserSourceModule reach only this call. After construction nothing
        // keeps them except the providers built from them.
        initializeProviders(
                activityHolderParam,
                coreModuleParam,
                contextModuleParam,
                httpModuleParam,
                wallpaperModuleParam,
                cacheModuleParam,
                loggingModuleParam,
                dataModuleParam,
                appComponentParam);
    }

    /**
     * Each call builds a fresh ObtainWallpaperTask. The executor, runner and error handler are
     * fetched from AppComponent each time. UserSource and CacheStore come from cached providers,
     * so every task from this component shares those two.
     */
    private ObtainWallpaperTask createAppRequestDispatcher() {
        // A null from AppComponent makes Preconditions.checkNotNull throw a NullPointerException
        // with this message before any task is constructed. Every create method below repeats this
        // check for each AppComponent value it reads.
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        // The first get on either cached provider builds its object. Later calls, from any create
        // method, reuse it.
        UserSource imageCache = this.imageCacheProvider.get();
        CacheStore network = this.networkProvider.get();
        return new ObtainWallpaperTask(
                executor, taskRunner, errorHandler, imageCache, network);
    }

    /**
     * This is the same SyncService binding as cacheProvider, built directly around a new
     * RemoveFavoriteWallpaperTask instead of through a provider.
     */
    private SyncService createRepositoryProvider() {
        // Passed as the fourth argument to the detail presenter, next to the SubmitService that
        // injectDetailDependencies builds for adding favorites.
        return RemoveFavoriteWallpaperServiceFactory.provideRemoveFavoriteWallpaperService(this.appModule, createDetailRepository());
    }

    /**
     * It takes the same six dependencies as createCoreClient and createHttpDispatcher, including
     * the StringCallback from getBroadcaster. Only the task class differs.
     */
    private RemoveFavoriteWallpaperTask createDetailRepository() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        UserSource imageCache = this.imageCacheProvider.get();
        CacheStore network = this.networkProvider.get();
        // The callback is read straight from AppComponent rather than through callbackProvider,
        // with the same null check that CallbackProvider applies.
        StringCallback settings = appComponent.getBroadcaster();
        Preconditions.checkNotNull(
                settings, "Cannot return null from a non-@Nullable component method");
        StringCallback pref = settings;
        return new RemoveFavoriteWallpaperTask(
                executor, taskRunner, errorHandler, imageCache, network, pref);
    }

    /**
     * Wraps a new SetCurrentOrderTask as the ShareService. The list presenter receives it as its
     * third argument.
     */
    private ShareService createCacheRepository() {
        return SetCurrentOrderServiceFactory.provideValue(this.appModule, createNetworkSource());
    }

    /**
     * Besides the three AppComponent services, this task needs only the shared CacheStore: no
     * UserSource and no callback.
     */
    private SetCurrentOrderTask createNetworkSource() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        CacheStore network = this.networkProvider.get();
        return new SetCurrentOrderTask(executor, taskRunner, errorHandler, network);
    }

    /**
     * A new WallpaperPreferences is built over the AppComponent context for each detail injection.
     * Nothing here caches it.
     */
    private WallpaperPreferences createSettingsStore() {
        Context contextValue = appComponent.getContext();
        Preconditions.checkNotNull(
                contextValue, "Cannot return null from a non-@Nullable component method");
        Context context = contextValue;
        return new WallpaperPreferences(context);
    }

    /**
     * Called once by createConfigSource and once by createPagerSource. Each call gets its own
     * FirebaseShareLinkProvider and a fresh dynamic links lookup.
     */
    private ShareLinkProvider createCacheKeyProvider() {
        return ShareLinkProviderFactory.provideShareLinkProvider(this.wallpaperModule, createFirebaseApp());
    }

    /**
     * Java evaluates these arguments left to right. Each injection builds new obtain, view, add
     * favorite and remove favorite tasks, a share link fetch task, an event task, a log writer,
     * preferences and an event reporter. A null from AppComponent in any of them aborts the whole
     * presenter.
     */
    private WallpaperDetailPresenter createDetailInjector() {
        return new WallpaperDetailPresenter(
                createThemeProvider(),
                createApiService(),
                injectDetailDependencies(),
                createRepositoryProvider(),
                createConfigProvider(),
                createImageLoader(),
                createNetworkClient(),
                createSettingsStore(),
                createAnalyticsTracker(),
                new Navigator());
    }

    /**
     * The download service here is built directly from createEventLogger rather than from
     * downloadServiceProvider, but both paths wrap a DownloadTask that shares the cached FileStore
     * and UserSource.
     */
    private WallpaperImagePresenter createImageInjector() {
        return new WallpaperImagePresenter(createNavigator(), createImageLoader());
    }

    /**
     * createImageLoader is called twice, for the fifth and seventh arguments. Each call builds its
     * own EventTask, so the presenter gets two distinct EventTracker instances that share only the
     * cached EventHandler and UserSource.
     */
    private WallpaperListPresenter createListInjector() {
        return new WallpaperListPresenter(
                createWallpaperService(),
                createWallpaperPager(),
                createCacheRepository(),
                createListRepository(),
                createImageLoader(),
                createSharedPrefs(),
                createImageLoader(),
                new Navigator());
    }

    /**
     * build requires setAppComponentRef and setAppModule first. Otherwise checkBuilderRequirement
     * throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order. Each one exists before any factory that takes
     * it, because factories receive the provider reference at this point, not its value.
     */
    private void initializeProviders(
            ActivityHolder activityHolderParam,
            DataModule coreModuleParam,
            DownloadModule contextModuleParam,
            UserSourceModule httpModuleParam,
            FirebaseModule wallpaperModuleParam,
            AnalyticsModule cacheModuleParam,
            BindingModule loggingModuleParam,
            SettingsModule dataModuleParam,
            AppComponent appComponentParam) {

        // The AppComponent-backed providers here and below defer the lookup and null check to each
        // get, so nothing is fetched from AppComponent during construction.
        this.contextProvider = new ContextProvider(appComponentParam);

        // NetworkClientFactory.create is called here and again for httpClientProvider. The two
        // calls are separate and are not shared through a field.
        this.apiClientProvider =
                UserRepositoryFactory.create(contextProvider, NetworkClientFactory.create());

        // UserRepositoryFactory is unscoped, so only the first get on the cached UserSource pulls
        // a UserRepository. Later gets never reach apiClientProvider.
        this.imageCacheProvider =
                DoubleCheck.provider(
                        UserSourceFactory.create(
                                httpModuleParam,
                                apiClientProvider));

        this.gsonProvider = new GsonProvider(appComponentParam);

        this.remoteConfigProvider = new RemoteConfigProvider(appComponentParam);

        // This WallpaperRepository provider depends on the context, a network client, Gson and
        // remote config, all read lazily from AppComponent on get.
        this.httpClientProvider =
                WallpaperRepositoryFactory.create(
                        contextProvider,
                        NetworkClientFactory.create(),
                        gsonProvider,
                        this.remoteConfigProvider);

        // this.appModule is the field assigned in the constructor, so this line depends on the
        // constructor's assignment order.
        this.networkProvider =
                DoubleCheck.provider(
                        CacheStoreFactory.create(
                                this.appModule,
                                this.httpClientProvider));

        // The Activity comes from the ActivityHolder given to the Builder and is cached after the
        // first get.
        this.activityProvider =
                DoubleCheck.provider(
                        ActivityFactory.create(activityHolderParam));

        // FirebaseAnalyticsFactory is not cached here. Each get of analyticsTrackerProvider can
        // pull a new FirebaseAnalytics from it.
        this.analyticsProvider =
                FirebaseAnalyticsFactory.create(
                        cacheModuleParam,
                        contextProvider);

        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);

        // Unscoped. It is read once through eventHandlerProvider, whose DoubleCheck keeps the
        // first EventHandler and with it this tracker.
        this.analyticsTrackerProvider =
                AnalyticsTrackerFactory.create(
                        activityProvider,
                        analyticsProvider,
                        errorHandlerProvider);

        this.eventHandlerProvider =
                DoubleCheck.provider(
                        EventHandlerFactory.create(
                                cacheModuleParam,
                                analyticsTrackerProvider));

        // These two providers feed only the provider-built tasks below. The create methods ask
        // AppComponent directly.
        this.taskExecutorProvider = new TaskExecutorProvider(appComponentParam);

        this.taskRunnerProvider = new TaskRunnerProvider(appComponentParam);

        // DiskCacheFactory is unscoped, but it is read only through the cached fileStoreProvider,
        // so only the first FileStore build uses it.
        this.diskCacheProvider = DiskCacheFactory.create(contextProvider);

        this.fileStoreProvider =
                DoubleCheck.provider(
                        FileStoreFactory.provideFileStore(
                                contextModuleParam,
                                diskCacheProvider));

        // The provider-built counterpart of createEventLogger. It takes the same five
        // dependencies, but as providers, so each get builds a new DownloadTask.
        this.downloadTaskProvider =
                DownloadTaskFactory.create(
                        taskExecutorProvider,
                        taskRunnerProvider,
                        errorHandlerProvider,
                        imageCacheProvider,
                        fileStoreProvider);

        // Feeds only adapterProvider. The image screen's download service comes from
        // createNavigator instead.
        this.downloadServiceProvider =
                FileDownloadServiceFactory.provideDownloadService(
                        contextModuleParam,
                        downloadTaskProvider);

        // Used only by the two favorite task providers. Each get re-reads AppComponent's
        // broadcaster and throws if it is null.
        this.callbackProvider = new CallbackProvider(appComponentParam);

        // These provider chains mirror the create methods below. AddFavoriteWallpaperTask matches
        // createCoreClient, RemoveFavoriteWallpaperTask matches createDetailRepository, and EventTask matches
        // createRemoteStore. They exist to feed adapterProvider, which needs providers rather than
        // instances.
        this.listProvider =
                AddFavoriteWallpaperTaskFactory.create(
                        taskExecutorProvider,
                        taskRunnerProvider,
                        errorHandlerProvider,
                        imageCacheProvider,
                        networkProvider,
                        callbackProvider);

        // Wraps listProvider with the DataModule. This is the SubmitService binding the adapter
        // presenters receive.
        this.repositoryProvider =
                AddFavoriteWallpaperServiceFactory.provideAddFavoriteWallpaperService(
                        this.appModule,
                        this.listProvider);

        // Same dependency list as listProvider, for removing favorites.
        this.detailProvider =
                RemoveFavoriteWallpaperTaskFactory.create(
                        taskExecutorProvider,
                        taskRunnerProvider,
                        errorHandlerProvider,
                        imageCacheProvider,
                        networkProvider,
                        callbackProvider);

        // The SyncService binding for adapter presenters, built from detailProvider.
        this.cacheProvider =
                RemoveFavoriteWallpaperServiceFactory.provideRemoveFavoriteWallpaperService(
                        this.appModule,
                        this.detailProvider);

        // The only task provider that takes the EventHandler. It is passed the cached
        // eventHandlerProvider, so all EventTasks it makes share one handler.
        this.imageProvider =
                EventTaskFactory.create(
                        taskExecutorProvider,
                        taskRunnerProvider,
                        errorHandlerProvider,
                        eventHandlerProvider,
                        imageCacheProvider);

        // Uses the AnalyticsModule parameter, the same instance createImageLoader later reads
        // through cacheModule.
        this.imageRepoProvider =
                EventTrackerFactory.create(
                        cacheModuleParam,
                        imageProvider);

        // NavigatorFactory.getInstance supplies the Navigator provider. Nothing else here uses it,
        // since the inject methods build Navigator directly.
        this.adapterProvider =
                WallpaperItemPresenterFactory.create(
                        downloadServiceProvider,
                        repositoryProvider,
                        cacheProvider,
                        imageRepoProvider,
                        NavigatorFactory.getInstance());
    }

    /**
     * Two separate inject calls: the freshly built presenter first, then a new Navigator. The
     * presenter gets its own Navigator inside createDetailInjector, so the activity and presenter
     * hold different Navigator objects.
     */
    private WallpaperDetailActivity injectDetailActivity(WallpaperDetailActivity instance) {
        ActivityInjector.inject(instance, createDetailInjector());
        ActivityInjector.inject(instance, new Navigator());
        return instance;
    }

    /**
     * Gson is read straight from AppComponent rather than through gsonProvider. A null throws
     * before the Gson and Navigator injections, but after the presenter has already been injected.
     */
    private WallpaperImageFragment injectImageFragment(WallpaperImageFragment instance) {
        FragmentInjector.inject(instance, createImageInjector());
        Gson gsonValue = appComponent.getGson();
        Preconditions.checkNotNull(
                gsonValue, "Cannot return null from a non-@Nullable component method");
        FragmentInjector.inject(instance, gsonValue);
        FragmentInjector.inject(instance, new Navigator());
        return instance;
    }

    /**
     * The same two-step pattern as the detail activity: the presenter built by createListInjector,
     * then a separate Navigator.
     */
    private WallpaperActivity injectListActivity(WallpaperActivity instance) {
        ActivityInjector.inject(instance, createListInjector());
        ActivityInjector.inject(instance, new Navigator());
        return instance;
    }

    /**
     * Only the provider is injected, not a presenter. Presenters are created when the adapter asks
     * for them, and nothing in this component limits how many.
     */
    private WallpaperAdapter injectListAdapter(WallpaperAdapter instance) {
        WallpaperAdapterInjector.injectPresenterProvider(instance, adapterProvider);
        return instance;
    }

    /**
     * This is the same SubmitService binding as repositoryProvider, built directly around a new
     * AddFavoriteWallpaperTask.
     */
    private SubmitService injectDetailDependencies() {
        return AddFavoriteWallpaperServiceFactory.provideAddFavoriteWallpaperService(this.appModule, createCoreClient());
    }

    /**
     * Unlike the tasks, this reporter takes only the executor from AppComponent, plus the cached
     * EventHandler and UserSource.
     */
    private EventReporter createEventReporter() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        EventHandler eventHandler = eventHandlerProvider.get();
        UserSource imageCache = imageCacheProvider.get();
        return new EventReporter(executor, eventHandler, imageCache);
    }

    /**
     * The result is the detail presenter's ninth argument. A new EventReporter is built per detail
     * injection.
     */
    private SettingsActions createAnalyticsTracker() {
        return SettingsActionsFactory.provideSettingsActions(this.cacheModule, createEventReporter());
    }

    /**
     * Despite the method name, this builds a BatteryOptimizationChecker over the AppComponent
     * context, used as the list presenter's sixth argument.
     */
    private BatteryOptimizationChecker createSharedPrefs() {
        Context contextValue = appComponent.getContext();
        Preconditions.checkNotNull(
                contextValue, "Cannot return null from a non-@Nullable component method");
        Context context = contextValue;
        return new BatteryOptimizationChecker(context);
    }

    /**
     * Each call builds a new EventTask and wraps it with the AnalyticsModule. That is why the list
     * presenter's two calls yield two trackers.
     */
    private EventTracker createImageLoader() {
        return EventTrackerFactory.provideEventTracker(this.cacheModule, createRemoteStore());
    }

    /**
     * The same shape as the EventTask provider chain in initializeProviders, but built eagerly
     * from direct AppComponent reads and current values of the cached providers.
     */
    private EventTask createRemoteStore() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        EventHandler eventHandler = eventHandlerProvider.get();
        UserSource imageCache = imageCacheProvider.get();
        return new EventTask(
                executor, taskRunner, errorHandler, eventHandler, imageCache);
    }

    /**
     * Wraps a share link fetch task as the detail presenter's fifth argument.
     */
    private ShareLinkFetcher createConfigProvider() {
        return ShareLinkFetcherFactory.provideShareLinkFetcher(this.wallpaperModule, createConfigSource());
    }

    /**
     * This task combines the shared UserSource and CacheStore with its own share link provider,
     * whose dynamic links instance is looked up anew.
     */
    private ShareLinkFetchTask createConfigSource() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        UserSource imageCache = imageCacheProvider.get();
        CacheStore network = networkProvider.get();
        // Built after the AppComponent checks and cached provider reads. If a check fails, no
        // FirebaseShareLinkProvider is created.
        ShareLinkProvider cacheKeyProvider = createCacheKeyProvider();
        return new ShareLinkFetchTask(
                executor,
                taskRunner,
                errorHandler,
                imageCache,
                network,
                cacheKeyProvider);
    }

    /**
     * Wraps a DeveloperLogWriter as the MessageCallback that the detail presenter takes as its
     * seventh argument.
     */
    private MessageCallback createNetworkClient() {
        return MessageCallbackFactory.provideDeveloperLogWriter(this.loggingModule, createDispatchProvider());
    }

    /**
     * Only the executor comes from AppComponent here. There is no runner or error handler, unlike
     * the task constructors.
     */
    private DeveloperLogWriter createDispatchProvider() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        // Builds a new SharedPrefsStore over the context, then wraps it through SettingsModule,
        // before the cached FileStore is read.
        BooleanPreferenceStore gsonBridge = createGsonBridge();
        FileStore fileStore = fileStoreProvider.get();
        return new DeveloperLogWriter(executor, gsonBridge, fileStore);
    }

    /**
     * Despite the name, this returns a DownloadService wrapping a new DownloadTask, used only by
     * the image presenter.
     */
    private DownloadService createNavigator() {
        return FileDownloadServiceFactory.provideDownloadService(this.resourceModule, createEventLogger());
    }

    /**
     * The eager twin of downloadTaskProvider. The five arguments match, so either path yields
     * tasks that share the FileStore and UserSource.
     */
    private DownloadTask createEventLogger() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        UserSource imageCache = imageCacheProvider.get();
        FileStore fileStore = fileStoreProvider.get();
        return new DownloadTask(
                executor, taskRunner, errorHandler, imageCache, fileStore);
    }

    /**
     * FirebaseDynamicLinksFactory.provideFirebaseDynamicLinks is called again on every call. Nothing in this
     * component caches its result.
     */
    private FirebaseShareLinkProvider createFirebaseApp() {
        // The context null check runs before the dynamic links lookup, so a null context throws
        // without touching the FirebaseModule.
        Context contextValue = appComponent.getContext();
        Preconditions.checkNotNull(
                contextValue, "Cannot return null from a non-@Nullable component method");
        Context context = contextValue;
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks provideFirebaseDynamicLinks = FirebaseDynamicLinksFactory.provideFirebaseDynamicLinks(wallpaperModule);
        return new FirebaseShareLinkProvider(context, provideFirebaseDynamicLinks);
    }

    /**
     * Wraps a GetCurrentOrderTask as the CommentService the list presenter takes as its fourth
     * argument.
     */
    private CommentService createListRepository() {
        return GetCurrentOrderServiceFactory.provideGetCurrentOrderService(appModule, createPrefsStore());
    }

    /**
     * Unlike most tasks here, GetCurrentOrderTask takes no UserSource.
     */
    private GetCurrentOrderTask createPrefsStore() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        CacheStore network = this.networkProvider.get();
        return new GetCurrentOrderTask(executor, taskRunner, errorHandler, network);
    }

    /**
     * Each call builds a new SharedPrefsStore and wraps it. Nothing here caches the preference
     * store.
     */
    private BooleanPreferenceStore createGsonBridge() {
        return SettingsFactory.provideSettings(this.dataModule, createAppContextProvider());
    }

    /**
     * The context is re-read and null-checked on every call rather than taken from
     * contextProvider.
     */
    private SharedPrefsStore createAppContextProvider() {
        Context contextValue = appComponent.getContext();
        Preconditions.checkNotNull(
                contextValue, "Cannot return null from a non-@Nullable component method");
        Context context = contextValue;
        return new SharedPrefsStore(context);
    }

    /**
     * Wraps a share link obtain task as the list presenter's second argument.
     */
    private ShareLinkObtainer createWallpaperPager() {
        return ShareLinkObtainerFactory.provideShareLinkObtainer(this.wallpaperModule, createPagerSource());
    }

    /**
     * Needs only the three AppComponent services and a fresh share link provider. It reads neither
     * the UserSource nor the CacheStore.
     */
    private ObtainShareLinkTask createPagerSource() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        ShareLinkProvider cacheKeyProvider = createCacheKeyProvider();
        return new ObtainShareLinkTask(executor, taskRunner, errorHandler, cacheKeyProvider);
    }

    /**
     * Wraps a new wallpaper list task as the FeedService the list presenter receives first.
     */
    private FeedService createWallpaperService() {
        return FeedServiceFactory.provideFeedService(this.appModule, createServiceSource());
    }

    /**
     * Same dependencies as createAppRequestDispatcher. Only the task class differs, and this one
     * loads the list rather than a single wallpaper.
     */
    private ObtainWallpaperListTask createServiceSource() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        UserSource imageCache = this.imageCacheProvider.get();
        CacheStore network = this.networkProvider.get();
        return new ObtainWallpaperListTask(
                executor, taskRunner, errorHandler, imageCache, network);
    }

    /**
     * This is used only by the detail presenter and wraps a new ObtainWallpaperTask per call.
     */
    private UploadService createThemeProvider() {
        return ObtainWallpaperServiceFactory.provideObtainWallpaperService(this.appModule, createAppRequestDispatcher());
    }

    /**
     * Wraps a new AddViewWallpaperTask as the ProfileService, the detail presenter's second
     * argument.
     */
    private ProfileService createApiService() {
        return AddViewWallpaperServiceFactory.provideAddViewWallpaperService(this.appModule, createHttpDispatcher());
    }

    /**
     * This task is built with the broadcaster callback, which the single-wallpaper obtain task
     * does not take.
     */
    private AddViewWallpaperTask createHttpDispatcher() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        UserSource imageCache = this.imageCacheProvider.get();
        CacheStore network = this.networkProvider.get();
        StringCallback settings = appComponent.getBroadcaster();
        Preconditions.checkNotNull(
                settings, "Cannot return null from a non-@Nullable component method");
        StringCallback pref = settings;
        return new AddViewWallpaperTask(
                executor, taskRunner, errorHandler, imageCache, network, pref);
    }

    /**
     * The eager twin of listProvider. Each call reads AppComponent again and makes a new
     * AddFavoriteWallpaperTask over the shared UserSource and CacheStore.
     */
    private AddFavoriteWallpaperTask createCoreClient() {
        TaskExecutor executorValue = appComponent.getTaskExecutor();
        Preconditions.checkNotNull(
                executorValue, "Cannot return null from a non-@Nullable component method");
        TaskExecutor executor = executorValue;
        TaskRunner runner = appComponent.getTaskRunner();
        Preconditions.checkNotNull(
                runner, "Cannot return null from a non-@Nullable component method");
        TaskRunner taskRunner = runner;
        ErrorHandler errorValue = appComponent.getErrorHandler();
        Preconditions.checkNotNull(
                errorValue, "Cannot return null from a non-@Nullable component method");
        ErrorHandler errorHandler = errorValue;
        UserSource imageCache = this.imageCacheProvider.get();
        CacheStore network = this.networkProvider.get();
        StringCallback settings = appComponent.getBroadcaster();
        Preconditions.checkNotNull(
                settings, "Cannot return null from a non-@Nullable component method");
        StringCallback pref = settings;
        return new AddFavoriteWallpaperTask(
                executor, taskRunner, errorHandler, imageCache, network, pref);
    }

    /**
     * Builds a complete detail presenter graph for this activity. Each call on a new activity
     * builds another.
     */
    @Override
    public void injectDetail(WallpaperDetailActivity wallpaperDetailActivity) {
        injectDetailActivity(wallpaperDetailActivity);
    }

    /**
     * Any null from AppComponent during this call throws, possibly leaving the fragment partly
     * injected.
     */
    @Override
    public void injectImage(WallpaperImageFragment wallpaperImageFragment) {
        injectImageFragment(wallpaperImageFragment);
    }

    /**
     * Builds a new list presenter for each activity passed in. The cached providers are the only
     * state shared between calls.
     */
    @Override
    public void injectWallpaperList(WallpaperActivity activity) {
        injectListActivity(activity);
    }

    /**
     * Injects a provider rather than a presenter, so this call does no task construction itself.
     */
    @Override
    public void injectAdapter(WallpaperAdapter adapter) {
        injectListAdapter(adapter);
    }

    /**
     * Every one of these nested providers holds only the AppComponent. Each get repeats the lookup
     * and null check, so a value that becomes null later fails at that get.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            Context contextValue = appComponent.getContext();
            Preconditions.checkNotNull(
                    contextValue, "Cannot return null from a non-@Nullable component method");
            return contextValue;
        }
    }

    /**
     * Backs httpClientProvider. injectImageFragment reads Gson directly instead.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            Gson gsonValue = appComponent.getGson();
            Preconditions.checkNotNull(
                    gsonValue, "Cannot return null from a non-@Nullable component method");
            return gsonValue;
        }
    }

    /**
     * Remote config is needed only by WallpaperRepositoryFactory through httpClientProvider.
     */
    private static class RemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
        private final AppComponent appComponent;

        RemoteConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FirebaseRemoteConfig get() {
            FirebaseRemoteConfig remoteConfigValue = appComponent.getRemoteConfig();
            Preconditions.checkNotNull(
                    remoteConfigValue, "Cannot return null from a non-@Nullable component method");
            return remoteConfigValue;
        }
    }

    /**
     * Shared by analyticsTrackerProvider and the provider-built tasks.
     */
    private static class ErrorHandlerProvider implements Provider<ErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ErrorHandler get() {
            ErrorHandler errorValue = appComponent.getErrorHandler();
            Preconditions.checkNotNull(
                    errorValue, "Cannot return null from a non-@Nullable component method");
            return errorValue;
        }
    }

    /**
     * Feeds only the provider-built tasks. The create methods call getTaskExecutor themselves.
     */
    private static class TaskExecutorProvider implements Provider<TaskExecutor> {
        private final AppComponent appComponent;

        TaskExecutorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TaskExecutor get() {
            TaskExecutor executorValue = appComponent.getTaskExecutor();
            Preconditions.checkNotNull(
                    executorValue, "Cannot return null from a non-@Nullable component method");
            return executorValue;
        }
    }

    /**
     * Feeds only the provider-built tasks, like TaskExecutorProvider.
     */
    private static class TaskRunnerProvider implements Provider<TaskRunner> {
        private final AppComponent appComponent;

        TaskRunnerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TaskRunner get() {
            TaskRunner runnerValue = appComponent.getTaskRunner();
            Preconditions.checkNotNull(
                    runnerValue, "Cannot return null from a non-@Nullable component method");
            return runnerValue;
        }
    }

    /**
     * The broadcaster is a StringCallback, needed only by the favorite task providers.
     */
    private static class CallbackProvider implements Provider<StringCallback> {
        private final AppComponent appComponent;

        CallbackProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringCallback get() {
            StringCallback settingsValue = appComponent.getBroadcaster();
            Preconditions.checkNotNull(
                    settingsValue, "Cannot return null from a non-@Nullable component method");
            return settingsValue;
        }
    }

    /**
     * Only the ActivityHolder and the AppComponent have setters. The other seven module fields
     * stay null until build fills them with new default instances.
     */
    public static final class Builder {
        private DataModule dataModule;
        private DownloadModule wallpaperModule;
        private UserSourceModule cacheModule;
        private FirebaseModule networkModule;
        private AnalyticsModule loggingModule;
        private BindingModule resourceModule;
        private SettingsModule storageModule;
        private ActivityHolder setAppModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException immediately rather than at build.
         */
        public Builder setAppComponentRef(AppComponent appComponentRef) {
            this.appComponent = Preconditions.checkNotNull(appComponentRef);
            return this;
        }

        /**
         * Despite its name, this setter takes the ActivityHolder. Calling it again replaces the
         * earlier value.
         */
        public Builder setAppModule(ActivityHolder appModuleParam) {
            this.setAppModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        /**
         * The ActivityHolder is checked before any default module is created, and the AppComponent
         * only after. Either missing value makes checkBuilderRequirement throw, and no component
         * is returned.
         */
        public WallpaperInjector build() {
            Preconditions.checkBuilderRequirement(this.setAppModule, ActivityHolder.class);
            // Every build leaves these modules non-null, so the constructor and create methods
            // never see a null module.
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (wallpaperModule == null) {
                this.wallpaperModule = new DownloadModule();
            }
            if (cacheModule == null) {
                this.cacheModule = new UserSourceModule();
            }
            if (networkModule == null) {
                this.networkModule = new FirebaseModule();
            }
            if (loggingModule == null) {
                this.loggingModule = new AnalyticsModule();
            }
            if (resourceModule == null) {
                this.resourceModule = new BindingModule();
            }
            if (storageModule == null) {
                this.storageModule = new SettingsModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The argument order must match the constructor's parameter types. For example,
            // wallpaperModule here is the DownloadModule and networkModule the FirebaseModule.
            return new WallpaperComponentImpl(
                    setAppModule,
                    dataModule,
                    wallpaperModule,
                    cacheModule,
                    networkModule,
                    loggingModule,
                    resourceModule,
                    storageModule,
                    appComponent);
        }
    }
}
