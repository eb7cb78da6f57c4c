/*
 * Builds the whole graph of shared services once, in the constructor. Each field is a provider
 * made from the module, the constructor arguments, a singleton defaults object, or providers
 * assigned earlier. Most are wrapped in a CachedProvider unless the factory already is one. Other
 * code reaches services in two ways. The static ...Of accessors hand out the provider objects
 * themselves. The overridden methods either call get() on a stored provider or build a new
 * subcomponent, AdData or SessionHandle around this component on every call. All fields are final
 * and set only here, so the graph is fixed once the constructor returns.
 */
package ads.core;

import android.content.Context;

import ads.analytics.AnalyticsBufferSource;
import ads.config.SourceConfig;
import ads.events.EventConfig;
import ads.internal.AdsProvider;
import ads.internal.DebugCheck;
import ads.internal.PurchaseDefaults;
import ads.internal.PurchaseProviderImpl;
import ads.session.SessionHandle;
import ads.threading.ThreadFactoryConfig;
import com.facebook.appevents.q_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class AppComponent extends ComponentBase {
    /**
     * Reference to this component that is handed to providers and subcomponents: componentProvider
     * is made from it, and every subcomponent method passes it.
     */
    public final AppComponent self = this;
    /**
     * Module passed in at construction; AppModuleValueProvider builds four fields from it with
     * different trailing integers: 0 packageStore, 1 uuidProvider, 2 packageName, 3 executorName.
     */
    public final AppModule application;
    public final Provider<SourceConfig> sourceProvider;
    public final Provider<String> executorName;
    public final Provider<HttpClient> httpClient;
    public final Provider<Scheduler> schedulerProvider;
    /**
     * CachedProvider.of view over schedulerProvider; analyticsSource is built from this view,
     * while schedulerProvider itself stays unwrapped.
     */
    public final Provider<Scheduler> schedulerView;
    public final Provider<Context> applicationContext;
    public final Provider<ContextSource> contextProvider;
    public final Provider<ConfigFactory> configFactory;
    public final Provider<AnalyticsSource> analyticsSource;
    public final Provider<BufferSource> bufferSource;
    public final Provider<ThreadFactory> threadFactoryProvider;
    public final Provider<ScheduledExecutorService> scheduledExecutorService;
    public final Provider<CacheSource> cacheProvider;
    public final Provider<Executor> executorService;
    public final Provider<ThreadPolicy> threadPolicy;
    public final Provider<ThreadFactoryConfig> threadFactory;
    public final Provider<SessionSource> sessionProvider;
    public final Provider<DatabaseSource> databaseProvider;
    public final Provider<CacheFactory<CacheKey, CacheValue>> cacheFactory;
    public final Provider<CacheSettings> cacheSettingsProvider;
    public final Provider<WeakReference<Context>> contextRef;
    public final Provider<String> packageName;
    public final Provider<NetworkClient> networkClient;
    public final Provider<MediaSession> mediaSession;
    public final Provider<Settings> settings;
    /**
     * listenerSet yields a single Set of listeners; listenerSetView gathers such sets into the
     * view that eventBus reads.
     */
    public final Provider<Set<Listener<ListenerType>>> listenerSet;
    public final Provider<Set<Listener<ListenerType>>> listenerSetView;
    public final Provider<EventBus> eventBus;
    public final Provider<Reporter> reporter;
    public final Provider<CrashHandler> crashHandler;
    public final Provider<Logger> logger;
    public final Provider<Storage> storage;
    public final Provider<FileStore> fileStore;
    public final Provider<Preferences> preferences;
    public final Provider<SessionRecorder> sessionRecorder;
    public final Provider<AdPolicy> adPolicy;
    public final Provider<AnalyticsProvider> analyticsProvider;
    public final Provider<ComponentBase> componentProvider;
    public final Provider<UuidProvider> uuidProvider;
    public final Provider<SessionHandle> sessionHandle;
    public final Provider<UserPolicyBase> userPolicy;
    public final Provider<RequestPolicy> requestPolicy;
    public final Provider<TrackerSource> trackerSource;
    public final Provider<VerifierSource> verifierSource;
    public final Provider<ResultSource<UserRecord>> userProvider;
    public final Provider<AdsProvider> inAppPurchaseProvider;
    public final Provider<DebugCheck> debugCheck;
    public final Provider<UuidSource> uuidSource;
    public final Provider<PackageStore> packageStore;
    public final Provider<EventRecorder> eventRecorder;
    public final Provider<ThreadPolicy> fallbackThreadPolicy;
    /**
     * Raw provider types: dataContext feeds only dataTaskQueue, and contextBoundValue is derived
     * from applicationContext.
     */
    public final Provider dataContext;
    public final Provider<TaskQueue<DataTask>> dataTaskQueue;
    public final Provider<TaskDispatcher> taskDispatcher;
    public final Provider<RequestContext> requestContext;
    public final Provider<TaskQueue<RequestTask>> requestTaskQueue;
    public final Provider<RateLimiter> rateLimiter;
    public final Provider<DeviceInfo> deviceInfo;
    public final Provider<StatusMonitor> statusMonitor;
    public final Provider<CounterCache> counterCache;
    public final Provider<CacheFactory<CacheKey, CacheEntry>> secondaryCacheFactory;
    /**
     * Second provider that wraps componentProvider together with the application module.
     */
    public final Provider<ComponentBase> componentProvider2;
    public final Provider<LocalStore> localStore;
    public final Provider<HashMap<String, Timer>> timerMap;
    public final Provider<EventConfig> eventConfig;
    public final Provider<ConfigClient> configClient;
    public final Provider<AnalyticsBufferSource> analyticsBufferSource;
    public final Provider<ScheduledTaskRunner> taskRunner;
    public final Provider<SignalCollector> signalCollector;
    public final Provider<SignalReporter> signalReporter;
    public final Provider<ContextIdSource> contextIdSource;
    public final Provider<FeatureFlags> featureFlags;
    public final Provider contextBoundValue;

    /**
     * Fields are assigned in dependency order: each provider is made from arguments or from fields
     * set above it. A statement cannot be moved above the ones that set its inputs.
     */
    public AppComponent(
        AppModule application,
        SourceModule sourceModule,
        SourceConfig sourceConfig,
        AnalyticsBufferSource analyticsBufferSource,
        CounterCache counterCache
    ) {
        this.application = application;
        // ModuleProvider over sourceModule backs five fields of different types through its
        // trailing integer: 0 sessionHandle, 1 counterCache, 2 sourceProvider, 3 eventConfig, 4
        // analyticsBufferSource.
        sourceProvider = (Provider<SourceConfig>) (Provider) new ModuleProvider(sourceModule, 2);
        Provider executorNameFactory = new AppModuleValueProvider(application, 3);
        Object uninitialized = CachedProvider.UNINITIALIZED;
        // Wrap-once pattern used throughout the constructor: a factory that is already a
        // CachedProvider is kept as is, and anything else is wrapped, so no provider is wrapped
        // twice.
        executorName = !(executorNameFactory instanceof CachedProvider) ? new CachedProvider<>(executorNameFactory) : executorNameFactory;
        // httpClient combines the source config with the executor name and goes through
        // LazyProvider.of instead of the CachedProvider check. schedulerProvider and requestPolicy
        // are both derived from it via MappedProvider with integers 8 and 10.
        httpClient = LazyProvider.of(new CombinedProvider(sourceProvider, executorName, 2));
        // Singleton defaults object reused as an input by many providers below. These include the
        // scheduler, cache settings, logger, network client, listener set, reporter, tracker, user
        // provider, purchase provider and both context providers.
        AdDefaultsProvider adDefaults = AdDefaults.INSTANCE;
        schedulerProvider = (Provider<Scheduler>) (Provider) new MappedProvider(adDefaults, httpClient, 8);
        schedulerView = CachedProvider.of(schedulerProvider);
        // applicationContext and contextProvider are left unwrapped; most later services take one
        // or both of them.
        this.applicationContext = new ApplicationProvider(application);
        this.contextProvider = new ContextHolderProvider(application);
        // configFactory depends on both context providers and feeds analyticsSource, bufferSource
        // and networkClient.
        configFactory = new ConfigFactoryProvider(this.applicationContext, this.contextProvider);
        BufferDefaultsProvider bufferDefaults = BufferDefaults.INSTANCE;
        // FilterProvider with integer 19 joins the scheduler view, buffer defaults and config
        // factory; the same class with 18 later builds cacheProvider.
        Provider analyticsSourceFactory = new FilterProvider(schedulerView, bufferDefaults, configFactory, 19);
        analyticsSource = !(analyticsSourceFactory instanceof CachedProvider) ? new CachedProvider<>(analyticsSourceFactory) : analyticsSourceFactory;
        // bufferSource is stored unwrapped and is used only as an input to cacheProvider.
        bufferSource = (Provider<BufferSource>) (Provider) new MappedProvider(bufferDefaults, configFactory, 9);
        Provider threadFactoryDefaults = SessionDefaults.INSTANCE;
        threadFactoryProvider = !(threadFactoryDefaults instanceof CachedProvider) ? new CachedProvider<>(threadFactoryDefaults) : threadFactoryDefaults;
        // The scheduled executor is built on threadFactoryProvider. It is later shared by
        // cacheProvider, reporter, the purchase provider and taskRunner, and it is read directly
        // by taskRunner() and scheduledExecutor().
        Provider scheduledExecutorFactory = new SingletonProvider(threadFactoryProvider, 1);
        scheduledExecutorService = !(scheduledExecutorFactory instanceof CachedProvider) ? new CachedProvider<>(scheduledExecutorFactory) : scheduledExecutorFactory;
        // cacheProvider combines analytics source, buffer source and scheduled executor. It is the
        // CacheSource returned by cacheSource() and an input to settings, verifierSource, the
        // purchase provider and uuidSource.
        FilterProvider cacheSourceFactory = new FilterProvider(analyticsSource, bufferSource, scheduledExecutorService, 18);
        cacheProvider = (Object) cacheSourceFactory instanceof CachedProvider ? (Provider<CacheSource>) (Provider) cacheSourceFactory : new CachedProvider<>(cacheSourceFactory);
        Provider executorDefaults = ThreadDefaults.INSTANCE;
        this.executorService = !(executorDefaults instanceof CachedProvider) ? new CachedProvider<>(executorDefaults) : executorDefaults;
        Provider policyDefaults = PolicyDefaults.INSTANCE;
        threadPolicy = !(policyDefaults instanceof CachedProvider) ? new CachedProvider<>(policyDefaults) : policyDefaults;
        // threadFactory is built from the counterCache constructor argument itself. The
        // counterCache field assigned further down comes from sourceModule instead.
        Provider threadFactoryConfigFactory = new ConfigProvider(counterCache);
        threadFactory = !(threadFactoryConfigFactory instanceof CachedProvider) ? new CachedProvider<>(threadFactoryConfigFactory) : threadFactoryConfigFactory;
        SessionSourceFactory settingsDefaults = SettingsDefaults.INSTANCE;
        // sessionProvider comes from a settings defaults singleton, and databaseProvider is
        // derived from it. databaseProvider in turn feeds cacheFactory, reporter,
        // analyticsProvider and secondaryCacheFactory.
        this.sessionProvider = (Object) settingsDefaults instanceof CachedProvider ? (Provider<SessionSource>) (Provider) settingsDefaults : new CachedProvider<>(settingsDefaults);
        ValueProvider databaseFactory = new ValueProvider(this.sessionProvider, 12);
        this.databaseProvider = (Object) databaseFactory instanceof CachedProvider ? (Provider<DatabaseSource>) (Provider) databaseFactory : new CachedProvider<>(databaseFactory);
        CacheFactoryProvider cacheFactoryFactory = new CacheFactoryProvider(application, this.databaseProvider);
        this.cacheFactory = (Object) cacheFactoryFactory instanceof CachedProvider ? cacheFactoryFactory : new CachedProvider<>(cacheFactoryFactory);
        // This and the similar locals below are shorter names for the same provider objects, used
        // as arguments further on.
        Provider<CacheFactory<CacheKey, CacheValue>> cacheFactory = this.cacheFactory;
        ValueProvider cacheSettingsFactory = new ValueProvider(adDefaults, 19);
        this.cacheSettingsProvider = (Object) cacheSettingsFactory instanceof CachedProvider ? (Provider<CacheSettings>) (Provider) cacheSettingsFactory : new CachedProvider<>(cacheSettingsFactory);
        this.contextRef = new ContextRefProvider(application);
        Provider<WeakReference<Context>> contextRef = this.contextRef;
        Provider<CacheSettings> cacheSettingsProvider = this.cacheSettingsProvider;
        AppModuleValueProvider packageNameFactory = new AppModuleValueProvider(application, 2);
        this.packageName = (Object) packageNameFactory instanceof CachedProvider ? (Provider<String>) (Provider) packageNameFactory : new CachedProvider<>(packageNameFactory);
        Provider<String> packageName = this.packageName;
        Provider<SessionSource> sessionProvider = this.sessionProvider;
        // networkClient joins adDefaults, httpClient, configFactory and bufferDefaults. It feeds
        // mediaSession and trackerSource.
        Provider networkClientFactory = new SessionSourceProvider(adDefaults, httpClient, configFactory, bufferDefaults, 12);
        networkClient = !(networkClientFactory instanceof CachedProvider) ? new CachedProvider<>(networkClientFactory) : networkClientFactory;
        Provider<String> sharedPackageName;
        // packageName is passed on through sharedPackageName to both mediaSession (paired with
        // networkClient) and settings (paired with cacheProvider).
        ZipProvider mediaSessionFactory = new ZipProvider(sharedPackageName = packageName, networkClient, 21);
        mediaSession = (Object) mediaSessionFactory instanceof CachedProvider ? (Provider<MediaSession>) (Provider) mediaSessionFactory : new CachedProvider<>(mediaSessionFactory);
        Provider settingsFactory = new ZipProvider(sharedPackageName, cacheProvider, 27);
        settings = !(settingsFactory instanceof CachedProvider) ? new CachedProvider<>(settingsFactory) : settingsFactory;
        // listenerSet pairs the settings provider with adDefaults, so it sits downstream of
        // cacheProvider.
        Provider listenerSetFactory = new CombinedProvider(settings, adDefaults, 1);
        listenerSet = !(listenerSetFactory instanceof CachedProvider) ? new CachedProvider<>(listenerSetFactory) : listenerSetFactory;
        int setSizeHint = SetProvider.SIZE_HINT;
        List emptyList = Collections.emptyList();
        // The SetProvider gets an empty first list and a one-element list holding listenerSet.
        // listenerSet is therefore the only provider it is given, and eventBus then reads through
        // this view.
        List setProviders = new ArrayList<>(1);
        setProviders.add(listenerSet);
        listenerSetView = new SetProvider<>(emptyList, setProviders);
        eventBus = new SetViewProvider(listenerSetView);
        Provider<Executor> executorService = this.executorService;
        Provider<ContextSource> contextProvider;
        // The reporter depends on nine providers, including eventBus, mediaSession and the
        // scheduled executor. It feeds sessionRecorder and analyticsProvider.
        Provider reporterFactory = new ServiceProvider(this.executorService, this.applicationContext, contextRef, adDefaults, this.databaseProvider, scheduledExecutorService, mediaSession, contextProvider = this.contextProvider, eventBus, 2);
        reporter = !(reporterFactory instanceof CachedProvider) ? new CachedProvider<>(reporterFactory) : reporterFactory;
        // crashHandler is built from the analyticsBufferSource constructor argument. The
        // analyticsBufferSource field assigned later comes from sourceModule instead.
        ConfigProvider crashHandlerFactory = new ConfigProvider(analyticsBufferSource);
        crashHandler = (Object) crashHandlerFactory instanceof CachedProvider ? crashHandlerFactory : new CachedProvider<>(crashHandlerFactory);
        ValueProvider loggerFactory = new ValueProvider(adDefaults, 13);
        logger = (Object) loggerFactory instanceof CachedProvider ? (Provider<Logger>) (Provider) loggerFactory : new CachedProvider<>(loggerFactory);
        CombinedProvider storageFactory = new CombinedProvider(this.applicationContext, contextProvider, 27);
        storage = (Object) storageFactory instanceof CachedProvider ? (Provider<Storage>) (Provider) storageFactory : new CachedProvider<>(storageFactory);
        ValueProvider fileStoreFactory = new ValueProvider(this.applicationContext, 16);
        fileStore = (Object) fileStoreFactory instanceof CachedProvider ? (Provider<FileStore>) (Provider) fileStoreFactory : new CachedProvider<>(fileStoreFactory);
        ValueProvider preferencesFactory = new ValueProvider(this.applicationContext, 15);
        preferences = (Object) preferencesFactory instanceof CachedProvider ? (Provider<Preferences>) (Provider) preferencesFactory : new CachedProvider<>(preferencesFactory);
        // sessionRecorder joins reporter with sessionProvider and is used only by adPolicy.
        ZipProvider sessionRecorderFactory = new ZipProvider(reporter, sessionProvider, 25);
        sessionRecorder = (Object) sessionRecorderFactory instanceof CachedProvider ? (Provider<SessionRecorder>) (Provider) sessionRecorderFactory : new CachedProvider<>(sessionRecorderFactory);
        // adPolicy combines storage, file store, preferences, both context providers and the
        // session recorder. adPolicy() returns its value, and it also feeds analyticsProvider.
        Provider adPolicyFactory = new ConfigProviderImpl(storage, fileStore, preferences, this.applicationContext, this.contextProvider, sessionRecorder, 2);
        adPolicy = !(adPolicyFactory instanceof CachedProvider) ? new CachedProvider<>(adPolicyFactory) : adPolicyFactory;
        // analyticsProvider is the widest consumer here: it depends on nine providers, including
        // cacheFactory, reporter, crashHandler and adPolicy. analyticsProvider() returns its
        // value.
        Provider analyticsProviderFactory = new ServiceProvider(this.applicationContext, this.contextProvider, this.databaseProvider, cacheFactory, cacheSettingsProvider, reporter, crashHandler, logger, adPolicy, 0);
        analyticsProvider = !(analyticsProviderFactory instanceof CachedProvider) ? new CachedProvider<>(analyticsProviderFactory) : analyticsProviderFactory;
        // Provider over this component itself, so the purchase provider and componentProvider2 can
        // reach back into the graph.
        componentProvider = Views.of(this.self);
        AppModuleValueProvider uuidProviderFactory = new AppModuleValueProvider(application, 1);
        uuidProvider = (Object) uuidProviderFactory instanceof CachedProvider ? (Provider<UuidProvider>) (Provider) uuidProviderFactory : new CachedProvider<>(uuidProviderFactory);
        // Provider-backed SessionHandle from sourceModule; sessionHandle() below does not read it
        // and creates a new SessionHandle instead.
        sessionHandle = new ModuleProvider(sourceModule, 0);
        Provider userPolicyFactory = new ContextProviderSource(this.applicationContext, adDefaults, 2);
        userPolicy = !(userPolicyFactory instanceof CachedProvider) ? new CachedProvider<>(userPolicyFactory) : userPolicyFactory;
        Provider requestPolicyFactory = new MappedProvider(adDefaults, httpClient, 10);
        requestPolicy = !(requestPolicyFactory instanceof CachedProvider) ? new CachedProvider<>(requestPolicyFactory) : requestPolicyFactory;
        ZipProvider trackerSourceFactory = new ZipProvider(networkClient, adDefaults, 20);
        trackerSource = (Object) trackerSourceFactory instanceof CachedProvider ? (Provider<TrackerSource>) (Provider) trackerSourceFactory : new CachedProvider<>(trackerSourceFactory);
        DefaultUserSettings userDefaults = UserDefaults.INSTANCE;
        // verifierSource pulls together ten inputs, among them uuidProvider, sessionHandle, both
        // policies, trackerSource and cacheProvider. userProvider is derived from it.
        Provider verifierSourceFactory = new AdLoaderProvider(this.applicationContext, executorService, uuidProvider, this.contextProvider, sessionHandle, userDefaults, userPolicy, requestPolicy, trackerSource, cacheProvider, 1);
        verifierSource = !(verifierSourceFactory instanceof CachedProvider) ? new CachedProvider<>(verifierSourceFactory) : verifierSourceFactory;
        // userProvider pairs verifierSource with adDefaults; userRecords() and userProviderOf both
        // hand it out.
        ZipProvider userProviderFactory = new ZipProvider(verifierSource, adDefaults, 0);
        userProvider = (Object) userProviderFactory instanceof CachedProvider ? userProviderFactory : new CachedProvider<>(userProviderFactory);
        PurchaseProviderImpl purchaseProvider;
        // The purchase provider depends on componentProvider and userProvider, so it comes after
        // both. adsProvider() returns its value.
        PurchaseProviderImpl purchaseProviderFactory = purchaseProvider = new PurchaseProviderImpl(componentProvider, this.applicationContext, uuidProvider, userProvider, adDefaults, scheduledExecutorService, trackerSource, cacheProvider, 0);
        inAppPurchaseProvider = (Object) purchaseProviderFactory instanceof CachedProvider ? purchaseProviderFactory : new CachedProvider<>(purchaseProviderFactory);
        Provider purchaseDefaults = PurchaseDefaults.INSTANCE;
        debugCheck = !(purchaseDefaults instanceof CachedProvider) ? new CachedProvider<>(purchaseDefaults) : purchaseDefaults;
        // uuidSource joins the context with userPolicy, httpClient, trackerSource and
        // cacheProvider; uuidSource() returns its value.
        Provider uuidSourceFactory = new UuidSourceProvider(this.applicationContext, userPolicy, httpClient, trackerSource, cacheProvider, 8);
        uuidSource = !(uuidSourceFactory instanceof CachedProvider) ? new CachedProvider<>(uuidSourceFactory) : uuidSourceFactory;
        Provider packageStoreFactory = new AppModuleValueProvider(application, 0);
        packageStore = !(packageStoreFactory instanceof CachedProvider) ? new CachedProvider<>(packageStoreFactory) : packageStoreFactory;
        // threadFactory also feeds eventRecorder, requestTaskQueue, rateLimiter and taskRunner.
        Provider eventRecorderFactory = new ValueProvider(threadFactory, 14);
        eventRecorder = !(eventRecorderFactory instanceof CachedProvider) ? new CachedProvider<>(eventRecorderFactory) : eventRecorderFactory;
        Provider fallbackPolicyDefaults = FallbackPolicyDefaults.INSTANCE;
        fallbackThreadPolicy = !(fallbackPolicyDefaults instanceof CachedProvider) ? new CachedProvider<>(fallbackPolicyDefaults) : fallbackPolicyDefaults;
        // dataContext and requestContext are both built from adDefaults, cast to a raw Provider,
        // and the application context. They stay unwrapped, and each feeds one task queue.
        dataContext = new DataContextProvider((Provider) adDefaults, this.applicationContext);
        Provider dataTaskQueueFactory = new ContextProviderSource(dataContext, threadFactory, 4);
        dataTaskQueue = !(dataTaskQueueFactory instanceof CachedProvider) ? new CachedProvider<>(dataTaskQueueFactory) : dataTaskQueueFactory;
        Provider taskDispatcherDefaults = TaskDispatcherDefaults.INSTANCE;
        taskDispatcher = !(taskDispatcherDefaults instanceof CachedProvider) ? new CachedProvider<>(taskDispatcherDefaults) : taskDispatcherDefaults;
        requestContext = new RequestContextProvider((Provider) adDefaults, this.applicationContext);
        Provider requestTaskQueueFactory = new MappedProvider(requestContext, threadFactory, 4);
        requestTaskQueue = !(requestTaskQueueFactory instanceof CachedProvider) ? new CachedProvider<>(requestTaskQueueFactory) : requestTaskQueueFactory;
        Provider rateLimiterFactory = new ValueProvider(threadFactory, 23);
        rateLimiter = !(rateLimiterFactory instanceof CachedProvider) ? new CachedProvider<>(rateLimiterFactory) : rateLimiterFactory;
        deviceInfo = new DeviceInfoProvider(this.applicationContext);
        Provider statusMonitorDefaults = StatusMonitorDefaults.INSTANCE;
        statusMonitor = !(statusMonitorDefaults instanceof CachedProvider) ? new CachedProvider<>(statusMonitorDefaults) : statusMonitorDefaults;
        // counterCache field from sourceModule; the constructor argument of the same name was
        // consumed earlier by threadFactory.
        this.counterCache = (Provider<CounterCache>) (Provider) new ModuleProvider(sourceModule, 1);
        // Parallel to cacheFactory: same inputs, application and databaseProvider, but a different
        // provider class and a CacheEntry value type.
        Provider secondaryCacheFactoryProvider = new SecondaryCacheProvider(application, this.databaseProvider);
        secondaryCacheFactory = !(secondaryCacheFactoryProvider instanceof CachedProvider) ? new CachedProvider<>(secondaryCacheFactoryProvider) : secondaryCacheFactoryProvider;
        componentProvider2 = new ComponentModuleProvider(application, componentProvider);
        localStore = new LocalStoreProvider(this.applicationContext);
        Provider timerMapDefaults = TimerMapDefaults.INSTANCE;
        timerMap = !(timerMapDefaults instanceof CachedProvider) ? new CachedProvider<>(timerMapDefaults) : timerMapDefaults;
        eventConfig = (Provider<EventConfig>) (Provider) new ModuleProvider(sourceModule, 3);
        // configClient uses the sourceConfig constructor argument directly rather than going
        // through sourceProvider.
        Provider configClientFactory = new ConfigClientProvider(sourceConfig, this.applicationContext, this.contextProvider);
        configClient = !(configClientFactory instanceof CachedProvider) ? new CachedProvider<>(configClientFactory) : configClientFactory;
        this.analyticsBufferSource = (Provider<AnalyticsBufferSource>) (Provider) new ModuleProvider(sourceModule, 4);
        // Provider form of the task runner. taskRunner() does not use it and assembles a runner
        // itself from the same two inputs.
        taskRunner = new ScheduledTaskRunnerProvider(scheduledExecutorService, threadFactory);
        Provider signalCollectorDefaults = SignalCollectorDefaults.INSTANCE;
        signalCollector = !(signalCollectorDefaults instanceof CachedProvider) ? new CachedProvider<>(signalCollectorDefaults) : signalCollectorDefaults;
        Provider signalReporterDefaults = SignalReporterDefaults.INSTANCE;
        signalReporter = !(signalReporterDefaults instanceof CachedProvider) ? new CachedProvider<>(signalReporterDefaults) : signalReporterDefaults;
        Provider contextIdFactory = new ContextIdProvider(this.applicationContext, 0);
        contextIdSource = !(contextIdFactory instanceof CachedProvider) ? new CachedProvider<>(contextIdFactory) : contextIdFactory;
        Provider featureFlagsDefaults = FeatureFlagsDefaults.INSTANCE;
        featureFlags = !(featureFlagsDefaults instanceof CachedProvider) ? new CachedProvider<>(featureFlagsDefaults) : featureFlagsDefaults;
        Provider contextBoundFactory = new ValueProvider(this.applicationContext, 27);
        contextBoundValue = !(contextBoundFactory instanceof CachedProvider) ? new CachedProvider<>(contextBoundFactory) : contextBoundFactory;
    }

    /**
     * These static accessors return the stored provider object, not a value from it, so a caller
     * can defer or repeat get() on the same provider this component uses.
     */
    public static Provider executorServiceOf(AppComponent component) {
        return component.executorService;
    }

    public static Provider contextProviderOf(AppComponent component) {
        return component.contextProvider;
    }

    public static Provider threadFactoryOf(AppComponent component) {
        return component.threadFactory;
    }

    public static Provider userPolicyOf(AppComponent component) {
        return component.userPolicy;
    }

    public static Provider requestPolicyOf(AppComponent component) {
        return component.requestPolicy;
    }

    public static Provider scheduledExecutorServiceOf(AppComponent component) {
        return component.scheduledExecutorService;
    }

    public static Provider uuidProviderOf(AppComponent component) {
        return component.uuidProvider;
    }

    public static Provider counterCacheOf(AppComponent component) {
        return component.counterCache;
    }

    public static Provider statusMonitorOf(AppComponent component) {
        return component.statusMonitor;
    }

    public static Provider trackerSourceOf(AppComponent component) {
        return component.trackerSource;
    }

    public static Provider cacheProviderOf(AppComponent component) {
        return component.cacheProvider;
    }

    public static Provider applicationContextOf(AppComponent component) {
        return component.applicationContext;
    }

    public static Provider componentProviderOf(AppComponent component) {
        return component.componentProvider;
    }

    public static Provider adPolicyOf(AppComponent component) {
        return component.adPolicy;
    }

    public static Provider fallbackThreadPolicyOf(AppComponent component) {
        return component.fallbackThreadPolicy;
    }

    public static Provider packageNameOf(AppComponent component) {
        return component.packageName;
    }

    public static Provider rateLimiterOf(AppComponent component) {
        return component.rateLimiter;
    }

    public static Provider sessionProviderOf(AppComponent component) {
        return component.sessionProvider;
    }

    public static Provider sessionHandleOf(AppComponent component) {
        return component.sessionHandle;
    }

    public static Provider secondaryCacheFactoryOf(AppComponent component) {
        return component.secondaryCacheFactory;
    }

    public static Provider componentProvider2Of(AppComponent component) {
        return component.componentProvider2;
    }

    public static Provider localStoreOf(AppComponent component) {
        return component.localStore;
    }

    public static Provider timerMapOf(AppComponent component) {
        return component.timerMap;
    }

    public static Provider taskRunnerOf(AppComponent component) {
        return component.taskRunner;
    }

    public static Provider userProviderOf(AppComponent component) {
        return component.userProvider;
    }

    public static Provider cacheFactoryOf(AppComponent component) {
        return component.cacheFactory;
    }

    /**
     * adPolicy() and the other getters that call get() draw from the same provider instances the
     * static accessors expose.
     */
    @Override
    public final AdPolicy adPolicy() {
        return adPolicy.get();
    }

    /**
     * A new RequestComponent is built on every call, bound to this component and the given
     * request; nothing is stored here.
     */
    @Override
    public final RequestComponent requestComponent(q_2 request) {
        return new RequestComponent(self, request);
    }

    @Override
    public final AdData adData() {
        // The AdData variants differ only by the integer passed: 8 here and 9 in secondaryAdData.
        return new AdData(self, 8);
    }

    @Override
    public final CacheSource cacheSource() {
        return cacheProvider.get();
    }

    @Override
    public final Executor executor() {
        return executorService.get();
    }

    @Override
    public final ScheduledExecutorService scheduledExecutor() {
        return scheduledExecutorService.get();
    }

    @Override
    public final ThreadPolicy threadPolicy() {
        return threadPolicy.get();
    }

    @Override
    public final ScheduledTaskRunner taskRunner() {
        // A new runner is built on every call from the executor and thread factory config; the
        // taskRunner provider field is not consulted.
        ScheduledExecutorService service = scheduledExecutorService.get();
        ThreadFactoryConfig config = threadFactory.get();
        return new ScheduledTaskRunner(service, config);
    }

    @Override
    public final DatabaseSource databaseSource() {
        return databaseProvider.get();
    }

    @Override
    public final AnalyticsProvider analyticsProvider() {
        return analyticsProvider.get();
    }

    @Override
    public final RequestSubcomponent requestSubcomponent() {
        // Each subcomponent method allocates a fresh object around self. The primary, secondary
        // and tertiary variants of one class pass 0, 1 and 2.
        return new RequestSubcomponent(self);
    }

    @Override
    public final ViewSubcomponent primaryViewSubcomponent() {
        return new ViewSubcomponent(self, 0);
    }

    @Override
    public final FormatSubcomponent secondaryFormatSubcomponent() {
        return new FormatSubcomponent(self, 1);
    }

    @Override
    public final FormatSubcomponent primaryFormatSubcomponent() {
        return new FormatSubcomponent(self, 0);
    }

    @Override
    public final EventSubcomponent primaryEventSubcomponent() {
        return new EventSubcomponent(self, 0);
    }

    @Override
    public final SessionHandle sessionHandle() {
        // A new SessionHandle is built around this component on each call, separate from the
        // sessionHandle provider field.
        return new SessionHandle(self);
    }

    @Override
    public final ViewSubcomponent secondaryViewSubcomponent() {
        return new ViewSubcomponent(self, 1);
    }

    @Override
    public final TaskSubcomponent taskSubcomponent() {
        return new TaskSubcomponent(self);
    }

    @Override
    public final FormatSubcomponent tertiaryFormatSubcomponent() {
        return new FormatSubcomponent(self, 2);
    }

    @Override
    public final EventSubcomponent secondaryEventSubcomponent() {
        return new EventSubcomponent(self, 1);
    }

    @Override
    public final AdData secondaryAdData() {
        return new AdData(self, 9);
    }

    @Override
    public final AdsProvider adsProvider() {
        // Returns the value of the provider named inAppPurchaseProvider, built from
        // PurchaseProviderImpl in the constructor.
        return inAppPurchaseProvider.get();
    }

    @Override
    public final DebugCheck debugCheck() {
        return debugCheck.get();
    }

    @Override
    public final UuidSource uuidSource() {
        return uuidSource.get();
    }

    @Override
    public final ResultSource<UserRecord> userRecords() {
        return userProvider.get();
    }
}
