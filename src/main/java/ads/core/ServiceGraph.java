/*
 * Builds the provider graph behind one ad: the constructor turns the app-level component, the
 * context component, the ad data and the holder pool into a chain of providers, and the overriding
 * methods at the bottom hand out finished dispatchers, coordinators and a presenter by calling
 * get() on those providers. Each provider is created only after every provider it takes, so the
 * constructor body runs in dependency order. Listener dispatchers follow one pattern: ListenerPair
 * providers and set providers are gathered into a SetFactory, which then feeds a dispatcher
 * factory. Several objects are shared across branches: one ListenerStore, the holder pool, the ad
 * data and the main-thread executor appear in many factories.
 */
package ads.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import collection.SizedCache;
import events.EventSource;
import factory.TernaryFactory;
import media.MediaListener;
import pool.ObjectPool;
import settings.ConfigHolder;
import store.ListenerStore;
import time.TimeSource;

/**
 * Every field is final and assigned once in the constructor, so the set of providers and caches is
 * fixed for the life of the instance. The BaseComponent overrides only read from these fields.
 */
public final class ServiceGraph extends BaseComponent {

  /**
   * core is read for executors, the time source, loggers, the ping sender, version and app info,
   * the memory cache and the lifecycle monitor.
   */
  public final AppComponent core;
  /**
   * context is read for Android contexts, the package name, device info, config providers and the
   * externally contributed listener providers and listener sets.
   */
  public final ContextComponent context;
  /**
   * One ListenerStore instance is shared by three factories: signalsProvider, bufferProvider and
   * playerProvider.
   */
  public final ListenerStore registry;
  public final AdData adData;
  public final HolderPool holderPool;
  /**
   * counterCache is passed only to the factory behind configHolder.
   */
  public final CounterCache counterCache;
  /**
   * requestCache is passed only to the factory behind statsProvider.
   */
  public final SizedCache requestCache;
  /**
   * dataProvider is an AdResponseFactory over adData and is not wrapped in CachedProvider; most
   * branches of the graph take it as an input.
   */
  public final Provider<AdResponse> dataProvider;
  public final Provider contextProvider;
  public final Provider<ListenerPair<TrackingListener>> signalsProvider;
  public final Provider<RequestParams> requestProvider;
  public final Provider<JSONObject> jsonProvider;
  public final Provider<AdSettings> settingsProvider;
  public final Provider<WebViewHelper> webViewProvider;
  public final Provider<TimeoutPolicy> timeoutProvider;
  public final Provider<AdLoader> adLoaderProvider;
  public final Provider<Set<ListenerPair<TrackingListener>>> rewardProvider;
  public final Provider<AdHost> mainHandler;
  public final Provider<AdClock> clockProvider;
  public final Provider<ListenerPair<TrackingListener>> configProvider;
  public final Provider<Set<ListenerPair<TrackingListener>>> listProvider;
  public final Provider<TrackingDispatcher> trackerProvider;
  public final Provider<CompositeListener> executorsProvider;
  public final Provider<ListenerPair<AdStateListener>> sdkProvider;
  public final Provider<AdConfig> bannerProvider;
  public final Provider<AdTargeting> interstitialProvider;
  public final Provider<AdSchedule> scheduleProvider;
  public final Provider<View> viewProvider;
  public final Provider<AdEventRelay> signalProvider;
  public final Provider<ListenerPair<AdStateListener>> fetchProvider;
  public final Provider<ImpressionTracker> imageProvider;
  public final Provider<FrameTracker> frameProvider;
  public final Provider<ListenerPair<MediationListener>> clientProvider;
  public final Provider<ListenerPair<MediationListener>> inventoryProvider;
  public final Provider<ListenerPair<ViewStateListener>> viewabilityProvider;
  public final Provider<Set<ListenerPair<ViewStateListener>>> viewsProvider;
  public final Provider<ViewStateDispatcher> viewState;
  public final Provider<ListenerPair<MediationListener>> videoProvider;
  public final Provider<ListenerPair<MediationListener>> nativeProvider;
  public final Provider<Set<ListenerPair<MediationListener>>> adCacheProvider;
  public final Provider<Set<ListenerPair<MediationListener>>> providerSet;
  public final Provider<MediationDispatcher> mediationProvider;
  public final Provider<BidMonitor> bidProvider;
  public final Provider<Set<ListenerPair<AdStateListener>>> bidderSetProvider;
  public final Provider<DisplayInfo> displayProvider;
  public final Provider<View> adViewProvider;
  public final Provider<ConsentMonitor> consentProvider;
  public final Provider<ListenerPair<AdStateListener>> loaderProvider;
  public final Provider<Set<ListenerPair<AdStateListener>>> adapterSetProvider;
  public final Provider<AdStateDispatcher> adStateProvider;
  public final Provider<ListenerPair<TokenListener>> paramsProvider;
  public final Provider<ListenerPair<TokenListener>> timeoutsProvider;
  public final Provider<ListenerPair<TokenListener>> cacheKeyProvider;
  public final Provider<Set<ListenerPair<TokenListener>>> signalSet;
  public final Provider<TokenDispatcher> tokenProvider;
  public final Provider<MetadataListener> metaProvider;
  public final Provider<ListenerPair<MetadataListener>> metaDataProvider;
  public final Provider<Set<ListenerPair<MetadataListener>>> metaSet;
  public final Provider<MetadataDispatcher> eventsProvider;
  public final Provider<ListenerPair<FillListener>> pingProvider;
  public final Provider<Set<ListenerPair<FillListener>>> pingSet;
  public final Provider<FillDispatcher> fillProvider;
  public final Provider<ListenerPair<ReportListener>> bufferProvider;
  public final Provider<ListenerPair<ReportListener>> streamProvider;
  public final Provider<DataSourceMonitor> dataSourceProvider;
  public final Provider<ListenerPair<ReportListener>> cacheLoader;
  public final Provider<ListenerPair<ReportListener>> fileProvider;
  public final Provider<Set<ListenerPair<ReportListener>>> bufferSet;
  public final Provider<ReportDispatcher> reportProvider;
  public final Provider<AdRenderer> rendererProvider;
  public final Provider<ListenerPair<MediaListener>> playerProvider;
  public final Provider<ListenerPair<MediaListener>> playerEventProvider;
  public final Provider<Set<ListenerPair<MediaListener>>> playerSet;
  public final Provider<ListenerPair<MediaListener>> playerFactory;
  public final Provider<Set<ListenerPair<MediaListener>>> playerSetCache;
  public final Provider<MediaDispatcher> mediaProvider;
  public final Provider<Set<ListenerPair<EventSource.Listener>>> eventSet;
  public final Provider<ConfigEventDispatcher> configMapProvider;
  public final Provider<ListenerPair<AuctionListener>> nativeAdProvider;
  public final Provider<Set<ListenerPair<AuctionListener>>> bidderProvider;
  public final Provider<Set<ListenerPair<AuctionListener>>> bidderSet;
  public final Provider<AuctionDispatcher> auctionProvider;
  public final Provider<ListenerPair<SignalListener>> reporterProvider;
  public final Provider<ListenerPair<SignalListener>> tokenResolver;
  public final Provider<Set<ListenerPair<SignalListener>>> pingResolver;
  public final Provider<Set<ListenerPair<SignalListener>>> resolverSet;
  public final Provider<SignalDispatcher> signalReader;
  public final Provider<ListenerPair<FrameListener>> frameFactory;
  public final Provider<Set<ListenerPair<FrameListener>>> frameSet;
  public final Provider<SignalCoordinator> cacheAdapter;
  public final Provider<ConsentListener> consentSource;
  public final Provider<Set<ListenerPair<ConsentListener>>> consentSourceSet;
  public final Provider<Set<ListenerPair<ConsentListener>>> consentSet;
  public final Provider<ConsentDispatcher> consentHolder;
  public final Provider<MediationMonitor> mediationHolder;
  public final Provider<TimeoutMonitor> timeoutHolder;
  public final Provider<ListenerPair<AdListener>> adProvider;
  public final Provider<Set<ListenerPair<AdListener>>> adSet;
  public final Provider<AdDispatcher> adHolder;
  public final Provider<Set<ListenerPair<DataSourceListener>>> dataSourceSet;
  public final Provider<Set<ListenerPair<DataSourceListener>>> dataSourceSetMerged;
  public final Provider<DataSourceDispatcher> dataSourceHolder;
  public final Provider<AdStats> statsProvider;
  public final Provider<ConfigHolder> configHolder;
  public final Provider<ListenerPair<BannerListener>> bannerSource;
  public final Provider<Set<ListenerPair<BannerListener>>> bannerSet;
  public final Provider<BannerDispatcher> bannerHolder;
  public final Provider<BidCoordinator> bidProviderHolder;
  public final Provider<AuctionCoordinator> auctionSource;

