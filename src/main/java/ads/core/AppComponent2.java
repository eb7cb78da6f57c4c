/*
 * Builds a graph of providers for banners, events, state, push, consent, purchases, themes, pages
 * and routing, all in one constructor pass. The constructor reads the AppComponent,
 * ContextComponent, ViewModule and NetworkModule arguments plus an AdData value, and stores the
 * resulting providers in public final fields. Later factories take earlier fields as inputs, so
 * the order of assignments follows the order of dependencies. Listener sets are built from two
 * lists, one of single providers and one of collection providers. routerHolder is created before
 * the route providers that use it and is handed the route controller provider only at the end, and
 * routeController() reads it back.
 */
package ads.core;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import consent.ConsentListener;
import factory.TripleFactory;
import modules.ModuleBuilder;
import permission.PermissionHost;

/**
 * Every field is public final and set once in the constructor, so the graph cannot be rebuilt or
 * replaced on an existing instance. Of the four overridden accessors, only routeController() reads
 * from the graph.
 */
public final class AppComponent2 extends BaseComponent {

    /**
     * The constructor keeps these module references, but not its AdData argument, which goes only
     * to the session, ad, ad request and id factories.
     */
    public final AppComponent appModule;
    public final ContextComponent contextModule;
    /**
     * The builder is created here rather than passed in, and is shared by three bindings:
     * daoFactory, logFactory and consentListenerProvider.
     */
    public final ModuleBuilder builder;
    public final ViewModule viewModule;
    public final NetworkModule network;

    public final bs1<Settings> settingsProvider;
    public final bs1<Session> sessionProvider;
    public final bs1<JSONObject> remoteConfigProvider;
    public final bs1<Clock> clockProvider;
    public final bs1<TimerState> timerProvider;
    public final bs1<JSONObject> jsonProvider;
    public final bs1<Cache> cacheProvider;
    public final bs1<Storage> storageProvider;
    public final bs1<Loader> loaderProvider;
    public final bs1<Request> requestProvider;
    /**
     * This field is typed as a provider of a Set, which is why it goes into the collection list
     * when listenersProvider is built, not into the single-provider list.
     */
    public final bs1<Set<ListenerHolder<Interceptor>>> interceptorsProvider;
    /**
     * This field is declared as a raw bs1, so the compiler treats anything read from it as Object.
     * It feeds both daoFactory and logFactory.
     */
    public final bs1 sourceProvider;
    public final bs1<ListenerHolder<Interceptor>> daoProvider;
    public final bs1<Set<ListenerHolder<Interceptor>>> listenersProvider;
    public final bs1<Dispatcher> dispatcherProvider;

    public final bs1<Scheduler> schedulerProvider;
    public final bs1<ListenerHolder<BannerListener>> handlerProvider;
    public final bs1<Ad> adProvider;
    public final bs1<AdRequest> adRequestProvider;
    public final bs1<AdLoader> adLoaderProvider;
    public final bs1<View> viewProvider;
    public final bs1<Banner> bannerProvider;
    public final bs1<ListenerHolder<BannerListener>> bannerListenerProvider;
    public final bs1<Set<ListenerHolder<BannerListener>>> bannerListenersProvider;
    public final bs1<Analytics> analyticsProvider;

    public final bs1<Event> eventProvider;
    public final bs1<EventTracker> eventTrackerProvider;
    public final bs1<ListenerHolder<BatchListener>> sendProvider;
    public final bs1<ListenerHolder<BatchListener>> retryProvider;
    public final bs1<ListenerHolder<BatchListener>> batchProvider;
    public final bs1<Set<ListenerHolder<BatchListener>>> batchListenersProvider;
    public final bs1<Uploader> uploaderProvider;
    /**
     * Despite its name, this holds a Set of state listeners, and it is added to stateCollections
     * alongside the context module's state listener sets.
     */
    public final bs1<Set<ListenerHolder<StateListener>>> filterProvider;

    public final bs1<ListenerHolder<StateListener>> sampleProvider;
    public final bs1<ListenerHolder<StateListener>> pollProvider;
    public final bs1<ListenerHolder<PushListener>> pushProvider;
    public final bs1<PushToken> pushTokenProvider;
    public final bs1<ListenerHolder<PushListener>> pushListenerProvider;
    public final bs1<Set<ListenerHolder<PushListener>>> pushListenersProvider;
    public final bs1<PushHandler> pushHandlerProvider;
    public final bs1<ListenerHolder<StateListener>> notifyProvider;
    public final bs1<ListenerHolder<StateListener>> notifyListenerProvider;

