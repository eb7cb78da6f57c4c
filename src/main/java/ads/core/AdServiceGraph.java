/*
 * Builds a per-request ad dependency graph in one constructor and hands out finished objects
 * through a set of overriding methods. Inputs come from AppComponent (executors, clock, scheduler,
 * request queue, result store), from ContextModule (contexts and externally supplied listeners or
 * listener sets) and from the AdData and RequestData holders. Single listener bindings and whole
 * listener sets are merged per event kind by SetProvider, each merged set feeds an events or
 * config provider, and those feed higher providers up to networkConfigProvider. Many factories
 * pass through a CachedProvider check, while the sets and several listener bindings are stored as
 * built. createSignals, createSignalsLite, createCoreRequest and the getters then call get() on
 * the finished providers.
 */
package ads.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Every field is public and final and is assigned exactly once in the constructor. Subclass
 * methods only read fields, so all wiring happens before any of them can run.
 */
public final class AdServiceGraph extends AdServiceComponent
{

  /**
   * Per-ad input holder: it is the source for dataSource, requestParamsProvider and
   * contentInfoProvider, and createCoreRequest reads its requestParams, adConfig, ad unit id and
   * content info directly.
   */
  public final AdData adHolder;
  /**
   * Per-request input holder: placement, views, the viewability binder and several timer or
   * monitor bindings are built from it, and createCoreRequest reads its placement, timerListeners
   * and viewState.
   */
  public final RequestData requestHolder;

  /**
   * Built here rather than passed in, and only consumed by counterClientFactory together with the
   * application context and lockManagerProvider.
   */
  public final CounterCache clockHolder;
  /**
   * Only input to the first argument of lockManagerFactory.
   */
  public final lock.LockFactory lockFactory;
  public final ContextModule contextModule;
  /**
   * Shared by bidderPool, slotAdEventListener and reporterSecurityListener, so it must exist
   * before any of them is built.
   */
  public final slot.SlotFactory slotFactory;
  public final AppComponent appComponent;

  /**
   * Stored without the CachedProvider check and read by many factories below, including the
   * response, ping, tracking, placement monitor, reward and lock manager chains.
   */
  public final Provider<AdConfig> dataSource;
  public final Provider<ResponseProcessor> responseProcessorProvider;
  public final Provider<PlacementObserver> placementObserverProvider;
  public final Provider<AdPlacement> placementProvider;
  public final Provider<Set<BoundListener<AdSettingsListener>>> processorSettingsListeners;
  public final Provider<ResponseCache> responseCacheProvider;
  public final Provider<BoundListener<AdSettingsListener>> placementSettingsListener;
  public final Provider<ConfigStore> configStore;
  public final Provider<Set<BoundListener<AdSettingsListener>>> settingsListenerSet;
  /**
   * Declared as a raw Provider, so whatever type the TripleFactory yields reaches ListenerBinder
   * and SlotListenerFactory unchecked.
   */
  public final Provider cacheLoader;
  public final Provider<BoundListener<AdSettingsListener>> bidderPool;
  public final Provider<JSONObject> jsonSource;
  public final Provider<ResponseInfo> responseInfoSource;
  public final Provider<ResponseHandler> responseHandlerProvider;
  public final Provider<BoundListener<ImpressionListener>> sharedImpressionListener;
  public final Provider<AdRequestParams> requestParamsProvider;
  public final Provider<ContentInfo> contentInfoProvider;
  public final Provider<ResponseVerifier> responseVerifierProvider;
  public final Provider<View> viewProvider;
  public final Provider<EventTracker> eventTrackerProvider;
  public final Provider<PingSender> pingSenderProvider;
  public final Provider<PingDispatcher> pingDispatcherProvider;
  public final Provider<Set<BoundListener<ImpressionListener>>> timerImpressionListeners;
  public final Provider<BoundListener<ImpressionListener>> trackerImpressionListener;
  /**
   * Paired with appComponent.executor to make the shared impression, video config, playback, ping,
   * click, security and close bindings, and read directly in createCoreRequest.
   */
  public final Provider<SharedListener> sharedListenerProvider;
  public final Provider<AdSettings> settingsProvider;
  public final Provider<VideoConfig> videoConfigProvider;
  public final Provider<LoadTimer> loadTimerProvider;

  public final Provider<BoundListener<VideoConfigListener>> pingVideoConfigListener;
  public final Provider<BoundListener<VideoConfigListener>> sharedVideoConfigListener;
  public final Provider<BoundListener<PlaybackListener>> sharedPlaybackListener;
  public final Provider<Set<BoundListener<PlaybackListener>>> playbackListenerSet;
  public final Provider<PlaybackEvents> playbackEventsProvider;
  public final Provider<BoundListener<VideoConfigListener>> playbackVideoConfigListener;
  public final Provider<BoundListener<VideoConfigListener>> trackerVideoConfigListener;
  public final Provider<Set<BoundListener<VideoConfigListener>>> processorVideoConfigListeners;
  public final Provider<Set<BoundListener<VideoConfigListener>>> videoConfigListenerSet;

  public final Provider<SecurityConfig> securityConfigProvider;
  public final Provider<Set<BoundListener<security.SecurityListener>>> processorSecurityListeners;
  public final Provider<Set<BoundListener<security.SecurityListener>>> securityListenerSet;
  public final Provider<BoundListener<security.SecurityListener>> reporterSecurityListener;
  public final Provider<BoundListener<security.SecurityListener>> sharedSecurityListener;
  public final Provider<BoundListener<security.SecurityListener>> monitorSecurityListener;
  public final Provider<ImpressionReporter> impressionReporterProvider;

  public final Provider<View> containerViewProvider;

  public final Provider<ViewabilityMonitor> viewabilityMonitorProvider;
  public final Provider<ViewBinder> viewBinderProvider;
  public final Provider<BoundListener<ImpressionListener>> viewabilityImpressionListener;
  public final Provider<Set<BoundListener<ImpressionListener>>> impressionListenerSet;
  public final Provider<ImpressionEvents> impressionEventsProvider;