  /**
   * core and context are dereferenced as soon as the wiring starts (context.appContext and
   * core.objectPool), so a null in either fails with NullPointerException during construction.
   * Every later step reads fields assigned earlier in this body, so moving a step above the steps
   * that produce its inputs breaks the wiring.
   */
  public ServiceGraph(AppComponent core, ContextComponent context, AdData adData,
                      HolderPool holderPool) {

    this.core = core;
    this.context = context;
    this.registry = new ListenerStore(8);
    // adState is a local pool of size 3. Only configProvider receives it, so unlike registry it is
    // not reachable from any other branch.
    ObjectPool adState = new ObjectPool(3);
    this.adData = adData;
    this.holderPool = holderPool;
    this.counterCache = new CounterCache(5);
    this.requestCache = new SizedCache(8);
    // The ad response provider is created first because the next factories, and many after them,
    // take it.
    this.dataProvider = new AdResponseFactory(adData);
    Provider<Context> caps = context.appContext;
    Provider<ObjectPool> filter = core.objectPool;
    // contextProvider is built from the app context, the ad response and the core object pool.
    // Both registry-based factories below pair it with the shared registry.
    Provider ads = new TernaryFactory(caps, this.dataProvider, filter, 18);
    Object uninitialized = CachedProvider.UNINITIALIZED;
    // Each factory is wrapped in a caching provider unless it already is one.
    this.contextProvider = (ads instanceof CachedProvider) ? ads : new CachedProvider<>(ads);
    Provider native_ = new RegistryListenerFactory(this.registry, this.contextProvider);
    // signalsProvider pairs the shared registry with contextProvider and later becomes one of the
    // single providers in the tracking listener set.
    this.signalsProvider = (native_ instanceof CachedProvider) ? native_ : new CachedProvider<>(native_);
    Provider<RequestSource> misc = core.requestSource;
    Provider fetcher = new UnaryFactory(misc, 11);
    this.requestProvider = (fetcher instanceof CachedProvider) ? fetcher : new CachedProvider<>(fetcher);
    Provider legacy = new UnaryFactory(this.dataProvider, 12);
    this.jsonProvider = (legacy instanceof CachedProvider) ? legacy : new CachedProvider<>(legacy);
    Provider<VersionInfo> result = core.versionInfo;
    Provider<String> related = context.packageName;
    // events and metrics are only aliases of requestProvider and jsonProvider. They are reused
    // below under these names: events for timeoutProvider and adLoaderProvider, metrics for
    // rewardProvider and adCacheProvider.
    Provider<RequestParams> events = this.requestProvider;
    Provider<JSONObject> metrics = this.jsonProvider;
    // settingsProvider combines the ad response, version info, the JSON provider and the package
    // name, in that argument order, with trailing 0.
    Provider privacy = new QuaternaryFactory(this.dataProvider, result, metrics, related, 0);
    this.settingsProvider = (privacy instanceof CachedProvider) ? privacy : new CachedProvider<>(privacy);
    Provider<Context> appName = context.uiContext;
    // webViewProvider uses the UI context, not the app context, together with settingsProvider.
    Provider extension = new BinaryFactory(appName, this.settingsProvider, 1);
    this.webViewProvider = (extension instanceof CachedProvider) ? extension : new CachedProvider<>(extension);
    // TaskExecutors.DEFAULT is passed as a value, not as a provider, into the timeout policy
    // factory.
    TaskExecutor uid = TaskExecutors.DEFAULT;
    Provider searchContext = new TernaryFactory(this.settingsProvider, events, uid, 4);
    this.timeoutProvider = (searchContext instanceof CachedProvider) ? searchContext : new CachedProvider<>(searchContext);
    Provider<Executor> iteration = core.backgroundExecutor;
    Provider<TimeSource> version1 = core.timeSource;
    // adLoaderProvider needs request params, the web view helper, the background executor, the
    // timeout policy and the time source. It then feeds rewardProvider, adCacheProvider,
    // playerSet, dataSourceSet and the bid coordinator factory.
    Provider view = new QuinaryFactory(events, this.webViewProvider, iteration, this.timeoutProvider, version1, 1);
    this.adLoaderProvider = (view instanceof CachedProvider) ? view : new CachedProvider<>(view);
    // reward holds MainExecutors.MAIN and is the executor argument in most listener pairs below,
    // such as fetchProvider, clientProvider, videoProvider, nativeProvider, metaDataProvider,
    // streamProvider and tokenResolver, and in coordinators such as bidProvider and cacheAdapter.
    MainExecutor reward = MainExecutors.MAIN;
    Provider cache = new TernaryFactory(this.adLoaderProvider, reward, metrics, 6);
    this.rewardProvider = (cache instanceof CachedProvider) ? cache : new CachedProvider<>(cache);
    // mainHandler and clockProvider are the factories themselves, with no CachedProvider wrapper,
    // so each get() on them goes straight to the factory. clockProvider takes mainHandler as its
    // input.
    this.mainHandler = new AdHostFactory(holderPool);
    this.clockProvider = new AdClockFactory(this.mainHandler);
    // The double cast through raw Provider is unchecked. It always compiles and never fails at
    // runtime because generics are erased, so an element of the wrong type would only surface as
    // ClassCastException where a caller uses the value. The same cast is used for the other
    // listener pair and set providers below.
    this.configProvider = (Provider<ListenerPair<TrackingListener>>) (Provider) new RegistryListenerFactory(adState, this.clockProvider);
    int meta = SetFactory.SIZE_HINT;
    // Single-listener providers go in the first list, set providers in the second.
    ArrayList mimeType = new ArrayList<>(2);
    ArrayList adType = new ArrayList<>(3);
    adType.add(context.trackingListeners);
    adType.add(context.moreTrackingListeners);
    mimeType.add(this.signalsProvider);
    adType.add(this.rewardProvider);
    mimeType.add(this.configProvider);
    // Following the rule above, the single providers are signalsProvider and configProvider, and
    // the set providers are two context sets plus rewardProvider. That makes 2 and 3 entries,
    // matching the list capacities.
    this.listProvider = new SetFactory<>(mimeType, adType);
    Provider migration = new UnaryFactory(this.listProvider, 19);
    // The resulting TrackingDispatcher is returned by trackingDispatcher(), used by presenter(),
    // and also feeds the consent branch through consentSource.
    this.trackerProvider = (migration instanceof CachedProvider) ? migration : new CachedProvider<>(migration);
    Provider threads = CompositeListenerFactory.INSTANCE;
    // The one CompositeListener from this provider is paired with the background executor seven
    // times: PairedFactory with 8, 9, 11 and 10, and BinaryFactory with 6, 9 and 7. This yields
    // the sdk, inventory, viewability, player event, timeouts, ping and reporter listener pairs.
    this.executorsProvider = (threads instanceof CachedProvider) ? threads : new CachedProvider<>(threads);
    // pid is the same core.backgroundExecutor provider that later lines pass directly.
    Provider<Executor> pid = core.backgroundExecutor;
    Provider android4 = new PairedFactory(this.executorsProvider, pid, 8);
    this.sdkProvider = (android4 instanceof CachedProvider) ? android4 : new CachedProvider<>(android4);
    this.bannerProvider = new AdConfigFactory(adData);
    this.interstitialProvider = new AdTargetingFactory(adData);
    // scheduleProvider takes the ping sender, event logger, ad response and targeting, and is then
    // one of the thirteen inputs to the event relay.
    Provider lastTime2 = new QuaternaryFactory(core.pingSender, core.eventLogger, this.dataProvider, this.interstitialProvider, 28);
    this.scheduleProvider = (lastTime2 instanceof CachedProvider) ? lastTime2 : new CachedProvider<>(lastTime2);
    this.viewProvider = (Provider<View>) (Provider) new AdViewFactory(holderPool);
    // The event relay takes twelve dependencies plus a trailing 0. signalProvider is later paired
    // with the main executor in five places: fetchProvider, nativeProvider, cacheKeyProvider,
    // streamProvider and tokenResolver.
    Provider geoHash = new AdEventRelayFactory(context.uiContext, reward, core.backgroundExecutor, core.scheduledExecutor,
        this.bannerProvider, this.dataProvider, context.sessionTracker, this.scheduleProvider, this.viewProvider,
        core.performanceReporter, context.viewabilityChecker, core.counterCache, 0);
    this.signalProvider = (geoHash instanceof CachedProvider) ? geoHash : new CachedProvider<>(geoHash);
    this.fetchProvider = (Provider<ListenerPair<AdStateListener>>) (Provider) new BinaryFactory(this.signalProvider, reward, 4);
    // imageProvider and frameProvider share the UI context, process info, banner config, ad
    // response and ping sender. frameProvider also takes app info and the SDK version, and
    // imageProvider also takes the request logger.
    Provider timestamp = new SenaryFactory(context.uiContext, core.processInfo, core.requestLogger, this.bannerProvider,
        this.dataProvider, core.pingSender, 1);
    this.imageProvider = (timestamp instanceof CachedProvider) ? timestamp : new CachedProvider<>(timestamp);
    Provider ia = new SeptenaryFactory(context.uiContext, core.processInfo, this.bannerProvider, this.dataProvider,
        core.pingSender, core.appInfo, context.sdkVersion, 2);
    this.frameProvider = (ia instanceof CachedProvider) ? ia : new CachedProvider<>(ia);
    // The same TernaryFactory over imageProvider, reward and frameProvider is built four times.
    // The only argument that changes is the trailing integer: 16 here, 15 for paramsProvider, 14
    // for nativeAdProvider and 13 for frameFactory.
    Provider screenshot = new TernaryFactory(this.imageProvider, reward, this.frameProvider, 16);
    this.clientProvider = (screenshot instanceof CachedProvider) ? screenshot : new CachedProvider<>(screenshot);
    Provider jm = new PairedFactory(this.executorsProvider, core.backgroundExecutor, 9);
    this.inventoryProvider = (jm instanceof CachedProvider) ? jm : new CachedProvider<>(jm);
    Provider devices = new PairedFactory(this.executorsProvider, core.backgroundExecutor, 11);
    this.viewabilityProvider = (devices instanceof CachedProvider) ? devices : new CachedProvider<>(devices);
    ArrayList code = new ArrayList<>(1);
    ArrayList id = new ArrayList<>(1);
    id.add(context.viewStateListeners);
    code.add(this.viewabilityProvider);
    // viewsProvider has one single provider (viewabilityProvider) and one set (the context's
    // view-state listeners).
    this.viewsProvider = new SetFactory<>(code, id);
    Provider testMode = new BinaryFactory(this.viewsProvider, this.dataProvider, 10);
    // viewState combines that listener set with the ad response. videoProvider then wraps the
    // resulting dispatcher as a mediation listener pair on the main executor.
    this.viewState = (testMode instanceof CachedProvider) ? testMode : new CachedProvider<>(testMode);
    this.videoProvider = (Provider<ListenerPair<MediationListener>>) (Provider) new BinaryFactory(this.viewState, reward, 2);
    this.nativeProvider = (Provider<ListenerPair<MediationListener>>) (Provider) new BinaryFactory(this.signalProvider, reward, 5);
    // This has the same inputs as rewardProvider, where metrics is jsonProvider. Only the trailing
    // integer differs: 5 here and 6 there, with 8 for playerSet and 7 for dataSourceSet.
    Provider channels = new TernaryFactory(this.adLoaderProvider, reward, metrics, 5);
    this.adCacheProvider = (channels instanceof CachedProvider) ? channels : new CachedProvider<>(channels);
    ArrayList receipt = new ArrayList<>(6);
    ArrayList token5 = new ArrayList<>(3);
    receipt.add(context.firstMediationListener);
    receipt.add(context.secondMediationListener);
    token5.add(context.mediationListeners);
    token5.add(context.moreMediationListeners);
    receipt.add(this.clientProvider);
    receipt.add(this.inventoryProvider);
    receipt.add(this.videoProvider);
    receipt.add(this.nativeProvider);
    token5.add(this.adCacheProvider);
    // The mediation set has six single providers (two from context plus client, inventory, video
    // and native) and three sets. The capacities 6 and 3 match these counts.
    this.providerSet = new SetFactory<>(receipt, token5);
    Provider hotAdServiceList = new UnaryFactory(this.providerSet, 18);
    this.mediationProvider = (hotAdServiceList instanceof CachedProvider) ? hotAdServiceList : new CachedProvider<>(hotAdServiceList);
    // bidProvider depends on the mediation dispatcher, so building it pulls in the whole mediation
    // listener set. Its output is later exposed through holderPool in bidderSetProvider (2),
    // bidderProvider (0), pingResolver (0) and presenter().
    Provider profile4 = new QuaternaryFactory(this.mediationProvider, this.dataProvider, core.scheduledExecutor, reward, 4);
    this.bidProvider = (profile4 instanceof CachedProvider) ? profile4 : new CachedProvider<>(profile4);
    this.bidderSetProvider = (Provider<Set<ListenerPair<AdStateListener>>>) (Provider) new HolderSetFactory(holderPool, this.bidProvider, 2);
    this.displayProvider = new DisplayInfoFactory(holderPool, context.uiContext, context.deviceInfo);
    this.adViewProvider = new ContainerViewFactory(holderPool);
    // The consent monitor is built from display info, the UI context, network state, the container
    // view and the ads config. presenter() also pairs it with the background executor.
    Provider versionName2 = new QuinaryFactory(this.displayProvider, context.uiContext, core.networkState, this.adViewProvider,
        context.adsConfig, 4);
    this.consentProvider = (versionName2 instanceof CachedProvider) ? versionName2 : new CachedProvider<>(versionName2);
    // loaderProvider combines holderPool, the consent monitor and the main executor, and has no
    // trailing integer.
    this.loaderProvider = (Provider<ListenerPair<AdStateListener>>) (Provider) new TrioFactory(holderPool, this.consentProvider, reward);
    ArrayList sid = new ArrayList<>(5);
    ArrayList partnerName5 = new ArrayList<>(3);
    sid.add(context.firstAdStateListener);
    partnerName5.add(context.adStateListeners);
    partnerName5.add(context.moreAdStateListeners);
    sid.add(context.secondAdStateListener);
    sid.add(this.sdkProvider);
    sid.add(this.fetchProvider);
    partnerName5.add(this.bidderSetProvider);
    sid.add(this.loaderProvider);
    // The ad state set has five single providers (two from context plus sdk, fetch and loader) and
    // three sets (two from context plus bidderSetProvider).
    this.adapterSetProvider = new SetFactory<>(sid, partnerName5);
    Provider artSet = new UnaryFactory(this.adapterSetProvider, 20);
    // adStateProvider later feeds rendererProvider, timeoutHolder and both coordinator factories.
    this.adStateProvider = (artSet instanceof CachedProvider) ? artSet : new CachedProvider<>(artSet);
    Provider capid = new TernaryFactory(this.imageProvider, reward, this.frameProvider, 15);
    this.paramsProvider = (capid instanceof CachedProvider) ? capid : new CachedProvider<>(capid);
    Provider workflow8 = new BinaryFactory(this.executorsProvider, core.backgroundExecutor, 6);
    this.timeoutsProvider = (workflow8 instanceof CachedProvider) ? workflow8 : new CachedProvider<>(workflow8);
    this.cacheKeyProvider = (Provider<ListenerPair<TokenListener>>) (Provider) new PairedFactory(this.signalProvider, reward, 5);
    ArrayList question = new ArrayList<>(5);
    ArrayList sessionId7 = new ArrayList<>(2);
    question.add(context.firstTokenListener);
    question.add(context.secondTokenListener);
    sessionId7.add(context.tokenListeners);
    sessionId7.add(context.moreTokenListeners);
    question.add(this.paramsProvider);
    question.add(this.timeoutsProvider);
    question.add(this.cacheKeyProvider);
    // The token set has five single providers (two from context plus params, timeouts and
    // cacheKey) and two context sets.
    this.signalSet = new SetFactory<>(question, sessionId7);
    Provider tokenWriter = new UnaryFactory(this.signalSet, 17);
    this.tokenProvider = (tokenWriter instanceof CachedProvider) ? tokenWriter : new CachedProvider<>(tokenWriter);
    Provider info4 = new PairedFactory(this.dataProvider, core.eventLogger, 12);
    // metaProvider combines the ad response and the event logger. The next line turns it into a
    // listener pair on the main executor, which becomes the only single provider in metaSet.
    this.metaProvider = (info4 instanceof CachedProvider) ? info4 : new CachedProvider<>(info4);
    this.metaDataProvider = (Provider<ListenerPair<MetadataListener>>) (Provider) new BinaryFactory(this.metaProvider, reward, 3);
    ArrayList content = new ArrayList<>(1);
    ArrayList category2 = new ArrayList<>(1);
    category2.add(context.metadataListeners);
    content.add(this.metaDataProvider);
    this.metaSet = new SetFactory<>(content, category2);
    // DispatcherFactory is used for several dispatchers with different trailing integers: 1 here,
    // 0 for fill, 5 and 3 for consent, and 2 for the ad dispatcher.
    Provider eventWriter2 = new DispatcherFactory(this.metaSet, 1);
    this.eventsProvider = (eventWriter2 instanceof CachedProvider) ? eventWriter2 : new CachedProvider<>(eventWriter2);
    Provider end5 = new BinaryFactory(this.executorsProvider, core.backgroundExecutor, 9);
    this.pingProvider = (end5 instanceof CachedProvider) ? end5 : new CachedProvider<>(end5);
    ArrayList shortcutId7 = new ArrayList<>(1);
    ArrayList crypto4 = new ArrayList<>(1);
    crypto4.add(context.fillListeners);
    shortcutId7.add(this.pingProvider);
    this.pingSet = new SetFactory<>(shortcutId7, crypto4);
    Provider timerWriter2 = new DispatcherFactory(this.pingSet, 0);
    // The fill dispatcher has a single provider from the shared CompositeListener and one context
    // set. It feeds both the bid and auction coordinator factories.
    this.fillProvider = (timerWriter2 instanceof CachedProvider) ? timerWriter2 : new CachedProvider<>(timerWriter2);
    // bufferProvider is the third user of the shared registry, paired with contextProvider and
    // trailing 1. playerProvider below uses the same factory class with rendererProvider and
    // trailing 0.
    Provider videoPlayer = new RegistryPairFactory(this.registry, this.contextProvider, 1);
    this.bufferProvider = (videoPlayer instanceof CachedProvider) ? videoPlayer : new CachedProvider<>(videoPlayer);
    this.streamProvider = (Provider<ListenerPair<ReportListener>>) (Provider) new PairedFactory(this.signalProvider, reward, 7);
    Provider video2 = new QuinaryFactory(context.uiContext, this.mainHandler, this.dataProvider, core.versionInfo,
        context.adsConfig, 3);
    // dataSourceProvider is the one factory that takes mainHandler directly. Its output goes to
    // cacheLoader (HolderPairFactory, 1) and playerFactory (HolderSetFactory, 1).
    this.dataSourceProvider = (video2 instanceof CachedProvider) ? video2 : new CachedProvider<>(video2);
    this.cacheLoader = (Provider<ListenerPair<ReportListener>>) (Provider) new HolderPairFactory(holderPool, this.dataSourceProvider, 1);
    // fileProvider is not wrapped and has no trailing integer. The same QuintetFactory class
    // builds statsProvider below, with requestCache in place of holderPool and memoryCache in
    // place of device info.
    this.fileProvider = new QuintetFactory(holderPool, context.appContext, core.versionInfo, this.dataProvider, context.deviceInfo);
    ArrayList capid4 = new ArrayList<>(8);
    ArrayList impressionId4 = new ArrayList<>(3);
    capid4.add(context.firstReportListener);
    capid4.add(context.secondReportListener);
    capid4.add(context.thirdReportListener);
    impressionId4.add(context.reportListeners);
    impressionId4.add(context.moreReportListeners);
    impressionId4.add(context.extraReportListeners);
    capid4.add(context.fourthReportListener);
    capid4.add(this.bufferProvider);
    capid4.add(this.streamProvider);
    capid4.add(this.cacheLoader);
    capid4.add(this.fileProvider);
    // The report set has eight single providers (four from context plus buffer, stream,
    // cacheLoader and file) and three context sets. These match the capacities 8 and 3.
    this.bufferSet = new SetFactory<>(capid4, impressionId4);
    Provider trackerWriter2 = new UnaryFactory(this.bufferSet, 21);
    this.reportProvider = (trackerWriter2 instanceof CachedProvider) ? trackerWriter2 : new CachedProvider<>(trackerWriter2);
    Provider engine = new UnaryFactory(this.adStateProvider, 15);
    // The renderer is derived from the ad state dispatcher. presenter() uses it, and it is also
    // registered in the shared registry through playerProvider.
    this.rendererProvider = (engine instanceof CachedProvider) ? engine : new CachedProvider<>(engine);
    this.playerProvider = new RegistryPairFactory(this.registry, this.rendererProvider, 0);
    Provider subtitles = new PairedFactory(this.executorsProvider, core.backgroundExecutor, 10);
    this.playerEventProvider = (subtitles instanceof CachedProvider) ? subtitles : new CachedProvider<>(subtitles);
    Provider release = new TernaryFactory(this.adLoaderProvider, reward, this.jsonProvider, 8);
    this.playerSet = (release instanceof CachedProvider) ? release : new CachedProvider<>(release);
    this.playerFactory = (Provider<ListenerPair<MediaListener>>) (Provider) new HolderSetFactory(holderPool, this.dataSourceProvider, 1);
    ArrayList isVertical = new ArrayList<>(3);
    ArrayList analyticsEvent2 = new ArrayList<>(2);
    analyticsEvent2.add(context.mediaListeners);
    isVertical.add(this.playerProvider);
    isVertical.add(this.playerEventProvider);
    analyticsEvent2.add(this.playerSet);
    isVertical.add(this.playerFactory);
    // The media set has three single providers (player, player event, playerFactory) and two sets
    // (context media listeners and playerSet).
    this.playerSetCache = new SetFactory<>(isVertical, analyticsEvent2);
    Provider engineCache = new UnaryFactory(this.playerSetCache, 24);
    this.mediaProvider = (engineCache instanceof CachedProvider) ? engineCache : new CachedProvider<>(engineCache);
    List eventSet12 = Collections.emptyList();
    ArrayList buildType3 = new ArrayList<>(1);
    buildType3.add(context.configEventListeners);
    // eventSet takes no single providers and only the context's config event listener set.
    this.eventSet = new SetFactory<>(eventSet12, buildType3);
    Provider consentStorage2 = new ConfigEventDispatcherFactory(this.eventSet);
    this.configMapProvider = (consentStorage2 instanceof CachedProvider) ? consentStorage2 : new CachedProvider<>(consentStorage2);
    Provider modelNumber2 = new TernaryFactory(this.imageProvider, reward, this.frameProvider, 14);
    this.nativeAdProvider = (modelNumber2 instanceof CachedProvider) ? modelNumber2 : new CachedProvider<>(modelNumber2);
    this.bidderProvider = new HolderSetFactory(holderPool, this.bidProvider, 0);
    ArrayList acid = new ArrayList<>(1);
    ArrayList birthYear3 = new ArrayList<>(1);
    acid.add(this.nativeAdProvider);
    birthYear3.add(this.bidderProvider);
    // The auction listener set has one single provider (nativeAdProvider) and one set, which comes
    // from holderPool for the bid monitor.
    this.bidderSet = new SetFactory<>(acid, birthYear3);
    Provider auctionAdapter = new UnaryFactory(this.bidderSet, 26);
    this.auctionProvider = (auctionAdapter instanceof CachedProvider) ? auctionAdapter : new CachedProvider<>(auctionAdapter);
    Provider degree5 = new BinaryFactory(this.executorsProvider, core.backgroundExecutor, 7);
    this.reporterProvider = (degree5 instanceof CachedProvider) ? degree5 : new CachedProvider<>(degree5);
    this.tokenResolver = (Provider<ListenerPair<SignalListener>>) (Provider) new PairedFactory(this.signalProvider, reward, 6);
    this.pingResolver = new HolderPairFactory(holderPool, this.bidProvider, 0);
    ArrayList category9 = new ArrayList<>(2);
    ArrayList isOldApi2 = new ArrayList<>(2);
    isOldApi2.add(context.signalListeners);
    category9.add(this.reporterProvider);
    category9.add(this.tokenResolver);
    isOldApi2.add(this.pingResolver);
    this.resolverSet = new SetFactory<>(category9, isOldApi2);
    // signalReader is the SignalDispatcherFactory itself, with no CachedProvider wrapper. Its set
    // has two single providers (reporter, tokenResolver) and two sets.
    this.signalReader = new SignalDispatcherFactory(this.resolverSet);
    Provider sample5 = new TernaryFactory(this.imageProvider, reward, this.frameProvider, 13);
    this.frameFactory = (sample5 instanceof CachedProvider) ? sample5 : new CachedProvider<>(sample5);
    ArrayList metadata5 = new ArrayList<>(1);
    List genre3 = Collections.emptyList();
    metadata5.add(this.frameFactory);
    // frameSet has one single provider and no set providers.
    this.frameSet = new SetFactory<>(metadata5, genre3);
    // The signal coordinator combines the signal dispatcher, the frame set, the main executor and
    // the scheduled executor. presenter() and both auction paths use it.
    Provider scheduleRequestedBitmaps2 = new QuaternaryFactory(this.signalReader, this.frameSet, reward, core.scheduledExecutor, 5);
    this.cacheAdapter = (scheduleRequestedBitmaps2 instanceof CachedProvider) ? scheduleRequestedBitmaps2 : new CachedProvider<>(scheduleRequestedBitmaps2);
    // The consent branch is layered on the TrackingDispatcher: consentSource is a dispatcher over
    // trackerProvider (5), and consentSourceSet is a second dispatcher over consentSource (3),
    // cast to a set provider.
    Provider bid2 = new DispatcherFactory(this.trackerProvider, 5);
    this.consentSource = (bid2 instanceof CachedProvider) ? bid2 : new CachedProvider<>(bid2);
    this.consentSourceSet = (Provider<Set<ListenerPair<ConsentListener>>>) (Provider) new DispatcherFactory(this.consentSource, 3);
    List dispatcher4 = Collections.emptyList();
    ArrayList metadataHandler3 = new ArrayList<>(1);
    metadataHandler3.add(this.consentSourceSet);
    // consentSet has no single providers; its only set provider is consentSourceSet.
    this.consentSet = new SetFactory<>(dispatcher4, metadataHandler3);
    Provider sessionCache = new UnaryFactory(this.consentSet, 29);
    this.consentHolder = (sessionCache instanceof CachedProvider) ? sessionCache : new CachedProvider<>(sessionCache);
    // The object returned by mediationMonitor() is built from the media dispatcher and the consent
    // dispatcher.
    Provider sessionHolder = new BinaryFactory(this.mediaProvider, this.consentHolder, 11);
    this.mediationHolder = (sessionHolder instanceof CachedProvider) ? sessionHolder : new CachedProvider<>(sessionHolder);
    // timeoutHolder combines the ad state dispatcher and the ad response. Through adProvider, it
    // becomes the only member of adSet, which feeds adHolder.
    Provider assetCache = new PairedFactory(this.adStateProvider, this.dataProvider, 18);
    this.timeoutHolder = (assetCache instanceof CachedProvider) ? assetCache : new CachedProvider<>(assetCache);
    this.adProvider = (Provider<ListenerPair<AdListener>>) (Provider) new HolderPairFactory(holderPool, this.timeoutHolder, 2);
    ArrayList dataLoader = new ArrayList<>(1);
    List events14 = Collections.emptyList();
    dataLoader.add(this.adProvider);
    this.adSet = new SetFactory<>(dataLoader, events14);
    Provider sessionManager5 = new DispatcherFactory(this.adSet, 2);
    this.adHolder = (sessionManager5 instanceof CachedProvider) ? sessionManager5 : new CachedProvider<>(sessionManager5);
    Provider context22 = new TernaryFactory(this.adLoaderProvider, reward, this.jsonProvider, 7);
    this.dataSourceSet = (context22 instanceof CachedProvider) ? context22 : new CachedProvider<>(context22);
    List videoDataSource = Collections.emptyList();
    ArrayList redirect5 = new ArrayList<>(2);
    redirect5.add(context.dataSourceListeners);
    redirect5.add(this.dataSourceSet);
    // dataSourceSetMerged has no single providers and two sets: the context's data source
    // listeners and dataSourceSet. The holder below adds the app context and the ad response.
    this.dataSourceSetMerged = new SetFactory<>(videoDataSource, redirect5);
    Provider cimd = new TernaryFactory(context.appContext, this.dataSourceSetMerged, this.dataProvider, 19);
    this.dataSourceHolder = (cimd instanceof CachedProvider) ? cimd : new CachedProvider<>(cimd);
    Provider buildConfig2 = new QuintetFactory(this.requestCache, context.appContext, core.versionInfo, this.dataProvider,
        core.memoryCache);
    // statsProvider and configHolder are the only consumers of requestCache and counterCache.
    // configHolder takes statsProvider, and both then feed the bid coordinator.
    this.statsProvider = (buildConfig2 instanceof CachedProvider) ? buildConfig2 : new CachedProvider<>(buildConfig2);
    Provider creationTime2 = new TrioFactory(this.counterCache, context.appContext, this.statsProvider);
    this.configHolder = (creationTime2 instanceof CachedProvider) ? creationTime2 : new CachedProvider<>(creationTime2);
    // bannerSource depends only on holderPool and the background executor (3), not on any other
    // provider in this graph.
    this.bannerSource = (Provider<ListenerPair<BannerListener>>) (Provider) new HolderPairFactory(holderPool, core.backgroundExecutor, 3);
    ArrayList level15 = new ArrayList<>(1);
    ArrayList partnerId6 = new ArrayList<>(1);
    partnerId6.add(context.bannerListeners);
    level15.add(this.bannerSource);
    this.bannerSet = new SetFactory<>(level15, partnerId6);
    Provider empty4 = new UnaryFactory(this.bannerSet, 25);
    this.bannerHolder = (empty4 instanceof CachedProvider) ? empty4 : new CachedProvider<>(empty4);
    // The bid coordinator needs seventeen providers plus trailing 1, so it comes near the end,
    // after the token, ad state, media, data source, loader, config, stats, banner and fill
    // providers exist.
    Provider heroInfo = new BidCoordinatorFactory(this.tokenProvider, this.adStateProvider, context.eventEmitter,
        this.mediaProvider, context.auctionConfig, core.backgroundExecutor, this.dataSourceHolder, this.adLoaderProvider,
        this.configHolder, this.statsProvider, core.performanceReporter, this.bannerHolder, core.pingSender,
        core.eventLogger, core.requestLogger, core.appInfo, this.fillProvider, 1);
    this.bidProviderHolder = (heroInfo instanceof CachedProvider) ? heroInfo : new CachedProvider<>(heroInfo);
    // The eleven inputs here appear in the same order as the arguments auctionSession() passes to
    // AuctionSession, so the two lists should change together.
    Provider auctionFactory = new AuctionCoordinatorFactory(this.tokenProvider, this.fillProvider, this.mediationProvider,
        this.adStateProvider, this.reportProvider, this.cacheAdapter, context.auctionConfig, this.configMapProvider,
        this.mediaProvider, this.adHolder, this.auctionProvider);
    this.auctionSource = (auctionFactory instanceof CachedProvider) ? auctionFactory : new CachedProvider<>(auctionFactory);
  }