    public final bs1<Lifecycle> lifecycleProvider;
    public final bs1<State> stateProvider;
    public final bs1<ListenerHolder<StateListener>> stateListenerProvider;
    public final bs1<Set<ListenerHolder<StateListener>>> stateListenersProvider;
    public final bs1<StateHolder> stateHolderProvider;
    public final bs1<Report> reportProvider;
    public final bs1<ListenerHolder<Report>> reportListenerProvider;
    public final bs1<Set<ListenerHolder<Report>>> reportListenersProvider;
    public final bs1<ReportHolder> reportHolderProvider;
    public final bs1<ListenerHolder<CrashListener>> crashProvider;
    public final bs1<Set<ListenerHolder<CrashListener>>> crashListenersProvider;
    public final bs1<CrashHolder> crashHolderProvider;
    public final bs1<ListenerHolder<LogListener>> logProvider;
    public final bs1<ListenerHolder<LogListener>> logListenerProvider;
    public final bs1<Set<ListenerHolder<LogListener>>> logListenersProvider;
    public final bs1<LogHolder> logHolderProvider;
    public final bs1<Consent> consentProvider;
    public final bs1<ListenerHolder<ConsentListener>> consentListenerProvider;
    public final bs1<ListenerHolder<ConsentListener>> consentChangeProvider;
    public final bs1<Set<ListenerHolder<ConsentListener>>> consentListenersProvider;
    public final bs1<ConsentHolder> consentHolderProvider;
    public final bs1<Set<ListenerHolder<PermissionHost.Listener>>> permissionListenersProvider;
    public final bs1<Permission> permissionProvider;
    public final bs1<ListenerHolder<RewardListener>> rewardProvider;
    public final bs1<Set<ListenerHolder<RewardListener>>> rewardListenersProvider;
    public final bs1<RewardHolder> rewardHolderProvider;
    public final bs1<ListenerHolder<PurchaseListener>> purchaseProvider;
    public final bs1<ListenerHolder<PurchaseListener>> purchaseListenerProvider;
    public final bs1<Set<ListenerHolder<PurchaseListener>>> purchaseListenersProvider;
    public final bs1<PurchaseHolder> purchaseHolderProvider;
    public final bs1<ListenerHolder<RestoreListener>> restoreProvider;
    public final bs1<Set<ListenerHolder<RestoreListener>>> restoreListenersProvider;
    public final bs1<RestoreHolder> restoreHolderProvider;
    public final bs1<String> idProvider;
    public final bs1<Identity> identityProvider;
    public final bs1<Set<ListenerHolder<IdentityListener>>> identityListenersProvider;
    public final bs1<IdentityHolder> identityHolderProvider;

    public final bs1<SessionManager> sessionManagerProvider;
    public final bs1<LocaleSource> localeProvider;
    public final bs1<Theme> themeProvider;
    public final bs1<Set<ListenerHolder<ThemeListener>>> themeListenersProvider;
    /**
     * This is a Set-typed provider, so it joins contextModule.themeListeners in the collection
     * list of themeListenersProvider, which has no single providers.
     */
    public final bs1<Set<ListenerHolder<ThemeListener>>> themeListProvider;
    public final bs1<Resolver> themeResolverProvider;
    public final bs1<ThemeManager> themeManagerProvider;

    public final bs1<PageManager> pageManagerProvider;
    public final bs1<Cache> pageProvider;
    public final bs1<PageCache> pageCacheProvider;
    public final bs1<PageLoader> pageLoaderProvider;
    public final bs1<PageListener> pageListenerProvider;
    public final bs1<Navigation> navigationProvider;
    public final bs1<Route> routeProvider;

    public final bs1<Router> routerProvider;
    /**
     * routerHolder is typed as a provider of RouteController but is built as an rr1. The five
     * route providers receive it before any controller provider is given to it.
     */
    public final bs1<RouteController> routerHolder;
    public final bs1<RouteListener> routeListenerProvider;
    public final bs1<RouteChange> routeChangeProvider;
    public final bs1<RouteStart> routeStartProvider;
    public final bs1<RouteEnd> routeEndProvider;
    public final bs1<RouteState> routeStateProvider;
    public final bs1<AdWindow> windowProvider;
    public final bs1<AdDialog> dialogProvider;
    public final bs1<Resolver> toastProvider;
    public final bs1<SnackbarHost> snackbarProvider;
    public final bs1<AdMenu> menuProvider;