  public final Provider<PlacementMonitor> placementMonitorProvider;

  public final Provider<AdEvents> adEventsProvider;
  public final Provider<BoundListener<AdEventListener>> slotAdEventListener;
  public final Provider<BoundListener<AdEventListener>> trackerAdEventListener;
  public final Provider<BoundListener<AdEventListener>> monitorAdEventListener;
  public final Provider<BoundListener<AdEventListener>> requestAdEventListener;
  public final Provider<Set<BoundListener<AdEventListener>>> adEventListenerSet;

  public final Provider<PingConfig> pingConfigProvider;
  public final Provider<BoundListener<PingListener>> dispatchPingListener;
  public final Provider<BoundListener<PingListener>> sharedPingListener;
  public final Provider<BoundListener<PingListener>> trackerPingListener;
  public final Provider<Set<BoundListener<PingListener>>> pingListenerSet;

  public final Provider<TrackingConfig> trackingConfigProvider;
  public final Provider<TrackingListener> trackingListenerProvider;
  public final Provider<BoundListener<TrackingListener>> boundTrackingListener;
  public final Provider<ClickEvents> clickEventsProvider;
  public final Provider<Set<BoundListener<TrackingListener>>> trackingListenerSet;
  public final Provider<BoundListener<ClickListener>> sharedClickListener;
  public final Provider<Set<BoundListener<ClickListener>>> clickListenerSet;

  public final Provider<VideoLifecycle> videoLifecycleProvider;
  public final Provider<Set<BoundListener<video.VideoController.Callbacks>>> videoCallbackSet;

  public final Provider<AppEvents> appEventsProvider;
  public final Provider<BoundListener<AppEventListener>> dispatchAppEventListener;
  public final Provider<Set<BoundListener<AppEventListener>>> appEventListenerSet;
  public final Provider<Set<BoundListener<AppEventListener>>> timerAppEventListeners;

  public final Provider<CloseEvents> closeEventsProvider;
  public final Provider<CloseTimer> closeTimerProvider;
  public final Provider<BoundListener<CloseTimerListener>> dispatchCloseTimerListener;
  public final Provider<Set<BoundListener<CloseTimerListener>>> closeTimerListenerSet;
  public final Provider<Set<BoundListener<CloseListener>>> timerCloseListeners;
  public final Provider<BoundListener<CloseListener>> sharedCloseListener;
  public final Provider<Set<BoundListener<CloseListener>>> closeListenerSet;
  public final Provider<BoundListener<CloseListener>> trackerCloseListener;

  public final Provider<MessageEvents> messageEventsProvider;
  public final Provider<Set<BoundListener<MessageListener>>> settingsMessageListeners;
  public final Provider<Set<BoundListener<MessageListener>>> messageListenerSet;
  public final Provider<MessageListener> messageListenerProvider;

  public final Provider<LockManager> lockManagerProvider;
  public final Provider<counter.CounterClient> counterClientProvider;
  public final Provider<NetworkConfig> networkConfigProvider;
  public final Provider<RequestEvents> requestEventsProvider;
  public final Provider<BoundListener<RequestListener>> boundRequestListener;
  public final Provider<Set<BoundListener<RequestListener>>> requestListenerSet;

  public final Provider<RewardEvents> rewardEventsProvider;
  public final Provider<MessageConfig> messageConfigProvider;
  public final Provider<Set<BoundListener<RewardListener>>> processorRewardListeners;
  public final Provider<Set<BoundListener<RewardListener>>> rewardListenerSet;