  /**
   * Builds a new AdPresenter on every call. Some parts come from providers (tracking, report,
   * composite listener, bid and consent monitors, signal coordinator, renderer, plus context and
   * core providers). ClickReporter, both FrozenSets, OpenDispatcher, ImpressionDispatcher and
   * AdEventCoordinator are constructed here, so they are never shared between presenters.
   */
  @Override
  public final AdPresenter presenter() {
    // config and response are cast from adData fields. A value of another type throws
    // ClassCastException here, before any dispatcher is fetched.
    AdConfig config = (AdConfig) this.adData.config;
    com.google.android.gms.internal.ads.c1_2.h(config);
    AdResponse response = (AdResponse) this.adData.response;
    com.google.android.gms.internal.ads.c1_2.h(response);
    TrackingDispatcher trackingDispatcher = this.trackerProvider.get();
    ReportDispatcher reportDispatcher = this.reportProvider.get();
    AdEventLogger eventLogger = this.context.baseModule.eventLogger;
    // adData.response is read again here for the click reporter, and a third time near the end for
    // the presenter itself.
    AdResponse clickResponse = (AdResponse) this.adData.response;
    com.google.android.gms.internal.ads.c1_2.h(clickResponse);
    String requestId = this.adData.requestId();
    UrlPinger urlPinger = this.context.urlPinger.get();
    AdTargeting targeting = this.adData.targeting();
    // The click reporter is built from the response, the request id, the URL pinger and the
    // targeting read just above.
    ClickReporter clickReporter = new ClickReporter(clickResponse, requestId, urlPinger, targeting);
    CompositeListener compositeListener = this.executorsProvider.get();
    int capacityHint = FrozenSet.CAPACITY_HINT;
    // The open listener set starts with every pair from baseModule.openListeners. It then adds the
    // context's OpenListener, which is registered to run on AdExecutors.UI.
    FrozenSetBuilder openListeners = new FrozenSetBuilder<>(2);
    openListeners.addAll(this.context.baseModule.openListeners);
    OpenListener openListener = this.context.openListener.get();
    ListeningExecutor uiExecutor = AdExecutors.UI;
    com.google.android.gms.internal.ads.c1_2.h(uiExecutor);
    openListeners.add(new ListenerPair<>(openListener, uiExecutor));
    FrozenSet openSet = openListeners.build();
    OpenDispatcher openDispatcher = new OpenDispatcher(openSet);
    // AdEventCoordinator receives the eight parts in this order: config, response, tracking and
    // report dispatchers, logger, click reporter, composite listener, and open dispatcher.
    AdEventCoordinator eventCoordinator = new AdEventCoordinator(config, response, trackingDispatcher, reportDispatcher,
        eventLogger, clickReporter, compositeListener, openDispatcher);
    Context appContext = this.context.appContext.get();
    // holderPool is read through its AdModule type, and host and containerListener are cast from
    // that module's fields.
    AdModule module = this.holderPool;
    AdHost host = (AdHost) module.host;
    ContainerListener containerListener = (ContainerListener) module.containerListener;
    com.google.android.gms.internal.ads.c1_2.h(containerListener);
    // The impression listener set holds the listeners holderPool returns for the current
    // BidMonitor, plus the consent monitor, which runs on AdExecutors.BACKGROUND rather than the
    // UI executor used for open listeners.
    FrozenSetBuilder impressionListeners = new FrozenSetBuilder<>(2);
    Set bidListeners = this.holderPool.listenersFor(this.bidProvider.get());
    com.google.android.gms.internal.ads.c1_2.h(bidListeners);
    impressionListeners.addAll(bidListeners);
    ConsentMonitor consentMonitor = this.consentProvider.get();
    ListeningExecutor backgroundExecutor = AdExecutors.BACKGROUND;
    impressionListeners.add(new ListenerPair<>(consentMonitor, backgroundExecutor));
    FrozenSet impressionSet = impressionListeners.build();
    ImpressionDispatcher impressionDispatcher = new ImpressionDispatcher(impressionSet);
    SignalCoordinator signalCoordinator = this.cacheAdapter.get();
    AdEventEmitter eventEmitter = this.context.eventEmitter.get();
    AdRenderer renderer = this.rendererProvider.get();
    AdResponse presenterResponse = (AdResponse) this.adData.response;
    com.google.android.gms.internal.ads.c1_2.h(presenterResponse);
    LifecycleMonitor lifecycleMonitor = this.core.lifecycleMonitor.get();
    // The AdPresenter arguments are, in order: coordinator, app context, host, container listener,
    // impression dispatcher, signal coordinator, emitter, renderer, response, and lifecycle
    // monitor.
    return new AdPresenter(eventCoordinator, appContext, host, containerListener, impressionDispatcher,
        signalCoordinator, eventEmitter, renderer, presenterResponse, lifecycleMonitor);
  }