    /**
     * If appModule is null, construction fails at the first field read, appModule.configLoader. If
     * contextModule is null, it fails at contextModule.contextProvider in the storage binding.
     * viewModule, network and appConfigData are only passed on here and are not dereferenced.
     */
    public AppComponent2(AppComponent appModule, ContextComponent contextModule, AdData appConfigData, ViewModule viewModule, NetworkModule network) {
        this.appModule = appModule;
        this.contextModule = contextModule;
        this.builder = new ModuleBuilder(8);
        this.viewModule = viewModule;
        this.network = network;
        // Scoped bindings are wrapped in sr1 unless they already are one.
        bs1 settingsFactory = new SingleSourceFactory(appModule.configLoader, 11);
        // Reading a blank final field by its simple name before it is assigned is a compile error.
        // So if a binding is moved above one of its inputs, the build breaks; it does not silently
        // pass null.
        settingsProvider = !(settingsFactory instanceof sr1) ? new sr1<>(settingsFactory) : settingsFactory;

        // The session binding is assigned directly, without the sr1 check applied to the scoped
        // bindings, and many later factories reuse this same provider object.
        sessionProvider = new SessionFactory(appConfigData);
        remoteConfigProvider = new RemoteConfigFactory(network);
        // The clock combines session and remote config, so both must be assigned first.
        // timerProvider then takes the wrapped clock rather than the raw factory.
        bs1 clockFactory = new PairFactory(sessionProvider, remoteConfigProvider, 14);
        clockProvider = !(clockFactory instanceof sr1) ? new sr1<>(clockFactory) : clockFactory;
        timerProvider = new TimerFactory(network, clockProvider);
        bs1 jsonFactory = new LinkedFactory(network, timerProvider);
        jsonProvider = !(jsonFactory instanceof sr1) ? new sr1<>(jsonFactory) : jsonFactory;
        // The cache factory mixes appModule.contextProvider with jsonProvider, and storage below
        // uses contextModule.contextProvider. The two context providers are distinct inputs and
        // are not interchangeable here.
        bs1 cacheFactory = new QuadFactory(sessionProvider, appModule.contextProvider, jsonProvider, CacheDefaults.INSTANCE, 0);
        cacheProvider = !(cacheFactory instanceof sr1) ? new sr1<>(cacheFactory) : cacheFactory;
        bs1 storageFactory = new BiFactory(contextModule.contextProvider, cacheProvider, 1);
        storageProvider = !(storageFactory instanceof sr1) ? new sr1<>(storageFactory) : storageFactory;
        bs1 loaderFactory = new TripleFactory(cacheProvider, settingsProvider, LoaderDefaults.INSTANCE, 4);
        loaderProvider = !(loaderFactory instanceof sr1) ? new sr1<>(loaderFactory) : loaderFactory;

        // The request binding needs settings, storage and loader to be assigned already, plus the
        // executor service and thread factory from appModule.
        bs1 requestFactory = new QuintFactory(settingsProvider, storageProvider, appModule.executorService, loaderProvider, appModule.threadFactory, 1);
        requestProvider = !(requestFactory instanceof sr1) ? new sr1<>(requestFactory) : requestFactory;
        // The interceptors, filter (trailing 5) and theme list (trailing 7) factories take the
        // same three inputs: request, ExecutorDefaults.INSTANCE and json. Only the trailing
        // integer differs, 6 here, so changing it changes which binding is produced from identical
        // inputs.
        bs1 interceptorsFactory = new TripleFactory(requestProvider, ExecutorDefaults.INSTANCE, jsonProvider, 6);
        interceptorsProvider = !(interceptorsFactory instanceof sr1) ? new sr1<>(interceptorsFactory) : interceptorsFactory;
        bs1 sourceFactory = new TripleFactory(contextModule.baseContextProvider, sessionProvider, appModule.policyProvider, 18);
        sourceProvider = !(sourceFactory instanceof sr1) ? new sr1<>(sourceFactory) : sourceFactory;
        bs1 daoFactory = new LinkedFactory(builder, sourceProvider);
        daoProvider = !(daoFactory instanceof sr1) ? new sr1<>(daoFactory) : daoFactory;
        // These list capacities match the number of adds that follow: one single provider and
        // three collection providers.
        ArrayList daoProviders = new ArrayList<>(1);
        ArrayList interceptorCollections = new ArrayList<>(3);
        interceptorCollections.add(contextModule.defaultInterceptors);
        interceptorCollections.add(contextModule.extraInterceptors);
        interceptorCollections.add(interceptorsProvider);
        daoProviders.add(daoProvider);
        // The set provider gets the single-provider list first and the Set-typed list second, and
        // it is not wrapped. The dispatcher below wraps a SingleSourceFactory over it.
        listenersProvider = new zr1<>(daoProviders, interceptorCollections);
        bs1 dispatcherFactory = new SingleSourceFactory(listenersProvider, 19);
        dispatcherProvider = !(dispatcherFactory instanceof sr1) ? new sr1<>(dispatcherFactory) : dispatcherFactory;

        bs1 schedulerSource = SchedulerDefaults.INSTANCE;
        // Even this shared singleton goes through the same instanceof check as a built factory.
        // The scheduler is reused by the handler, retry, poll, push, crash, consent change and
        // purchase bindings and by the session manager.
        schedulerProvider = !(schedulerSource instanceof sr1) ? new sr1<>(schedulerSource) : schedulerSource;
        bs1 handlerFactory = new PairFactory(schedulerProvider, appModule.executorService, 8);
        // The handler is one of seven scheduler and executor pairs. Handler (Pair, 8), retry (Bi,
        // 6), poll (Pair, 9), push (Pair, 11), crash (Bi, 9), consent change (Pair, 10) and
        // purchase (Bi, 7) are told apart only by factory class and trailing integer.
        handlerProvider = !(handlerFactory instanceof sr1) ? new sr1<>(handlerFactory) : handlerFactory;

        // Ad and ad request come straight from appConfigData and are left unwrapped. The ad loader
        // below needs adRequestProvider, so it must be assigned first.
        adProvider = new AdFactory(appConfigData);
        adRequestProvider = new AdRequestFactory(appConfigData);
        bs1 adLoaderFactory = new QuadFactory(appModule.eventSource, appModule.dataSource, sessionProvider, adRequestProvider, 28);
        adLoaderProvider = !(adLoaderFactory instanceof sr1) ? new sr1<>(adLoaderFactory) : adLoaderFactory;

        // The cast through the raw bs1 type lets a factory whose declared type parameter differs
        // be stored in a typed field. Because of erasure, no element type is checked at run time,
        // so a mismatch would surface only where a value is read.
        viewProvider = (bs1<View>) (bs1) new ViewFactory(viewModule);
        // The banner factory takes twelve inputs plus a trailing 0, including viewProvider and
        // adLoaderProvider, which is why those two are assigned just before it.
        bs1 bannerFactory = new BannerFactory(contextModule.contextProvider, ExecutorDefaults.INSTANCE, appModule.executorService, appModule.scheduledExecutorService, adProvider, sessionProvider, contextModule.bannerSettingsProvider, adLoaderProvider, viewProvider, appModule.idSource, contextModule.bannerOptionsProvider, appModule.counterCacheProvider, 0);
        bannerProvider = !(bannerFactory instanceof sr1) ? new sr1<>(bannerFactory) : bannerFactory;
        // bannerProvider feeds five listener bindings, each paired with ExecutorDefaults.INSTANCE:
        // banner listener (Bi, 4), batch (Pair, 5), notify listener (Bi, 5), log listener (Pair,
        // 7) and purchase listener (Pair, 6).
        bannerListenerProvider = (bs1<ListenerHolder<BannerListener>>) (bs1) new BiFactory(bannerProvider, ExecutorDefaults.INSTANCE, 4);
        // Adds to the two lists are interleaved, but within each list the order is fixed:
        // bannerListener, then handler, then bannerListenerProvider, for three singles and two
        // collections.
        ArrayList bannerProviders = new ArrayList<>(3);
        ArrayList bannerCollections = new ArrayList<>(2);
        bannerProviders.add(contextModule.bannerListener);
        bannerCollections.add(contextModule.defaultBannerListeners);
        bannerCollections.add(contextModule.extraBannerListeners);
        bannerProviders.add(handlerProvider);
        bannerProviders.add(bannerListenerProvider);
        bannerListenersProvider = new zr1<>(bannerProviders, bannerCollections);
        // Analytics wraps the banner listener set and is later an input to consent, the dialog and
        // the menu. So banner bindings must be built before those three.
        bs1 analyticsFactory = new SingleSourceFactory(bannerListenersProvider, 20);
        analyticsProvider = !(analyticsFactory instanceof sr1) ? new sr1<>(analyticsFactory) : analyticsFactory;

        // The event and tracker factories share the placement provider, ad, session and event
        // source. The tracker also takes a cache provider and a key provider.
        bs1 eventFactory = new EventFactory(contextModule.contextProvider, appModule.placementProvider, appModule.adSource, adProvider, sessionProvider, appModule.eventSource, 1);
        eventProvider = !(eventFactory instanceof sr1) ? new sr1<>(eventFactory) : eventFactory;
        bs1 eventTrackerFactory = new TrackerFactory(contextModule.contextProvider, appModule.placementProvider, adProvider, sessionProvider, appModule.eventSource, appModule.cacheProvider, contextModule.keyProvider, 2);
        eventTrackerProvider = !(eventTrackerFactory instanceof sr1) ? new sr1<>(eventTrackerFactory) : eventTrackerFactory;
        // The send, sample (16), reward (14) and restore (13) factories share the shape event,
        // ExecutorDefaults.INSTANCE and tracker, and differ only in the trailing integer, 15 here.
        bs1 sendFactory = new TripleFactory(eventProvider, ExecutorDefaults.INSTANCE, eventTrackerProvider, 15);
        sendProvider = !(sendFactory instanceof sr1) ? new sr1<>(sendFactory) : sendFactory;
        bs1 retryFactory = new BiFactory(schedulerProvider, appModule.executorService, 6);
        retryProvider = !(retryFactory instanceof sr1) ? new sr1<>(retryFactory) : retryFactory;
        batchProvider = (bs1<ListenerHolder<BatchListener>>) (bs1) new PairFactory(bannerProvider, ExecutorDefaults.INSTANCE, 5);

        // These capacities match the adds: five singles (two from the context module, then send,
        // retry and batch) and two collections.
        ArrayList batchProviders = new ArrayList<>(5);
        ArrayList batchCollections = new ArrayList<>(2);
        batchProviders.add(contextModule.primaryBatchListener);
        batchProviders.add(contextModule.secondaryBatchListener);
        batchCollections.add(contextModule.defaultBatchListeners);
        batchCollections.add(contextModule.extraBatchListeners);
        batchProviders.add(sendProvider);
        batchProviders.add(retryProvider);
        batchProviders.add(batchProvider);
        batchListenersProvider = new zr1<>(batchProviders, batchCollections);
        // The uploader wraps the batch listener set and is later consumed by the theme manager,
        // the dialog and the menu.
        bs1 uploaderFactory = new SingleSourceFactory(batchListenersProvider, 17);
        uploaderProvider = !(uploaderFactory instanceof sr1) ? new sr1<>(uploaderFactory) : uploaderFactory;

        bs1 filterFactory = new TripleFactory(requestProvider, ExecutorDefaults.INSTANCE, jsonProvider, 5);
        filterProvider = !(filterFactory instanceof sr1) ? new sr1<>(filterFactory) : filterFactory;
        bs1 sampleFactory = new TripleFactory(eventProvider, ExecutorDefaults.INSTANCE, eventTrackerProvider, 16);
        sampleProvider = !(sampleFactory instanceof sr1) ? new sr1<>(sampleFactory) : sampleFactory;
        bs1 pollFactory = new PairFactory(schedulerProvider, appModule.executorService, 9);
        pollProvider = !(pollFactory instanceof sr1) ? new sr1<>(pollFactory) : pollFactory;
        bs1 pushFactory = new PairFactory(schedulerProvider, appModule.executorService, 11);
        pushProvider = !(pushFactory instanceof sr1) ? new sr1<>(pushFactory) : pushFactory;
        // As with the scheduler, this shared singleton is checked and wrapped. It feeds the push
        // listener and the route controller.
        bs1 pushTokenSource = PushTokenDefaults.INSTANCE;
        pushTokenProvider = !(pushTokenSource instanceof sr1) ? new sr1<>(pushTokenSource) : pushTokenSource;
        pushListenerProvider = (bs1<ListenerHolder<PushListener>>) (bs1) new BiFactory(pushTokenProvider, ExecutorDefaults.INSTANCE, 13);
        // Push uses two singles (push and push listener) and one collection,
        // contextModule.pushListeners.
        ArrayList pushProviders = new ArrayList<>(2);
        ArrayList pushCollections = new ArrayList<>(1);
        pushCollections.add(contextModule.pushListeners);
        pushProviders.add(pushProvider);
        pushProviders.add(pushListenerProvider);
        pushListenersProvider = new zr1<>(pushProviders, pushCollections);
        // The push handler combines the push listener set with the session, and notifyProvider is
        // built from this handler, so push must be complete before the state section.
        bs1 pushHandlerFactory = new BiFactory(pushListenersProvider, sessionProvider, 10);
        pushHandlerProvider = !(pushHandlerFactory instanceof sr1) ? new sr1<>(pushHandlerFactory) : pushHandlerFactory;
        notifyProvider = (bs1<ListenerHolder<StateListener>>) (bs1) new BiFactory(pushHandlerProvider, ExecutorDefaults.INSTANCE, 2);
        notifyListenerProvider = (bs1<ListenerHolder<StateListener>>) (bs1) new BiFactory(bannerProvider, ExecutorDefaults.INSTANCE, 5);

        // The lifecycle provider is assigned directly and reused by state, navigation, router, the
        // route listener factories, the theme manager and the route controller.
        lifecycleProvider = new LifecycleFactory(viewModule);
        bs1 stateFactory = new PairFactory(
                lifecycleProvider,
                timerProvider
                ,16
        );
        stateProvider = !(stateFactory instanceof sr1) ? new sr1<>(stateFactory) : stateFactory;
        stateListenerProvider = (bs1<ListenerHolder<StateListener>>) (bs1) new StateListenerFactory(network, stateProvider);
        // These capacities match the adds: seven singles and three collections, the third
        // collection being the Set-typed filterProvider.
        ArrayList stateProviders = new ArrayList<>(7);
        ArrayList stateCollections = new ArrayList<>(3);
        stateProviders.add(contextModule.primaryStateListener);
        stateProviders.add(contextModule.secondaryStateListener);
        stateCollections.add(contextModule.defaultStateListeners);
        stateCollections.add(contextModule.extraStateListeners);
        stateCollections.add(filterProvider);
        stateProviders.add(sampleProvider);
        stateProviders.add(pollProvider);
        stateProviders.add(notifyProvider);
        stateProviders.add(notifyListenerProvider);
        stateProviders.add(stateListenerProvider);
        stateListenersProvider = new zr1<>(stateProviders, stateCollections);
        // The state holder wraps the state listener set and is later an input to the theme
        // manager.
        bs1 stateHolderFactory = new SingleSourceFactory(stateListenersProvider, 18);
        stateHolderProvider = !(stateHolderFactory instanceof sr1) ? new sr1<>(stateHolderFactory) : stateHolderFactory;

        bs1 reportFactory = new PairFactory(sessionProvider, appModule.dataSource, 12);
        reportProvider = !(reportFactory instanceof sr1) ? new sr1<>(reportFactory) : reportFactory;
        reportListenerProvider = (bs1<ListenerHolder<Report>>) (bs1) new BiFactory(reportProvider, ExecutorDefaults.INSTANCE, 3);
        // Report uses one single provider and one collection.
        ArrayList reportProviders = new ArrayList<>(1);
        ArrayList reportCollections = new ArrayList<>(1);
        reportCollections.add(contextModule.reportListeners);
        reportProviders.add(reportListenerProvider);
        reportListenersProvider = new zr1<>(reportProviders, reportCollections);
        // HolderFactory is reused for report (1), crash (0) and route (7) with different inputs,
        // told apart by the trailing integer.
        bs1 reportHolderFactory = new HolderFactory(reportListenersProvider, 1);
        reportHolderProvider = !(reportHolderFactory instanceof sr1) ? new sr1<>(reportHolderFactory) : reportHolderFactory;

        bs1 crashFactory = new BiFactory(schedulerProvider, appModule.executorService, 9);
        crashProvider = !(crashFactory instanceof sr1) ? new sr1<>(crashFactory) : crashFactory;
        // Crash contributes only its scheduler-based provider plus contextModule.crashListeners.
        ArrayList crashProviders = new ArrayList<>(1);
        ArrayList crashCollections = new ArrayList<>(1);
        crashCollections.add(contextModule.crashListeners);
        crashProviders.add(crashProvider);
        crashListenersProvider = new zr1<>(crashProviders, crashCollections);
        bs1 crashHolderFactory = new HolderFactory(crashListenersProvider, 0);
        crashHolderProvider = !(crashHolderFactory instanceof sr1) ? new sr1<>(crashHolderFactory) : crashHolderFactory;

        // The log binding and consentListenerProvider both use BuilderFactory with the shared
        // builder. This one takes sourceProvider and trailing 1, and consent takes consentProvider
        // and trailing 0.
        bs1 logFactory = new BuilderFactory(builder, sourceProvider, 1);
        logProvider = !(logFactory instanceof sr1) ? new sr1<>(logFactory) : logFactory;
        logListenerProvider = (bs1<ListenerHolder<LogListener>>) (bs1) new PairFactory(bannerProvider, ExecutorDefaults.INSTANCE, 7);
        // These capacities match the adds: six singles (four context log listeners, then
        // logProvider and logListenerProvider) and three collections.
        ArrayList logProviders = new ArrayList<>(6);
        ArrayList logCollections = new ArrayList<>(3);
        logProviders.add(contextModule.firstLogListener);
        logProviders.add(contextModule.secondLogListener);
        logProviders.add(contextModule.thirdLogListener);
        logCollections.add(contextModule.defaultLogListeners);
        logCollections.add(contextModule.extraLogListeners);
        logCollections.add(contextModule.moreLogListeners);
        logProviders.add(contextModule.fourthLogListener);
        logProviders.add(logProvider);
        logProviders.add(logListenerProvider);
        logListenersProvider = new zr1<>(logProviders, logCollections);
        bs1 logHolderFactory = new SingleSourceFactory(logListenersProvider, 21);
        logHolderProvider = !(logHolderFactory instanceof sr1) ? new sr1<>(logHolderFactory) : logHolderFactory;

        // Consent depends on analytics, which depends on the banner listener set, so consent
        // cannot move above the banner section.
        bs1 consentFactory = new SingleSourceFactory(analyticsProvider, 15);
        consentProvider = !(consentFactory instanceof sr1) ? new sr1<>(consentFactory) : consentFactory;
        // This binding is assigned without the sr1 check, unlike the consent change binding next
        // to it.
        consentListenerProvider = new BuilderFactory(builder, consentProvider, 0);
        bs1 consentChangeFactory = new PairFactory(schedulerProvider, appModule.executorService, 10);
        consentChangeProvider = !(consentChangeFactory instanceof sr1) ? new sr1<>(consentChangeFactory) : consentChangeFactory;
        ArrayList consentProviders = new ArrayList<>(2);
        ArrayList consentCollections = new ArrayList<>(1);
        consentCollections.add(contextModule.consentListeners);
        consentProviders.add(consentListenerProvider);
        consentProviders.add(consentChangeProvider);
        consentListenersProvider = new zr1<>(consentProviders, consentCollections);
        bs1 consentHolderFactory = new SingleSourceFactory(consentListenersProvider, 24);
        consentHolderProvider = !(consentHolderFactory instanceof sr1) ? new sr1<>(consentHolderFactory) : consentHolderFactory;

        // Permission contributes no single providers; its set comes only from
        // contextModule.permissionListeners.
        List permissionProviders = Collections.emptyList();
        ArrayList permissionCollections = new ArrayList<>(1);
        permissionCollections.add(contextModule.permissionListeners);
        permissionListenersProvider = new zr1<>(permissionProviders, permissionCollections);
        bs1 permissionFactory = new PermissionFactory(permissionListenersProvider);
        permissionProvider = !(permissionFactory instanceof sr1) ? new sr1<>(permissionFactory) : permissionFactory;
        bs1 rewardFactory = new TripleFactory(eventProvider, ExecutorDefaults.INSTANCE, eventTrackerProvider, 14);
        rewardProvider = !(rewardFactory instanceof sr1) ? new sr1<>(rewardFactory) : rewardFactory;
        ArrayList rewardProviders = new ArrayList<>(1);
        // Reward has the opposite layout: one single provider and no collections.
        List rewardCollections = Collections.emptyList();
        rewardProviders.add(rewardProvider);
        rewardListenersProvider = new zr1<>(rewardProviders, rewardCollections);
        bs1 rewardHolderFactory = new SingleSourceFactory(rewardListenersProvider, 26);
        rewardHolderProvider = !(rewardHolderFactory instanceof sr1) ? new sr1<>(rewardHolderFactory) : rewardHolderFactory;

        bs1 purchaseFactory = new BiFactory(schedulerProvider, appModule.executorService, 7);
        purchaseProvider = !(purchaseFactory instanceof sr1) ? new sr1<>(purchaseFactory) : purchaseFactory;
        purchaseListenerProvider = (bs1<ListenerHolder<PurchaseListener>>) (bs1) new PairFactory(bannerProvider, ExecutorDefaults.INSTANCE, 6);
        ArrayList purchaseProviders = new ArrayList<>(2);
        ArrayList purchaseCollections = new ArrayList<>(1);
        purchaseCollections.add(contextModule.purchaseListeners);
        purchaseProviders.add(purchaseProvider);
        purchaseProviders.add(purchaseListenerProvider);
        purchaseListenersProvider = new zr1<>(purchaseProviders, purchaseCollections);
        // The purchase holder is left unwrapped and becomes the first input of the restore holder
        // below, so purchase must precede restore.
        purchaseHolderProvider = new PurchaseHolderFactory(purchaseListenersProvider);

        bs1 restoreFactory = new TripleFactory(eventProvider, ExecutorDefaults.INSTANCE, eventTrackerProvider, 13);
        restoreProvider = !(restoreFactory instanceof sr1) ? new sr1<>(restoreFactory) : restoreFactory;
        ArrayList restoreProviders = new ArrayList<>(1);
        // Restore, like reward, has one single provider and no collections.
        List restoreCollections = Collections.emptyList();
        restoreProviders.add(restoreProvider);
        restoreListenersProvider = new zr1<>(restoreProviders, restoreCollections);
        bs1 restoreHolderFactory = new QuadFactory(purchaseHolderProvider, restoreListenersProvider, ExecutorDefaults.INSTANCE, appModule.scheduledExecutorService, 5);
        restoreHolderProvider = !(restoreHolderFactory instanceof sr1) ? new sr1<>(restoreHolderFactory) : restoreHolderFactory;

        // The id provider comes from appConfigData and feeds identity and the route listener,
        // change and start factories.
        idProvider = new IdFactory(appConfigData);
        identityProvider = new IdentityFactory(sessionProvider, idProvider, contextModule.identitySourceProvider, adRequestProvider);
        ArrayList identityProviders = new ArrayList<>(1);
        ArrayList identityCollections = new ArrayList<>(1);
        identityCollections.add(contextModule.identityListeners);
        identityProviders.add(contextModule.identityListener);
        // The identity set has one single provider, contextModule.identityListener, and one
        // collection.
        identityListenersProvider = new zr1<>(identityProviders, identityCollections);
        identityHolderProvider = new IdentityHolderFactory(identityListenersProvider);

        // The session manager takes eight inputs, including the dispatcher, log holder and
        // identity holder, so it must come after all three sections that produce them.
        sessionManagerProvider = new SessionManagerFactory(
                adProvider,
                sessionProvider,
                dispatcherProvider,
                logHolderProvider,
                contextModule.sessionSourceProvider,
                identityProvider,
                schedulerProvider,
                identityHolderProvider

        );

        // The locale provider is built from network and is reused by theme, page loader and page
        // listener.
        localeProvider = new LocaleFactory(network);
        bs1 themeFactory = new PairFactory(localeProvider, appModule.threadFactory, 15);
        themeProvider = !(themeFactory instanceof sr1) ? new sr1<>(themeFactory) : themeFactory;
        bs1 themeListFactory = new TripleFactory(requestProvider, ExecutorDefaults.INSTANCE, jsonProvider, 7);
        themeListProvider = !(themeListFactory instanceof sr1) ? new sr1<>(themeListFactory) : themeListFactory;
        List themeProviders = Collections.emptyList();
        ArrayList themeCollections = new ArrayList<>(2);
        themeCollections.add(contextModule.themeListeners);
        themeCollections.add(themeListProvider);
        themeListenersProvider = new zr1<>(themeProviders, themeCollections);
        bs1 themeResolverFactory = new TripleFactory(contextModule.baseContextProvider, themeListenersProvider, sessionProvider, 19);
        themeResolverProvider = !(themeResolverFactory instanceof sr1) ? new sr1<>(themeResolverFactory) : themeResolverFactory;
        // The theme manager takes seventeen inputs plus a trailing 0, drawing on state holder,
        // uploader, crash holder, request and theme resolver, so it sits after all of those.
        bs1 themeManagerFactory = new ThemeManagerFactory(
                contextModule.baseContextProvider,
                contextModule.themeSourceProvider,
                remoteConfigProvider,
                localeProvider,
                lifecycleProvider,
                appModule.idSource,
                stateHolderProvider,
                uploaderProvider,
                crashHolderProvider,
                sessionProvider,
                appModule.contextProvider,
                contextModule.environmentProvider,
                requestProvider,
                themeProvider,
                appModule.threadFactory,
                themeResolverProvider,
                appModule.dataSource,
                0);
        themeManagerProvider = !(themeManagerFactory instanceof sr1) ? new sr1<>(themeManagerFactory) : themeManagerFactory;

        // The page manager depends on the wrapped theme manager and is itself an input to the page
        // loader and the route controller.
        pageManagerProvider = new PageManagerFactory(network, themeManagerProvider);
        // The page binding is typed Cache like cacheProvider and also uses CacheDefaults.INSTANCE,
        // but it is a separate provider with different inputs.
        bs1 pageFactory = new PairFactory(appModule.contextProvider, CacheDefaults.INSTANCE, 13);
        pageProvider = !(pageFactory instanceof sr1) ? new sr1<>(pageFactory) : pageFactory;
        bs1 pageCacheFactory = new QuadFactory(pageProvider, appModule.executorService, contextModule.baseContextProvider, appModule.threadFactory, 7);
        pageCacheProvider = !(pageCacheFactory instanceof sr1) ? new sr1<>(pageCacheFactory) : pageCacheFactory;
        pageLoaderProvider = (bs1<PageLoader>) (bs1) new QuadFactory(contextModule.pageSourceProvider, localeProvider, pageCacheProvider, pageManagerProvider, 8);
        pageListenerProvider = (bs1<PageListener>) (bs1) new BiFactory(contextModule.pageSourceProvider, localeProvider, 14);
        navigationProvider = new NavigationFactory(lifecycleProvider);
        bs1 routeFactory = new HolderFactory(navigationProvider, 7);
        routeProvider = !(routeFactory instanceof sr1) ? new sr1<>(routeFactory) : routeFactory;
        // ExecutorDefaults.INSTANCE is cast to the raw bs1 type here. That cast is checked at run
        // time, so construction throws ClassCastException if the instance is not a bs1.
        routerProvider = new RouterFactory(contextModule.platformProvider, contextModule.environmentProvider, timerProvider, lifecycleProvider, pageLoaderProvider, pageListenerProvider, appModule.executorService, (bs1) ExecutorDefaults.INSTANCE, routeProvider);
        // routerHolder must exist before the route listener, change, start, end and state
        // factories, because each takes it as an input while the controller it will receive
        // depends on them.
        routerHolder = new rr1<>();
        // Listener (23), change (22) and start (24) take the same three inputs and differ only in
        // the trailing integer. The end binding drops idProvider.
        bs1 routeListenerFactory = new TripleFactory(idProvider, routerHolder, lifecycleProvider, 23);
        routeListenerProvider = !(routeListenerFactory instanceof sr1) ? new sr1<>(routeListenerFactory) : routeListenerFactory;
        bs1 routeChangeFactory = new TripleFactory(idProvider, routerHolder, lifecycleProvider, 22);
        routeChangeProvider = !(routeChangeFactory instanceof sr1) ? new sr1<>(routeChangeFactory) : routeChangeFactory;
        bs1 routeStartFactory = new TripleFactory(idProvider, routerHolder, lifecycleProvider, 24);
        routeStartProvider = !(routeStartFactory instanceof sr1) ? new sr1<>(routeStartFactory) : routeStartFactory;
        bs1 routeEndFactory = new PairFactory(routerHolder, lifecycleProvider, 17);
        routeEndProvider = !(routeEndFactory instanceof sr1) ? new sr1<>(routeEndFactory) : routeEndFactory;
        bs1 routeStateFactory = new QuadFactory(contextModule.contextProvider, lifecycleProvider, routerProvider, routerHolder, 9);
        routeStateProvider = !(routeStateFactory instanceof sr1) ? new sr1<>(routeStateFactory) : routeStateFactory;
        windowProvider = new WindowFactory(viewModule, contextModule.contextProvider, contextModule.environmentProvider);

        // TrackerFactory is reused here with dialog inputs and trailing 0, distinct from the event
        // tracker binding that uses trailing 2.
        bs1 dialogFactory = new TrackerFactory(
                uploaderProvider,
                analyticsProvider,
                contextModule.dialogSourceProvider,
                consentHolderProvider,
                contextModule.rewardSourceProvider,
                sessionProvider,
                adRequestProvider,
                0
        );
        dialogProvider = !(dialogFactory instanceof sr1) ? new sr1<>(dialogFactory) : dialogFactory;
        bs1 toastFactory = new BiFactory(contextModule.baseContextProvider, sessionProvider, 12);
        toastProvider = !(toastFactory instanceof sr1) ? new sr1<>(toastFactory) : toastFactory;
        bs1 snackbarFactory = new TripleFactory(appModule.executorService, pageCacheProvider, toastProvider, 21);
        snackbarProvider = !(snackbarFactory instanceof sr1) ? new sr1<>(snackbarFactory) : snackbarFactory;
        // EventFactory is likewise reused for the menu with trailing 0, while the event binding
        // above uses 1.
        bs1 menuFactory = new EventFactory(
                uploaderProvider,
                analyticsProvider,
                contextModule.dialogSourceProvider,
                consentHolderProvider,
                contextModule.rewardSourceProvider,
                crashHolderProvider,
                0
        );
        menuProvider = !(menuFactory instanceof sr1) ? new sr1<>(menuFactory) : menuFactory;

        // The route controller is built last because it consumes nineteen providers, among them
        // the five route bindings that already hold routerHolder.
        bs1 routeControllerFactory = new RouteControllerFactory(
                sessionManagerProvider,
                appModule.executorService,
                lifecycleProvider,
                pageManagerProvider,
                routerProvider,
                timerProvider,
                contextModule.themeSourceProvider,
                routeListenerProvider,
                routeChangeProvider,
                routeStartProvider,
                routeEndProvider,
                routeStateProvider,
                windowProvider,
                appModule.idSource,
                appModule.contextProvider,
                contextModule.contextProvider,
                routeProvider,
                pushTokenProvider,
                appModule.settingsSource
        );
        // The controller provider goes through the same wrapping check before rr1.b receives it
        // with routerHolder. Nothing may follow that needs the holder before this call.
        rr1.b(routerHolder, !(routeControllerFactory instanceof sr1) ? new sr1<>(routeControllerFactory) : routeControllerFactory);
    }

    @Override
    public final Dispatcher dispatcher() {
        throw null;
    }

    @Override
    public final OutputComponent outputComponent() {
        throw null;
    }

    @Override
    public final LoaderComponent loaderComponent() {
        throw null;
    }

    /**
     * The result comes from routerHolder, so it relies on the constructor having reached the final
     * rr1.b call.
     */
    @Override
    public final RouteController routeController() {
        return routerHolder.a();
    }
}