  /**
   * The assignment order matters: Java forbids reading a blank final field by simple name before
   * it is definitely assigned, so moving a factory above the providers it takes stops compilation
   * instead of passing null.
   */
  public AdServiceGraph(
      AppComponent appComponent,
      ContextModule contextModule,
      AdData adHolder,
      RequestData requestHolder)
  {

    this.appComponent = appComponent;
    this.contextModule = contextModule;
    // Created first because bidderPool is the earliest reader of slotFactory; the later slot-based
    // listeners share this same instance.
    this.slotFactory = new slot.SlotFactory(8);

    // Local on purpose: its only use is the placementSettingsListener binding, so it is not kept
    // as a field.
    binding.BindingModule bindingModule = new binding.BindingModule(3);

    this.adHolder = adHolder;

    this.requestHolder = requestHolder;

    this.clockHolder = new CounterCache(5);
    this.lockFactory = new lock.LockFactory(8);

    // Assigned before any other provider because most factories below take dataSource as an input.
    dataSource = new AdConfigFactory(adHolder);

    // Each factory is wrapped in a CachedProvider unless it already is one.
    Provider cacheLoaderFactory = new wiring.TripleFactory(
        contextModule.applicationContext, dataSource, appComponent.bindingModule, 18);
    // The raw local lets a non-generic factory be stored in a generic field; the same test and
    // wrapping pattern repeats for each wrapped provider below.
    cacheLoader = cacheLoaderFactory instanceof CachedProvider
        ? cacheLoaderFactory : new CachedProvider<>(cacheLoaderFactory);
    // Reads cacheLoader, so it can only follow the assignment just above.
    Provider bidderPoolFactory = new ListenerBinder(slotFactory, cacheLoader);
    bidderPool = bidderPoolFactory instanceof CachedProvider
        ? bidderPoolFactory : new CachedProvider<>(bidderPoolFactory);

    Provider configStoreFactory = new UnaryFactory(appComponent.configSource, 11);
    configStore = configStoreFactory instanceof CachedProvider
        ? configStoreFactory : new CachedProvider<>(configStoreFactory);

    Provider jsonSourceFactory = new UnaryFactory(dataSource, 12);
    jsonSource = jsonSourceFactory instanceof CachedProvider
        ? jsonSourceFactory : new CachedProvider<>(jsonSourceFactory);

    // Needs jsonSource, which is why jsonSource is built first; the parser singleton is the fourth
    // input.
    Provider responseInfoFactory = new QuadFactory(
        dataSource, appComponent.clock, jsonSource, ResponseParserFactory.INSTANCE, 0);
    responseInfoSource = responseInfoFactory instanceof CachedProvider
        ? responseInfoFactory : new CachedProvider<>(responseInfoFactory);
    // Wraps responseInfoSource with the request context, so the response cache and the response
    // handler both start from the same info provider.
    Provider responseCacheFactory = new PairFactory(contextModule.context, responseInfoSource, 1);
    responseCacheProvider = responseCacheFactory instanceof CachedProvider
        ? responseCacheFactory : new CachedProvider<>(responseCacheFactory);
    Provider responseHandlerFactory = new wiring.TripleFactory(
        responseInfoSource, configStore, ResponseMapperFactory.INSTANCE, 4);
    responseHandlerProvider = responseHandlerFactory instanceof CachedProvider
        ? responseHandlerFactory : new CachedProvider<>(responseHandlerFactory);
    // Combines the five pieces built above (config store, response cache, executor, response
    // handler, elapsed timer), so all of them must already be assigned.
    Provider responseProcessorFactory = new QuintFactory(
        configStore,
        responseCacheProvider,
        appComponent.executor,
        responseHandlerProvider,
        appComponent.elapsedTimer,
        1);
    responseProcessorProvider = responseProcessorFactory instanceof CachedProvider
        ? responseProcessorFactory : new CachedProvider<>(responseProcessorFactory);

    // One shared executor singleton, reused by nearly every bound listener and timer factory
    // below.
    CallbackExecutor callbackExecutor = CallbackExecutorFactory.INSTANCE;
    // Same three inputs as the processor video config, security and reward bindings further down;
    // those four bindings differ only in the trailing integer (6, 5, 8, 7).
    Provider processorSettingsFactory = new wiring.TripleFactory(
        responseProcessorProvider,
        callbackExecutor,
        jsonSource,
        6);
    processorSettingsListeners = processorSettingsFactory instanceof CachedProvider
        ? processorSettingsFactory : new CachedProvider<>(processorSettingsFactory);

    placementProvider = new AdPlacementFactory(requestHolder);

    placementObserverProvider = new PlacementObserverFactory(placementProvider);

    // Raw cast: ListenerBinder is stored as a provider of a bound settings listener without a type
    // check.
    placementSettingsListener = (Provider) new ListenerBinder(bindingModule, placementObserverProvider);

    // SetProvider takes providers of single elements first, then providers of whole sets.
    ArrayList settingsElements = new ArrayList<>(2);
    // Each list's capacity equals what it receives. Elements get bidderPool then
    // placementSettingsListener (2), and collections get the base, extra and processor sets (3).
    // The adds are interleaved across the two lists, but within each list the order is as shown.
    ArrayList settingsCollections = new ArrayList<>(3);
    settingsCollections.add(contextModule.baseSettingsListeners);
    settingsCollections.add(contextModule.extraSettingsListeners);
    settingsElements.add(bidderPool);
    settingsCollections.add(processorSettingsListeners);
    settingsElements.add(placementSettingsListener);
    settingsListenerSet = new SetProvider<>(settingsElements, settingsCollections);

    // The merged settings set feeds this provider, which in turn feeds getAdSettings,
    // createCoreRequest and the message listener chain.
    Provider settingsFactory = new UnaryFactory(settingsListenerSet, 19);
    settingsProvider = settingsFactory instanceof CachedProvider
        ? settingsFactory : new CachedProvider<>(settingsFactory);

    // A singleton goes through the same test; if it is not already a CachedProvider, each
    // AdServiceGraph gets its own new wrapper around it.
    Provider sharedListenerFactory = SharedListenerFactory.INSTANCE;
    sharedListenerProvider = sharedListenerFactory instanceof CachedProvider
        ? sharedListenerFactory : new CachedProvider<>(sharedListenerFactory);
    // Shared listener plus app executor; DualFactory is used for this pairing with 8, 9, 11 and
    // 10, and PairFactory with 6, 9 and 7, for the different event kinds.
    Provider sharedImpressionFactory = new DualFactory(sharedListenerProvider, appComponent.executor, 8);
    this.sharedImpressionListener = sharedImpressionFactory instanceof CachedProvider
        ? sharedImpressionFactory : new CachedProvider<>(sharedImpressionFactory);

    requestParamsProvider = new AdRequestParamsFactory(adHolder);
    contentInfoProvider = new ContentInfoFactory(adHolder);

    // The verifier takes the request queue, result store, dataSource and contentInfoProvider, and
    // is consumed only by the event tracker.
    Provider responseVerifierFactory = new QuadFactory(
        appComponent.requestQueue, appComponent.resultStore, dataSource, contentInfoProvider, 28);
    responseVerifierProvider = responseVerifierFactory instanceof CachedProvider
        ? responseVerifierFactory : new CachedProvider<>(responseVerifierFactory);

    viewProvider = (Provider) new AdViewFactory(requestHolder);

    // The event tracker gathers twelve inputs and is then shared by every tracker binding:
    // impression, video config, ping, ad event and close.
    Provider eventTrackerFactory = new EventTrackerFactory(contextModule.context, callbackExecutor,
        appComponent.executor, appComponent.scheduler, requestParamsProvider, dataSource,
        contextModule.screenMetrics, responseVerifierProvider, viewProvider, appComponent.appInfo,
        contextModule.permissionState, appComponent.counterCache, 0);
    eventTrackerProvider = eventTrackerFactory instanceof CachedProvider
        ? eventTrackerFactory : new CachedProvider<>(eventTrackerFactory);

    // Stored without the CachedProvider check and with a raw cast into the impression listener
    // type.
    this.trackerImpressionListener = (Provider) new PairFactory(eventTrackerProvider, callbackExecutor, 4);

    // The ping sender and dispatcher are always consumed together below, in TripleFactory bindings
    // that differ only in the trailing integer (16, 15, 14, 13).
    Provider pingSenderFactory = new PingSenderFactory(contextModule.context, appComponent.deviceState,
        appComponent.eventLog, requestParamsProvider, dataSource, appComponent.requestQueue, 1);
    pingSenderProvider = pingSenderFactory instanceof CachedProvider
        ? pingSenderFactory : new CachedProvider<>(pingSenderFactory);
    Provider pingDispatcherFactory = new PingDispatcherFactory(contextModule.context,
        appComponent.deviceState, requestParamsProvider, dataSource, appComponent.requestQueue,
        appComponent.reporter, contextModule.sessionId, 2);
    pingDispatcherProvider = pingDispatcherFactory instanceof CachedProvider
        ? pingDispatcherFactory : new CachedProvider<>(pingDispatcherFactory);

    Provider pingVideoConfigFactory = new wiring.TripleFactory(
        pingSenderProvider, callbackExecutor, pingDispatcherProvider, 16);
    pingVideoConfigListener = pingVideoConfigFactory instanceof CachedProvider
        ? pingVideoConfigFactory : new CachedProvider<>(pingVideoConfigFactory);
    Provider sharedVideoConfigFactory = new DualFactory(sharedListenerProvider, appComponent.executor, 9);
    sharedVideoConfigListener = sharedVideoConfigFactory instanceof CachedProvider
        ? sharedVideoConfigFactory : new CachedProvider<>(sharedVideoConfigFactory);

    Provider sharedPlaybackFactory = new DualFactory(sharedListenerProvider, appComponent.executor, 11);
    sharedPlaybackListener = sharedPlaybackFactory instanceof CachedProvider
        ? sharedPlaybackFactory : new CachedProvider<>(sharedPlaybackFactory);
    // One element (sharedPlaybackListener) and one collection (contextModule.playbackListeners).
    ArrayList playbackElements = new ArrayList<>(1);
    ArrayList playbackCollections = new ArrayList<>(1);
    playbackCollections.add(contextModule.playbackListeners);
    playbackElements.add(sharedPlaybackListener);
    playbackListenerSet = new SetProvider<>(playbackElements, playbackCollections);
    // Playback events are built from the merged playback set, then rebound as a video config
    // listener, so playback listeners end up reachable from the video config set.
    Provider playbackEventsFactory = new PairFactory(playbackListenerSet, dataSource, 10);
    playbackEventsProvider = playbackEventsFactory instanceof CachedProvider
        ? playbackEventsFactory : new CachedProvider<>(playbackEventsFactory);
    playbackVideoConfigListener = (Provider) new PairFactory(playbackEventsProvider, callbackExecutor, 2);

    trackerVideoConfigListener = (Provider) new PairFactory(eventTrackerProvider, callbackExecutor, 5);

    Provider processorVideoConfigFactory = new wiring.TripleFactory(
        responseProcessorProvider, callbackExecutor, jsonSource, 5);
    processorVideoConfigListeners = processorVideoConfigFactory instanceof CachedProvider
        ? processorVideoConfigFactory : new CachedProvider<>(processorVideoConfigFactory);

    // Capacities match the adds: six single bindings (default, custom, ping, shared, playback,
    // tracker) and three sets (default, custom, processor).
    ArrayList videoConfigElements = new ArrayList<>(6);
    ArrayList videoConfigCollections = new ArrayList<>(3);
    videoConfigElements.add(contextModule.defaultVideoConfigListener);
    videoConfigElements.add(contextModule.customVideoConfigListener);
    videoConfigCollections.add(contextModule.defaultVideoConfigListeners);
    videoConfigCollections.add(contextModule.customVideoConfigListeners);
    videoConfigElements.add(pingVideoConfigListener);
    videoConfigElements.add(sharedVideoConfigListener);
    videoConfigElements.add(playbackVideoConfigListener);
    videoConfigElements.add(trackerVideoConfigListener);
    videoConfigCollections.add(processorVideoConfigListeners);
    videoConfigListenerSet = new SetProvider<>(videoConfigElements, videoConfigCollections);

    Provider videoConfigFactory = new UnaryFactory(videoConfigListenerSet, 18);
    videoConfigProvider = videoConfigFactory instanceof CachedProvider
        ? videoConfigFactory : new CachedProvider<>(videoConfigFactory);

    // The load timer depends on the finished video config, so every timer binding below
    // (impression, app event, close) and createCoreRequest's timer listeners sit downstream of the
    // video config set.
    Provider loadTimerFactory = new QuadFactory(
        videoConfigProvider, dataSource, appComponent.scheduler, callbackExecutor, 4);
    loadTimerProvider = loadTimerFactory instanceof CachedProvider
        ? loadTimerFactory : new CachedProvider<>(loadTimerFactory);

    // Raw cast of a set-valued binding; RequestDataFactory also serves the app event timer set (0)
    // and the security monitor (1).
    timerImpressionListeners = (Provider) new RequestDataFactory(requestHolder, loadTimerProvider, 2);

    viewBinderProvider = new ViewBinderFactory(requestHolder, contextModule.context, contextModule.displayInfo);

    containerViewProvider = new ContainerViewFactory(requestHolder);

    // Local singleton shared by the viewability monitor and the placement monitor.
    UiHandler uiHandler = UiHandlerFactory.INSTANCE;
    // Built from the view binder, context, layout info, container view and UI handler; the result
    // feeds both the impression set and createCoreRequest's view listener group.
    Provider viewabilityMonitorFactory = new QuintFactory(viewBinderProvider, contextModule.context,
        appComponent.layoutInfo, containerViewProvider, uiHandler, 4);
    viewabilityMonitorProvider = viewabilityMonitorFactory instanceof CachedProvider
        ? viewabilityMonitorFactory : new CachedProvider<>(viewabilityMonitorFactory);

    viewabilityImpressionListener = (Provider) new ModulePairFactory(
        requestHolder, viewabilityMonitorProvider, callbackExecutor);

    // Five single bindings (default, custom, shared, tracker, viewability) and three sets
    // (default, custom, timer), matching both capacities.
    ArrayList impressionElements = new ArrayList<>(5);
    ArrayList impressionCollections = new ArrayList<>(3);
    impressionElements.add(contextModule.defaultImpressionListener);
    impressionCollections.add(contextModule.defaultImpressionListeners);
    impressionCollections.add(contextModule.customImpressionListeners);
    impressionElements.add(contextModule.customImpressionListener);
    impressionElements.add(sharedImpressionListener);
    impressionElements.add(trackerImpressionListener);
    impressionCollections.add(timerImpressionListeners);
    impressionElements.add(viewabilityImpressionListener);
    impressionListenerSet = new SetProvider<>(impressionElements, impressionCollections);

    // Read by createSignals, createSignalsLite, impressionReporterFactory and the network config,
    // so all impression listeners must be merged before any of them.
    Provider impressionEventsFactory = new UnaryFactory(impressionListenerSet, 20);
    impressionEventsProvider = impressionEventsFactory instanceof CachedProvider
        ? impressionEventsFactory : new CachedProvider<>(impressionEventsFactory);

    Provider dispatchPingFactory = new wiring.TripleFactory(
        pingSenderProvider, callbackExecutor, pingDispatcherProvider, 15);
    dispatchPingListener = dispatchPingFactory instanceof CachedProvider
        ? dispatchPingFactory : new CachedProvider<>(dispatchPingFactory);
    Provider sharedPingFactory = new PairFactory(sharedListenerProvider, appComponent.executor, 6);
    sharedPingListener = sharedPingFactory instanceof CachedProvider
        ? sharedPingFactory : new CachedProvider<>(sharedPingFactory);
    trackerPingListener = (Provider) new DualFactory(eventTrackerProvider, callbackExecutor, 5);

    // Five single bindings (default, custom, dispatch, shared, tracker) and two sets (default,
    // custom).
    ArrayList pingElements = new ArrayList<>(5);
    ArrayList pingCollections = new ArrayList<>(2);
    pingElements.add(contextModule.defaultPingListener);
    pingElements.add(contextModule.customPingListener);
    pingCollections.add(contextModule.defaultPingListeners);
    pingCollections.add(contextModule.customPingListeners);
    pingElements.add(dispatchPingListener);
    pingElements.add(sharedPingListener);
    pingElements.add(trackerPingListener);
    pingListenerSet = new SetProvider<>(pingElements, pingCollections);

    Provider pingConfigFactory = new UnaryFactory(pingListenerSet, 17);
    pingConfigProvider = pingConfigFactory instanceof CachedProvider
        ? pingConfigFactory : new CachedProvider<>(pingConfigFactory);

    // The tracking listener comes from dataSource and the result store only, with no request
    // holder involvement.
    Provider trackingListenerFactory = new DualFactory(dataSource, appComponent.resultStore, 12);
    trackingListenerProvider = trackingListenerFactory instanceof CachedProvider
        ? trackingListenerFactory : new CachedProvider<>(trackingListenerFactory);
    boundTrackingListener = (Provider) new PairFactory(trackingListenerProvider, callbackExecutor, 3);

    // One element (the executor-bound tracking listener) and one collection
    // (contextModule.trackingListeners).
    ArrayList trackingElements = new ArrayList<>(1);
    ArrayList trackingCollections = new ArrayList<>(1);
    trackingCollections.add(contextModule.trackingListeners);
    trackingElements.add(boundTrackingListener);
    trackingListenerSet = new SetProvider<>(trackingElements, trackingCollections);

    Provider trackingConfigFactory = new MonoFactory(trackingListenerSet, 1);
    trackingConfigProvider = trackingConfigFactory instanceof CachedProvider
        ? trackingConfigFactory : new CachedProvider<>(trackingConfigFactory);

    Provider sharedClickFactory = new PairFactory(sharedListenerProvider, appComponent.executor, 9);
    sharedClickListener = sharedClickFactory instanceof CachedProvider
        ? sharedClickFactory : new CachedProvider<>(sharedClickFactory);
    // One element (sharedClickListener) and one collection (contextModule.clickListeners), merged
    // into the provider behind clickEventsProvider.
    ArrayList clickElements = new ArrayList<>(1);
    ArrayList clickCollections = new ArrayList<>(1);
    clickCollections.add(contextModule.clickListeners);
    clickElements.add(sharedClickListener);
    clickListenerSet = new SetProvider<>(clickElements, clickCollections);
    Provider clickEventsFactory = new MonoFactory(clickListenerSet, 0);
    clickEventsProvider = clickEventsFactory instanceof CachedProvider
        ? clickEventsFactory : new CachedProvider<>(clickEventsFactory);

    // Uses the same slotFactory and cacheLoader inputs as bidderPool, but through
    // SlotListenerFactory for the ad event type.
    Provider slotAdEventFactory = new SlotListenerFactory(slotFactory, cacheLoader, 1);
    slotAdEventListener = slotAdEventFactory instanceof CachedProvider
        ? slotAdEventFactory : new CachedProvider<>(slotAdEventFactory);
    trackerAdEventListener = (Provider) new DualFactory(eventTrackerProvider, callbackExecutor, 7);

    // The placement monitor is shared by the ad event binding and the security binding, which wrap
    // it through RequestDataBinder and RequestDataFactory.
    Provider placementMonitorFactory = new QuintFactory(
        contextModule.context, placementProvider, dataSource, appComponent.clock, uiHandler, 3);
    placementMonitorProvider = placementMonitorFactory instanceof CachedProvider
        ? placementMonitorFactory : new CachedProvider<>(placementMonitorFactory);
    monitorAdEventListener = (Provider) new RequestDataBinder(requestHolder, placementMonitorProvider, 1);

    // Stored without the CachedProvider check; the same ModuleQuadFactory class is wrapped when it
    // builds the lock manager below.
    requestAdEventListener = new ModuleQuadFactory(requestHolder, contextModule.applicationContext,
        appComponent.clock, dataSource, contextModule.displayInfo);

    // Eight single bindings (default, custom, extra, late, slot, tracker, monitor, request) and
    // three sets (default, custom, extra).
    ArrayList adEventElements = new ArrayList<>(8);
    ArrayList adEventCollections = new ArrayList<>(3);
    adEventElements.add(contextModule.defaultAdEventListener);
    adEventElements.add(contextModule.customAdEventListener);
    adEventElements.add(contextModule.extraAdEventListener);
    adEventCollections.add(contextModule.defaultAdEventListeners);
    adEventCollections.add(contextModule.customAdEventListeners);
    adEventCollections.add(contextModule.extraAdEventListeners);
    adEventElements.add(contextModule.lateAdEventListener);
    adEventElements.add(slotAdEventListener);
    adEventElements.add(trackerAdEventListener);
    adEventElements.add(monitorAdEventListener);
    adEventElements.add(requestAdEventListener);
    adEventListenerSet = new SetProvider<>(adEventElements, adEventCollections);
    Provider adEventsFactory = new UnaryFactory(adEventListenerSet, 21);
    adEventsProvider = adEventsFactory instanceof CachedProvider
        ? adEventsFactory : new CachedProvider<>(adEventsFactory);

    // The impression reporter is built from impression events; it feeds both
    // reporterSecurityListener and the auth argument of createCoreRequest.
    Provider impressionReporterFactory = new UnaryFactory(impressionEventsProvider, 15);
    impressionReporterProvider = impressionReporterFactory instanceof CachedProvider
        ? impressionReporterFactory : new CachedProvider<>(impressionReporterFactory);

    reporterSecurityListener = new SlotListenerFactory(slotFactory, impressionReporterProvider, 0);
    Provider sharedSecurityFactory = new DualFactory(sharedListenerProvider, appComponent.executor, 10);
    sharedSecurityListener = sharedSecurityFactory instanceof CachedProvider
        ? sharedSecurityFactory : new CachedProvider<>(sharedSecurityFactory);
    Provider processorSecurityFactory = new wiring.TripleFactory(
        responseProcessorProvider, callbackExecutor, jsonSource, 8);
    processorSecurityListeners = processorSecurityFactory instanceof CachedProvider
        ? processorSecurityFactory : new CachedProvider<>(processorSecurityFactory);
    monitorSecurityListener = (Provider) new RequestDataFactory(requestHolder, placementMonitorProvider, 1);
    // Three single bindings (reporter, shared, monitor) and two sets (context security listeners,
    // processor security listeners).
    ArrayList securityElements = new ArrayList<>(3);
    ArrayList securityCollections = new ArrayList<>(2);
    securityCollections.add(contextModule.securityListeners);
    securityElements.add(reporterSecurityListener);
    securityElements.add(sharedSecurityListener);
    securityCollections.add(processorSecurityListeners);
    securityElements.add(monitorSecurityListener);
    securityListenerSet = new SetProvider<>(securityElements, securityCollections);

    Provider securityConfigFactory = new UnaryFactory(securityListenerSet, 24);
    securityConfigProvider = securityConfigFactory instanceof CachedProvider
        ? securityConfigFactory : new CachedProvider<>(securityConfigFactory);

    // An empty element list means the video callback set comes only from
    // contextModule.videoCallbacks; message and reward sets below use the same pattern.
    List videoCallbackElements = Collections.emptyList();
    ArrayList videoCallbackCollections = new ArrayList<>(1);
    videoCallbackCollections.add(contextModule.videoCallbacks);
    videoCallbackSet = new SetProvider<>(videoCallbackElements, videoCallbackCollections);
    Provider videoLifecycleFactory = new VideoLifecycleFactory(videoCallbackSet);
    videoLifecycleProvider = videoLifecycleFactory instanceof CachedProvider
        ? videoLifecycleFactory : new CachedProvider<>(videoLifecycleFactory);

    Provider dispatchAppEventFactory = new wiring.TripleFactory(
        pingSenderProvider, callbackExecutor, pingDispatcherProvider, 14);
    dispatchAppEventListener = dispatchAppEventFactory instanceof CachedProvider
        ? dispatchAppEventFactory : new CachedProvider<>(dispatchAppEventFactory);
    // Timer-based app event listeners, built from the same load timer as the impression and close
    // timer bindings.
    timerAppEventListeners = new RequestDataFactory(requestHolder, loadTimerProvider, 0);
    ArrayList appEventElements = new ArrayList<>(1);
    ArrayList appEventCollections = new ArrayList<>(1);
    appEventElements.add(dispatchAppEventListener);
    appEventCollections.add(timerAppEventListeners);
    appEventListenerSet = new SetProvider<>(appEventElements, appEventCollections);

    Provider appEventsFactory = new UnaryFactory(appEventListenerSet, 26);
    appEventsProvider = appEventsFactory instanceof CachedProvider
        ? appEventsFactory : new CachedProvider<>(appEventsFactory);

    Provider sharedCloseFactory = new PairFactory(sharedListenerProvider, appComponent.executor, 7);
    sharedCloseListener = sharedCloseFactory instanceof CachedProvider
        ? sharedCloseFactory : new CachedProvider<>(sharedCloseFactory);
    trackerCloseListener = (Provider) new DualFactory(eventTrackerProvider, callbackExecutor, 6);
    timerCloseListeners = new RequestDataBinder(requestHolder, loadTimerProvider, 0);
    // Two single bindings (shared, tracker) and two sets (context close listeners, timer close
    // listeners).
    ArrayList closeElements = new ArrayList<>(2);
    ArrayList closeCollections = new ArrayList<>(2);
    closeCollections.add(contextModule.closeListeners);
    closeElements.add(sharedCloseListener);
    closeElements.add(trackerCloseListener);
    closeCollections.add(timerCloseListeners);
    closeListenerSet = new SetProvider<>(closeElements, closeCollections);

    closeEventsProvider = new CloseEventsFactory(closeListenerSet);

    Provider dispatchCloseTimerFactory = new wiring.TripleFactory(
        pingSenderProvider, callbackExecutor, pingDispatcherProvider, 13);
    dispatchCloseTimerListener = dispatchCloseTimerFactory instanceof CachedProvider
        ? dispatchCloseTimerFactory : new CachedProvider<>(dispatchCloseTimerFactory);

    ArrayList closeTimerElements = new ArrayList<>(1);
    // The reverse of the empty element lists: the close timer set has one single binding and no
    // collection inputs.
    List closeTimerCollections = Collections.emptyList();
    closeTimerElements.add(dispatchCloseTimerListener);
    closeTimerListenerSet = new SetProvider<>(closeTimerElements, closeTimerCollections);

    // The close timer needs both closeEventsProvider and the close timer set, so those two must be
    // built first.
    Provider closeTimerFactory = new QuadFactory(
        closeEventsProvider, closeTimerListenerSet, callbackExecutor, appComponent.scheduler, 5);
    closeTimerProvider = closeTimerFactory instanceof CachedProvider
        ? closeTimerFactory : new CachedProvider<>(closeTimerFactory);

    // The message listener is derived from the finished settings provider, linking the settings
    // listener graph into message handling.
    Provider messageListenerFactory = new MonoFactory(settingsProvider, 5);
    messageListenerProvider = messageListenerFactory instanceof CachedProvider
        ? messageListenerFactory : new CachedProvider<>(messageListenerFactory);

    // Raw cast turns the single message listener provider into a set-valued provider so
    // SetProvider can take it as a collection.
    settingsMessageListeners = (Provider) new MonoFactory(messageListenerProvider, 3);

    List messageElements = Collections.emptyList();
    ArrayList messageCollections = new ArrayList<>(1);
    messageCollections.add(settingsMessageListeners);
    messageListenerSet = new SetProvider<>(messageElements, messageCollections);

    Provider messageEventsFactory = new UnaryFactory(messageListenerSet, 29);
    messageEventsProvider = messageEventsFactory instanceof CachedProvider
        ? messageEventsFactory : new CachedProvider<>(messageEventsFactory);

    // The message config combines security config and message events, so both graphs must be
    // complete before it.
    Provider messageConfigFactory = new PairFactory(securityConfigProvider, messageEventsProvider, 11);
    messageConfigProvider = messageConfigFactory instanceof CachedProvider
        ? messageConfigFactory : new CachedProvider<>(messageConfigFactory);

    Provider processorRewardFactory = new wiring.TripleFactory(
        responseProcessorProvider, callbackExecutor, jsonSource, 7);
    processorRewardListeners = processorRewardFactory instanceof CachedProvider
        ? processorRewardFactory : new CachedProvider<>(processorRewardFactory);
    // The reward set merges two whole sets and no single bindings.
    List rewardElements = Collections.emptyList();
    ArrayList rewardCollections = new ArrayList<>(2);
    rewardCollections.add(contextModule.rewardListeners);
    rewardCollections.add(processorRewardListeners);
    rewardListenerSet = new SetProvider<>(rewardElements, rewardCollections);

    Provider rewardEventsFactory = new wiring.TripleFactory(
        contextModule.applicationContext, rewardListenerSet, dataSource, 19);
    rewardEventsProvider = rewardEventsFactory instanceof CachedProvider
        ? rewardEventsFactory : new CachedProvider<>(rewardEventsFactory);

    Provider lockManagerFactory = new ModuleQuadFactory(lockFactory, contextModule.applicationContext,
        appComponent.clock, dataSource, appComponent.preferences);
    lockManagerProvider = lockManagerFactory instanceof CachedProvider
        ? lockManagerFactory : new CachedProvider<>(lockManagerFactory);
    // The counter client takes clockHolder, the application context and lockManagerProvider, so
    // the lock manager is built first.
    Provider counterClientFactory = new ModulePairFactory(
        clockHolder, contextModule.applicationContext, lockManagerProvider);
    counterClientProvider = counterClientFactory instanceof CachedProvider
        ? counterClientFactory : new CachedProvider<>(counterClientFactory);

    boundRequestListener = (Provider) new RequestDataBinder(requestHolder, appComponent.executor, 3);
    // One element (the executor-bound request listener) and one collection
    // (contextModule.requestListeners).
    ArrayList requestElements = new ArrayList<>(1);
    ArrayList requestCollections = new ArrayList<>(1);
    requestCollections.add(contextModule.requestListeners);
    requestElements.add(boundRequestListener);
    requestListenerSet = new SetProvider<>(requestElements, requestCollections);

    Provider requestEventsFactory = new UnaryFactory(requestListenerSet, 25);
    requestEventsProvider = requestEventsFactory instanceof CachedProvider
        ? requestEventsFactory : new CachedProvider<>(requestEventsFactory);

    // Takes seventeen inputs spanning ping, impression, security, reward, response, counter, lock,
    // request and click graphs, which is why it is the last provider assigned.
    Provider networkConfigFactory = new NetworkConfigFactory(
        pingConfigProvider,
        impressionEventsProvider,
        contextModule.listenerRegistry,
        securityConfigProvider,
        contextModule.appEventRegistry,
        appComponent.executor,
        rewardEventsProvider,
        responseProcessorProvider,
        counterClientProvider,
        lockManagerProvider,
        appComponent.appInfo,
        requestEventsProvider,
        appComponent.requestQueue,
        appComponent.resultStore,
        appComponent.eventLog,
        appComponent.reporter,
        clickEventsProvider,
        1);
    networkConfigProvider = networkConfigFactory instanceof CachedProvider
        ? networkConfigFactory : new CachedProvider<>(networkConfigFactory);
  }