  /**
   * Constructs a new AuctionSession on each call from the current values of the same eleven
   * providers that feed AuctionCoordinatorFactory, in the same order. By contrast,
   * auctionCoordinator() returns whatever auctionSource yields.
   */
  @Override
  public final AuctionSession auctionSession() {
    return new AuctionSession(
        this.tokenProvider.get(),
        this.fillProvider.get(),
        this.mediationProvider.get(),
        this.adStateProvider.get(),
        this.reportProvider.get(),
        this.cacheAdapter.get(),
        this.context.auctionConfig.get(),
        this.configMapProvider.get(),
        this.mediaProvider.get(),
        this.adHolder.get(),
        this.auctionProvider.get());
  }

  /**
   * Returns the same TrackingDispatcher provider that presenter() and the consent branch use.
   */
  @Override
  public final TrackingDispatcher trackingDispatcher() {
    return this.trackerProvider.get();
  }

  /**
   * Returns the provider that also feeds the renderer, timeoutHolder and both coordinators.
   */
  @Override
  public final AdStateDispatcher adStateDispatcher() {
    return this.adStateProvider.get();
  }

  /**
   * Returns the dispatcher built over signalSet.
   */
  @Override
  public final TokenDispatcher tokenDispatcher() {
    return this.tokenProvider.get();
  }

  /**
   * Returns the dispatcher built over the mediation set, which bidProvider also takes.
   */
  @Override
  public final MediationDispatcher mediationDispatcher() {
    return this.mediationProvider.get();
  }

  /**
   * Returns the media dispatcher, which also feeds mediationHolder and both coordinators.
   */
  @Override
  public final MediaDispatcher mediaDispatcher() {
    return this.mediaProvider.get();
  }

  /**
   * Returns the object built from the media dispatcher and the consent dispatcher.
   */
  @Override
  public final MediationMonitor mediationMonitor() {
    return this.mediationHolder.get();
  }

  /**
   * Returns the dispatcher whose listener set contains only adProvider.
   */
  @Override
  public final AdDispatcher adDispatcher() {
    return this.adHolder.get();
  }

  /**
   * Returns the coordinator assembled from the seventeen-provider factory near the end of the
   * constructor.
   */
  @Override
  public final BidCoordinator bidCoordinator() {
    return this.bidProviderHolder.get();
  }

  /**
   * Returns the coordinator from auctionSource, which is wrapped in a CachedProvider, unlike
   * auctionSession(), which constructs a new session each time.
   */
  @Override
  public final AuctionCoordinator auctionCoordinator() {
    return this.auctionSource.get();
  }
}