  @Override
  public final Signals createSignals()
  {

    // Java evaluates the arguments left to right, so the providers' get() calls run in the order
    // listed. The app event registry is read straight from contextModule rather than through a
    // field of this graph.
    return new Signals(
        pingConfigProvider.get(),
        clickEventsProvider.get(),
        videoConfigProvider.get(),
        impressionEventsProvider.get(),
        adEventsProvider.get(),
        contextModule.appEventRegistry.get(),
        securityConfigProvider.get(),
        videoLifecycleProvider.get(),
        appEventsProvider.get(),
        closeTimerProvider.get());
  }

  @Override
  public final SignalsLite createSignalsLite()
  {

    // Same ten values in the same order as createSignals; only the constructed type differs.
    return new SignalsLite(
        pingConfigProvider.get(),
        clickEventsProvider.get(),
        videoConfigProvider.get(),
        impressionEventsProvider.get(),
        adEventsProvider.get(),
        contextModule.appEventRegistry.get(),
        securityConfigProvider.get(),
        videoLifecycleProvider.get(),
        appEventsProvider.get(),
        closeTimerProvider.get());
  }

  @Override
  public final CoreRequest createCoreRequest()
  {

    // Each value read from a holder field is cast and then passed to c1_2.h before use; the same
    // sequence repeats for adConfig, the metrics executor, timer listeners and viewState.
    AdRequestParams sizeData = (AdRequestParams) adHolder.requestParams;
    com.google.android.gms.internal.ads.c1_2.h(sizeData);

    AdConfig deviceData = (AdConfig) adHolder.adConfig;
    com.google.android.gms.internal.ads.c1_2.h(deviceData);

    AdSettings settings = settingsProvider.get();
    AdEvents trackingData = adEventsProvider.get();

    AppData appData = contextModule.adModule.appData;

    // Reads adHolder.adConfig a second time; deviceData goes into RequestContext, and this copy of
    // the reference goes into AdDeviceInfo.
    AdConfig baseInfo = (AdConfig) adHolder.adConfig;
    com.google.android.gms.internal.ads.c1_2.h(baseInfo);

    String adKey = adHolder.getAdUnitId();
    GeoInfo geoAccuracy = contextModule.geoInfo.get();

    ContentInfo contentInfo = adHolder.getContentInfo();

    // Combines the ad config, ad unit id, current geo info and content info read just above.
    AdDeviceInfo adDeviceInfo = new AdDeviceInfo(baseInfo, adKey, geoAccuracy, contentInfo);
    SharedListener pingConfig = sharedListenerProvider.get();
    // Ad listeners are the module's default listeners plus one adMetrics binding on
    // ListenerExecutors.DEFAULT.
    FixedSetBuilder listenerBuilder = new FixedSetBuilder<>(2);
    listenerBuilder.addAll(contextModule.adModule.defaultListeners);
    AdMetrics adMetrics = contextModule.adMetrics.get();
    ListenerExecutor metricsExecutor = ListenerExecutors.DEFAULT;
    com.google.android.gms.internal.ads.c1_2.h(metricsExecutor);
    listenerBuilder.add(new BoundListener<>(adMetrics, metricsExecutor));
    FixedSet listeners = listenerBuilder.build();
    AdListenerGroup flags = new AdListenerGroup(listeners);

    // Eight parts: request params, ad config, settings, ad events, app data, device info, shared
    // listener and the ad listener group.
    RequestContext requestContext = new RequestContext(sizeData, deviceData, settings, trackingData, appData,
        adDeviceInfo, pingConfig, flags);

    Context ctx = contextModule.applicationContext.get();
    AdPlacement head = (AdPlacement) requestHolder.placement;

    // View listeners are the request's timer listeners for the current load timer plus the
    // viewability monitor bound to ListenerExecutors.ALTERNATE, a different executor from the
    // metrics binding above.
    FixedSetBuilder viewBuilder = new FixedSetBuilder<>(2);
    Set timerListeners = requestHolder.timerListeners(loadTimerProvider.get());
    com.google.android.gms.internal.ads.c1_2.h(timerListeners);
    viewBuilder.addAll(timerListeners);
    ViewabilityMonitor viewabilityMonitor = viewabilityMonitorProvider.get();
    ListenerExecutor viewExecutor = ListenerExecutors.ALTERNATE;
    viewBuilder.add(new BoundListener<>(viewabilityMonitor, viewExecutor));
    FixedSet appKeys = viewBuilder.build();

    ViewListenerGroup viewListeners = new ViewListenerGroup(appKeys);
    ViewState viewState = (ViewState) requestHolder.viewState;
    com.google.android.gms.internal.ads.c1_2.h(viewState);

    // Same provider that reporterSecurityListener wraps, so security events and this request share
    // the reporter source.
    ImpressionReporter auth = impressionReporterProvider.get();
    TaskRunner taskRunner = appComponent.taskRunner.get();
    CloseTimer closeTimer = closeTimerProvider.get();

    // Combines the request context with the app context, placement, view listeners, view state,
    // reporter, task runner and close timer.
    return new CoreRequest(requestContext, ctx, head, viewListeners, viewState, auth, taskRunner, closeTimer);
  }

  @Override
  public final AdSettings getAdSettings()
  {

    // Same provider used inside createCoreRequest and by messageListenerFactory.
    return settingsProvider.get();
  }

  @Override
  public final PingConfig getPingConfig()
  {

    // Same provider passed to createSignals, createSignalsLite and the network config.
    return pingConfigProvider.get();
  }

  @Override
  public final VideoConfig getVideoConfig()
  {

    // Same provider the load timer is built from, and the third argument of both signal objects.
    return videoConfigProvider.get();
  }

  @Override
  public final TrackingConfig getTrackingConfig()
  {

    // Reads the tracking config built from the tracking listener set; no other method here uses
    // it.
    return trackingConfigProvider.get();
  }

  @Override
  public final SecurityConfig getSecurityConfig()
  {

    // Same provider used by both signal methods, the message config and the network config.
    return securityConfigProvider.get();
  }

  @Override
  public final MessageConfig getMessageConfig()
  {

    // Built from security config and message events.
    return messageConfigProvider.get();
  }

  @Override
  public final NetworkConfig getNetworkConfig()
  {

    // The top of the graph: getting it reaches the ping, impression, security, reward, response,
    // counter, lock, request and click providers it was built from.
    return networkConfigProvider.get();
  }
}
