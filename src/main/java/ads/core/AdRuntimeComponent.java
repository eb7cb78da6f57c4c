/*
 * Builds the provider graph for one ad request in a single constructor, drawing app-wide services
 * from appComponent, per-request inputs from requestComponent, and ad data from the response and
 * view modules. For each event kind, providers of single listener entries and providers of whole
 * entry sets are merged by one of seventeen SetProviders, and an emitter factory turns each merged
 * set into that kind's emitter. A few shared producers, such as the event relay, the ad tracker
 * and the logger/reporter pair, add entries to several kinds. The accessors serve emitters from
 * this graph, while showEmitter() and presenter() assemble their results from the modules on each
 * call.
 */
package ads.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import common.Options;
import config.ListenerModule;
import events.AppEventListener;
import factories.ConstantFactory;
import factories.TernaryFactory;
import modules.ReportingModule;
import overlay.OverlayController;
import requests.RequestQueue;
import timing.TimeSource;
import video.VideoController;

/**
 * Wires the providers of one ad request: every listener kind is collected from single entries and
 * entry sets into a set provider, which then feeds the emitter of that kind.
 */
public final class AdRuntimeComponent extends AdComponent {
    /**
     * Outer components whose providers this graph reuses: appComponent supplies app-wide services
     * such as executors, the session store, ping client and schedulers, and requestComponent
     * supplies contexts, slot info and the listener entries and sets registered for the request.
     */
    public final AppComponent appComponent;
    public final RequestComponent requestComponent;
    /**
     * Created here with no outside input and shared by three listener-source entries:
     * adEventEntryFactory, sourceShowFactory and forwarderAppEventEntryProvider.
     */
    public final ListenerModule listenerModule;
    public final ViewModule viewModule;
    /**
     * Read in two ways: through factories built on it, and directly as fields by presenter() and
     * showEmitter().
     */
    public final ResponseModule responseModule;
    /**
     * Both modules are created in the constructor; overlayModule is used only by the overlay
     * controller factory and reportingModule only by the report client factory.
     */
    public final OverlayModule overlayModule;
    public final ReportingModule reportingModule;
    /**
     * Assigned before any other provider and left unwrapped; sixteen later factories take it as an
     * input.
     */
    public final Provider<AdConfiguration> configurationProvider;
    /**
     * Raw type: the context, configuration and options it combines go to two listener entries, an
     * ad-event entry and a show entry.
     */
    public final Provider listenerSourceProvider;
    public final Provider<ListenerEntry<AdEventListener>> adEventEntryProvider;
    public final Provider<ConfigSnapshot> configSnapshotProvider;
    public final Provider<JSONObject> configJsonProvider;
    public final Provider<AdContent> adContentProvider;
    public final Provider<ContentRenderer> contentRendererProvider;
    public final Provider<ContentFilter> contentFilterProvider;
    public final Provider<ContentLoader> contentLoaderProvider;
    /**
     * Set-valued rather than entry-valued, so it joins the ad-event sets list, not the entries
     * list.
     */
    public final Provider<Set<ListenerEntry<AdEventListener>>> contentAdEventListenersProvider;
    public final Provider<ViewState> viewStateProvider;
    public final Provider<ViewStateObserver> viewStateObserverProvider;
    public final Provider<ListenerEntry<AdEventListener>> viewStateEntryProvider;
    public final Provider<Set<ListenerEntry<AdEventListener>>> adEventListenersProvider;
    public final Provider<AdEventEmitter> adEventEmitterProvider;
    /**
     * One relay shared by the relay entries of eight kinds (click, impression, load, video, paid
     * event, overlay, app event, leave) and by AdState.
     */
    public final Provider<EventRelay> eventRelayProvider;
    public final Provider<ListenerEntry<ClickListener>> relayClickEntryProvider;
    public final Provider<AdRequestInfo> requestInfoProvider;
    public final Provider<AdRequestParams> requestParamsProvider;
    public final Provider<RequestState> requestStateProvider;
    public final Provider<View> viewProvider;
    /**
     * One tracker feeding the click, impression, load, leave and show kinds, each through its own
     * entry factory.
     */
    public final Provider<AdTracker> adTrackerProvider;
    public final Provider<ListenerEntry<ClickListener>> trackerClickEntryProvider;
    public final Provider<Set<ListenerEntry<ClickListener>>> clickListenersProvider;
    public final Provider<ClickEmitter> clickEmitterProvider;
    /**
     * The logger and reporter travel together into the impression, load, failure and close
     * entries.
     */
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<EventReporter> eventReporterProvider;
    public final Provider<ListenerEntry<ImpressionListener>> loggerImpressionEntryProvider;
    public final Provider<ListenerEntry<ImpressionListener>> relayImpressionEntryProvider;
    public final Provider<ListenerEntry<ImpressionListener>> trackerImpressionEntryProvider;
    public final Provider<Set<ListenerEntry<ImpressionListener>>> impressionListenersProvider;
    public final Provider<ImpressionEmitter> impressionEmitterProvider;
    public final Provider<ViewConfigurator> viewConfiguratorProvider;
    public final Provider<ListenerEntry<LoadListener>> configuratorLoadEntryProvider;
    public final Provider<ListenerEntry<LoadListener>> loggerLoadEntryProvider;
    public final Provider<ListenerEntry<LoadListener>> relayLoadEntryProvider;
    public final Provider<ListenerEntry<VideoListener>> relayVideoEntryProvider;
    public final Provider<Set<ListenerEntry<VideoListener>>> videoListenersProvider;
    public final Provider<VideoEmitter> videoEmitterProvider;
    public final Provider<ListenerEntry<LoadListener>> videoLoadEntryProvider;
    public final Provider<ListenerEntry<LoadListener>> trackerLoadEntryProvider;
    public final Provider<Set<ListenerEntry<LoadListener>>> contentLoadListenersProvider;
    public final Provider<Set<ListenerEntry<LoadListener>>> loadListenersProvider;
    public final Provider<LoadEmitter> loadEmitterProvider;
    public final Provider<RewardListener> rewardListenerProvider;
    public final Provider<ListenerEntry<RewardListener>> rewardEntryProvider;
    public final Provider<Set<ListenerEntry<RewardListener>>> rewardListenersProvider;
    public final Provider<RewardEmitter> rewardEmitterProvider;
    public final Provider<ListenerEntry<PaidEventListener>> relayPaidEventEntryProvider;
    public final Provider<Set<ListenerEntry<PaidEventListener>>> paidEventListenersProvider;
    public final Provider<PaidEventEmitter> paidEventEmitterProvider;
    public final Provider<ListenerEntry<OverlayListener>> relayOverlayEntryProvider;
    public final Provider<ListenerEntry<OverlayListener>> videoOverlayEntryProvider;
    public final Provider<Set<ListenerEntry<OverlayListener>>> overlayListenersProvider;
    public final Provider<OverlayEmitter> overlayEmitterProvider;
    /**
     * Built from the load and overlay emitters, then registered as a show listener set and a
     * display listener set, so it links those kinds.
     */
    public final Provider<LoadTracker> loadTrackerProvider;
    public final Provider<ListenerEntry<ShowListener>> sourceShowEntryProvider;
    public final Provider<ClickForwarder> clickForwarderProvider;
    public final Provider<ListenerEntry<AppEventListener>> forwarderAppEventEntryProvider;
    public final Provider<ListenerEntry<AppEventListener>> relayAppEventEntryProvider;
    public final Provider<Set<ListenerEntry<AppEventListener>>> appEventListenersProvider;
    public final Provider<AppEventEmitter> appEventEmitterProvider;
    /**
     * Has no entries of its own; only the request component's set feeds it.
     */
    public final Provider<Set<ListenerEntry<VideoController.Callbacks>>> videoCallbackListenersProvider;
    public final Provider<VideoLifecycleEmitter> videoLifecycleEmitterProvider;
    public final Provider<ListenerEntry<FailureListener>> loggerFailureEntryProvider;
    public final Provider<Set<ListenerEntry<FailureListener>>> failureListenersProvider;
    public final Provider<FailureEmitter> failureEmitterProvider;
    public final Provider<ListenerEntry<LeaveListener>> relayLeaveEntryProvider;
    public final Provider<ListenerEntry<LeaveListener>> trackerLeaveEntryProvider;
    public final Provider<Set<ListenerEntry<LeaveListener>>> leaveListenersProvider;
    public final Provider<LeaveEmitter> leaveEmitterProvider;
    public final Provider<ListenerEntry<CloseListener>> loggerCloseEntryProvider;
    public final Provider<Set<ListenerEntry<CloseListener>>> closeListenersProvider;
    public final Provider<CloseEmitter> closeEmitterProvider;
    /**
     * Despite sitting among entry providers, this yields a whole set and is added to the show sets
     * list.
     */
    public final Provider<Set<ListenerEntry<ShowListener>>> loadTrackerShowListenersProvider;
    public final Provider<ListenerEntry<ShowListener>> configuratorShowEntryProvider;
    public final Provider<ListenerEntry<ShowListener>> contextShowEntryProvider;
    public final Provider<ListenerEntry<ShowListener>> trackerShowEntryProvider;
    public final Provider<Set<ListenerEntry<ShowListener>>> showListenersProvider;
    public final Provider<ShowEmitter> showEmitterProvider;
    public final Provider<String> adStringProvider;
    public final Provider<AdInfo> adInfoProvider;
    public final Provider<Set<ListenerEntry<TrackingListener>>> trackingListenersProvider;
    public final Provider<TrackingEmitter> trackingEmitterProvider;
    public final Provider<AdState> adStateProvider;
    public final Provider<ViewBinder> viewBinderProvider;
    public final Provider<ViewTracker> viewTrackerProvider;
    /**
     * Needed by presenterSourceProvider before its own factory can be built, since that factory
     * itself takes presenterProvider.
     */
    public final Provider<ContentHost> contentHostProvider;
    public final Provider presenterSourceProvider;
    public final Provider<AdPresenter> presenterProvider;
    public final Provider<Set<ListenerEntry<DisplayListener>>> loadTrackerDisplayListenersProvider;
    public final Provider<ScreenInfo> screenInfoProvider;
    public final Provider<ScreenObserver> screenObserverProvider;
    public final Provider<ListenerEntry<DisplayListener>> screenDisplayEntryProvider;
    public final Provider<Set<ListenerEntry<DisplayListener>>> contentDisplayListenersProvider;
    public final Provider<Set<ListenerEntry<DisplayListener>>> displayListenersProvider;
    public final Provider<DisplayEmitter> displayEmitterProvider;
    public final Provider<ReportClient> reportClientProvider;
    public final Provider<OverlayController> overlayControllerProvider;
    public final Provider<ListenerEntry<RecordListener>> recordEntryProvider;
    public final Provider<Set<ListenerEntry<RecordListener>>> recordListenersProvider;
    public final Provider<RecordEmitter> recordEmitterProvider;
    /**
     * Last field assigned, because its factory takes emitters and services from across the whole
     * graph.
     */
    public final Provider<AdSessionFactory> sessionFactoryProvider;

    /**
     * Fields are assigned in dependency order: each factory receives only providers assigned
     * earlier, so moving a line above one of its inputs either fails to compile or hands the
     * factory an unset field. The single forward reference, from the presenter to its content
     * host, is bridged with a DelegateProvider.
     */
    public AdRuntimeComponent(AppComponent appComponent, RequestComponent requestComponent, ResponseModule responseModule, ViewModule viewModule) {
        this.appComponent = appComponent;
        this.requestComponent = requestComponent;
        listenerModule = new ListenerModule(8);
        // Local only; it reaches the graph solely through viewStateEntryProvider and is not kept
        // as a field.
        Options options = new Options(3);
        this.viewModule = viewModule;
        this.responseModule = responseModule;
        this.overlayModule = new OverlayModule(5);
        reportingModule = new ReportingModule(8);
        configurationProvider = new ConfigurationFactory(responseModule);
        Provider<Context> contextProvider = requestComponent.contextProvider;
        Provider<Options> optionsProvider = appComponent.optionsProvider;
        Provider sourceFactory = new TernaryFactory(contextProvider, configurationProvider, optionsProvider, 18);
        Object uninitialized = CachedProvider.UNINITIALIZED;
        // Wraps the factory in CachedProvider unless it already is one, so a provider is never
        // wrapped twice. The same test recurs for most providers below, while the set providers,
        // several entry providers and the module-backed factories such as viewStateProvider and
        // requestInfoProvider are stored bare.
        listenerSourceProvider = !(sourceFactory instanceof CachedProvider) ? new CachedProvider<>(sourceFactory) : sourceFactory;
        Provider adEventEntryFactory = new ListenerEntryFactory(listenerModule, listenerSourceProvider);
        adEventEntryProvider = !(adEventEntryFactory instanceof CachedProvider) ? new CachedProvider<>(adEventEntryFactory) : adEventEntryFactory;
        Provider<ConfigStore> configStoreProvider = appComponent.configStoreProvider;
        UnaryFactory configSnapshotFactory = new UnaryFactory(configStoreProvider, 11);
        // Same wrap-once test written the other way round; the factory is held in its concrete
        // type, so it is widened to Object to let the instanceof check compile even if the two
        // classes are unrelated, and the raw double cast restores the declared generic type.
        configSnapshotProvider = (Object) configSnapshotFactory instanceof CachedProvider ? (Provider<ConfigSnapshot>) (Provider) configSnapshotFactory : new CachedProvider<>(configSnapshotFactory);
        Provider configJsonFactory = new UnaryFactory(configurationProvider, 12);
        this.configJsonProvider = !(configJsonFactory instanceof CachedProvider) ? new CachedProvider<>(configJsonFactory) : configJsonFactory;
        Provider<SdkInfo> sdkInfoProvider = appComponent.sdkInfoProvider;
        ConstantFactory constantFactory = ConstantFactories.INSTANCE;
        // Needs configJsonProvider, so the JSON provider must be assigned before this factory is
        // created.
        Provider adContentFactory = new QuaternaryFactory(configurationProvider, sdkInfoProvider, this.configJsonProvider, constantFactory, 0);
        adContentProvider = !(adContentFactory instanceof CachedProvider) ? new CachedProvider<>(adContentFactory) : adContentFactory;
        Provider<Context> appContextProvider = requestComponent.appContextProvider;
        BinaryFactory contentRendererFactory = new BinaryFactory(appContextProvider, adContentProvider, 1);
        contentRendererProvider = (Object) contentRendererFactory instanceof CachedProvider ? (Provider<ContentRenderer>) (Provider) contentRendererFactory : new CachedProvider<>(contentRendererFactory);
        ClockFactory clockFactory = ClockFactories.INSTANCE;
        // The content filter combines the ad content, the config snapshot and a clock, and feeds
        // only the content loader below.
        Provider contentFilterFactory = new TernaryFactory(adContentProvider, configSnapshotProvider, clockFactory, 4);
        contentFilterProvider = !(contentFilterFactory instanceof CachedProvider) ? new CachedProvider<>(contentFilterFactory) : contentFilterFactory;
        Provider<Executor> executorProvider = appComponent.executorProvider;
        Provider<TimeSource> timeSourceProvider = appComponent.timeSourceProvider;
        // The content loader takes five inputs, including the filter and renderer built just
        // above; it later feeds the ad-event, load and display sets and the session assembler.
        Provider contentLoaderFactory = new QuinaryFactory(configSnapshotProvider, contentRendererProvider, executorProvider, contentFilterProvider, timeSourceProvider, 1);
        contentLoaderProvider = !(contentLoaderFactory instanceof CachedProvider) ? new CachedProvider<>(contentLoaderFactory) : contentLoaderFactory;
        ExecutorFactory executorFactory = ExecutorFactories.INSTANCE;
        // This factory, contentLoadFactory and contentDisplayFactory take the same three providers
        // (content loader, executor factory, config JSON) and differ only in the trailing integer,
        // yielding the content loader's listener sets for three kinds.
        Provider contentAdEventFactory = new TernaryFactory(contentLoaderProvider, executorFactory, this.configJsonProvider, 6);
        contentAdEventListenersProvider = !(contentAdEventFactory instanceof CachedProvider) ? new CachedProvider<>(contentAdEventFactory) : contentAdEventFactory;
        // Module-backed and unwrapped; the same view state provider is reused by the view
        // configurator and the presenter source.
        viewStateProvider = new ViewStateFactory(viewModule);
        viewStateObserverProvider = new ViewStateObserverFactory(viewStateProvider);
        // Unlike adEventEntryProvider, this entry is built with the local options rather than
        // listenerModule and is stored without a CachedProvider wrapper.
        viewStateEntryProvider = (Provider<ListenerEntry<AdEventListener>>) (Provider) new ListenerEntryFactory(options, viewStateObserverProvider);
        int marker = SetProvider.MARKER;
        // The first list collects providers of single entries, the second providers of whole entry
        // sets, and SetProvider merges both. In every ArrayList pair below the initial capacities
        // equal the number of appends, here two entries and three sets.
        ArrayList adEventEntries = new ArrayList<>(2);
        ArrayList adEventSets = new ArrayList<>(3);
        // The request component's two sets go in first; the appends below interleave the two
        // lists, but each list keeps its own append order.
        adEventSets.add(requestComponent.adEventListeners);
        adEventSets.add(requestComponent.extraAdEventListeners);
        adEventEntries.add(adEventEntryProvider);
        adEventSets.add(contentAdEventListenersProvider);
        adEventEntries.add(viewStateEntryProvider);
        // The merged set provider stays bare, while the emitter built on it is wrapped like most
        // other emitters.
        adEventListenersProvider = new SetProvider<>(adEventEntries, adEventSets);
        Provider adEventEmitterFactory = new UnaryFactory(adEventListenersProvider, 19);
        adEventEmitterProvider = !(adEventEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(adEventEmitterFactory) : adEventEmitterFactory;
        // The relay factory is a singleton instance with no inputs, so the relay does not depend
        // on anything in this request's graph.
        Provider eventRelayFactory = EventRelayFactory.INSTANCE;
        eventRelayProvider = !(eventRelayFactory instanceof CachedProvider) ? new CachedProvider<>(eventRelayFactory) : eventRelayFactory;
        Provider<Executor> relayExecutorProvider = appComponent.executorProvider;
        Provider relayClickFactory = new PairFactory(eventRelayProvider, relayExecutorProvider, 8);
        relayClickEntryProvider = !(relayClickFactory instanceof CachedProvider) ? new CachedProvider<>(relayClickFactory) : relayClickFactory;
        // Both read straight from responseModule; requestParamsProvider later feeds the request
        // state and AdInfo.
        requestInfoProvider = new RequestInfoFactory(responseModule);
        requestParamsProvider = new RequestParamsFactory(responseModule);
        Provider<SessionStore> sessionStoreProvider = appComponent.sessionStoreProvider;
        Provider<TaskScheduler> taskSchedulerProvider = appComponent.taskSchedulerProvider;
        Provider<JSONObject> configJson = this.configJsonProvider;
        Provider<ViewState> viewState = viewStateProvider;
        // Request state combines the session store, task scheduler, configuration and request
        // params, and is used only by the ad tracker below.
        QuaternaryFactory requestStateFactory = new QuaternaryFactory(sessionStoreProvider, taskSchedulerProvider, configurationProvider, requestParamsProvider, 28);
        requestStateProvider = (Object) requestStateFactory instanceof CachedProvider ? (Provider<RequestState>) (Provider) requestStateFactory : new CachedProvider<>(requestStateFactory);
        viewProvider = new ViewFactory(viewModule);
        Provider<Context> trackerContextProvider = requestComponent.appContextProvider;
        Provider<Executor> trackerExecutorProvider = appComponent.executorProvider;
        Provider<ScheduledExecutorService> scheduledExecutorProvider = appComponent.scheduledExecutorProvider;
        Provider<RequestLimiter> requestLimiterProvider = requestComponent.requestLimiterProvider;
        Provider<ContentLoader> contentLoader = contentLoaderProvider;
        Provider<WorkerPool> workerPoolProvider = appComponent.workerPoolProvider;
        Provider<PreferenceStore> preferenceStoreProvider = requestComponent.preferenceStoreProvider;
        Provider<EventRelay> eventRelay = eventRelayProvider;
        Provider<OverlayModule> overlayModuleProvider = appComponent.overlayModuleProvider;
        // The ad tracker takes twelve inputs, including the request state and view built just
        // above; it must exist before the click, impression, load, leave and show entries that
        // wrap it.
        Provider adTrackerFactory = new TrackerFactory(trackerContextProvider, executorFactory, trackerExecutorProvider, scheduledExecutorProvider, requestInfoProvider, configurationProvider, requestLimiterProvider, requestStateProvider, viewProvider, workerPoolProvider, preferenceStoreProvider, overlayModuleProvider, 0);
        adTrackerProvider = !(adTrackerFactory instanceof CachedProvider) ? new CachedProvider<>(adTrackerFactory) : adTrackerFactory;
        // Tracker entries are stored unwrapped; each kind builds its own entry over the single
        // wrapped tracker provider.
        trackerClickEntryProvider = (Provider<ListenerEntry<ClickListener>>) (Provider) new BinaryFactory(adTrackerProvider, executorFactory, 4);
        // Click merges three entries (the request component's entry, the relay, the tracker) with
        // the request component's two sets.
        ArrayList clickEntries = new ArrayList<>(3);
        ArrayList clickSets = new ArrayList<>(2);
        clickEntries.add(requestComponent.clickEntry);
        clickSets.add(requestComponent.clickListeners);
        clickSets.add(requestComponent.extraClickListeners);
        clickEntries.add(relayClickEntryProvider);
        clickEntries.add(trackerClickEntryProvider);
        clickListenersProvider = new SetProvider<>(clickEntries, clickSets);
        Provider clickEmitterFactory = new UnaryFactory(clickListenersProvider, 20);
        clickEmitterProvider = !(clickEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(clickEmitterFactory) : clickEmitterFactory;
        Provider<Context> loggerContextProvider = requestComponent.appContextProvider;
        Provider<PingClient> pingClientProvider = appComponent.pingClientProvider;
        Provider<LogSettings> logSettingsProvider = appComponent.logSettingsProvider;
        Provider<SessionStore> loggerSessionStoreProvider = appComponent.sessionStoreProvider;
        // The logger needs six inputs and the reporter below seven; both share the request info
        // and configuration used by the tracker.
        Provider eventLoggerFactory = new SenaryFactory(loggerContextProvider, pingClientProvider, logSettingsProvider, requestInfoProvider, configurationProvider, loggerSessionStoreProvider, 1);
        eventLoggerProvider = !(eventLoggerFactory instanceof CachedProvider) ? new CachedProvider<>(eventLoggerFactory) : eventLoggerFactory;
        Provider<Context> reporterContextProvider = requestComponent.appContextProvider;
        Provider<PingClient> reporterPingClientProvider = appComponent.pingClientProvider;
        Provider<SessionStore> reporterSessionStoreProvider = appComponent.sessionStoreProvider;
        Provider<EventSink> eventSinkProvider = appComponent.eventSinkProvider;
        Provider<String> requestStringProvider = requestComponent.requestStringProvider;
        Provider eventReporterFactory = new SeptenaryFactory(reporterContextProvider, reporterPingClientProvider, requestInfoProvider, configurationProvider, reporterSessionStoreProvider, eventSinkProvider, requestStringProvider, 2);
        eventReporterProvider = !(eventReporterFactory instanceof CachedProvider) ? new CachedProvider<>(eventReporterFactory) : eventReporterFactory;
        // This factory, loggerLoadFactory, loggerFailureFactory and loggerCloseFactory take the
        // same logger, executor factory and reporter and differ only in the trailing integer,
        // giving the logger/reporter pair one entry per kind.
        Provider loggerImpressionFactory = new TernaryFactory(eventLoggerProvider, executorFactory, eventReporterProvider, 15);
        loggerImpressionEntryProvider = !(loggerImpressionFactory instanceof CachedProvider) ? new CachedProvider<>(loggerImpressionFactory) : loggerImpressionFactory;
        Provider<Executor> impressionExecutorProvider = appComponent.executorProvider;
        Provider<EventRelay> relay;
        // The assignment inside the argument list stores eventRelay into relay, which the load,
        // video, paid-event and overlay relay entries reuse; relay, eventRelay and
        // eventRelayProvider all hold the same provider.
        Provider relayImpressionFactory = new BinaryFactory(relay = eventRelay, impressionExecutorProvider, 6);
        relayImpressionEntryProvider = !(relayImpressionFactory instanceof CachedProvider) ? new CachedProvider<>(relayImpressionFactory) : relayImpressionFactory;
        trackerImpressionEntryProvider = (Provider<ListenerEntry<ImpressionListener>>) (Provider) new PairFactory(adTrackerProvider, executorFactory, 5);
        // Impression merges five entries (two from the request component, then logger, relay and
        // tracker) with two request component sets.
        ArrayList impressionEntries = new ArrayList<>(5);
        ArrayList impressionSets = new ArrayList<>(2);
        impressionEntries.add(requestComponent.impressionEntry);
        impressionEntries.add(requestComponent.extraImpressionEntry);
        impressionSets.add(requestComponent.impressionListeners);
        impressionSets.add(requestComponent.extraImpressionListeners);
        impressionEntries.add(loggerImpressionEntryProvider);
        impressionEntries.add(relayImpressionEntryProvider);
        impressionEntries.add(trackerImpressionEntryProvider);
        impressionListenersProvider = new SetProvider<>(impressionEntries, impressionSets);
        Provider impressionEmitterFactory = new UnaryFactory(impressionListenersProvider, 17);
        impressionEmitterProvider = !(impressionEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(impressionEmitterFactory) : impressionEmitterFactory;
        Provider<Context> configuratorContextProvider = this.requestComponent.appContextProvider;
        Provider<SdkInfo> configuratorSdkInfoProvider = this.appComponent.sdkInfoProvider;
        // The view configurator uses the viewState alias of viewStateProvider, plus context,
        // configuration and SDK info.
        Provider viewConfiguratorFactory = new QuaternaryFactory(configuratorContextProvider, viewState, configurationProvider, configuratorSdkInfoProvider, 3);
        this.viewConfiguratorProvider = !(viewConfiguratorFactory instanceof CachedProvider) ? new CachedProvider<>(viewConfiguratorFactory) : viewConfiguratorFactory;
        // The view configurator reaches the load kind through the view module, and reaches the
        // show kind again further down.
        configuratorLoadEntryProvider = (Provider<ListenerEntry<LoadListener>>) (Provider) new ViewModuleFactory(viewModule, this.viewConfiguratorProvider, 1);
        Provider loggerLoadFactory = new TernaryFactory(eventLoggerProvider, executorFactory, eventReporterProvider, 16);
        loggerLoadEntryProvider = !(loggerLoadFactory instanceof CachedProvider) ? new CachedProvider<>(loggerLoadFactory) : loggerLoadFactory;
        Provider<Executor> loadExecutorProvider = this.appComponent.executorProvider;
        Provider relayLoadFactory = new PairFactory(relay, loadExecutorProvider, 9);
        relayLoadEntryProvider = !(relayLoadFactory instanceof CachedProvider) ? new CachedProvider<>(relayLoadFactory) : relayLoadFactory;
        Provider<Executor> videoExecutorProvider = this.appComponent.executorProvider;
        // Video merges this single relay entry with the request component's video set.
        Provider relayVideoFactory = new PairFactory(relay, videoExecutorProvider, 11);
        relayVideoEntryProvider = !(relayVideoFactory instanceof CachedProvider) ? new CachedProvider<>(relayVideoFactory) : relayVideoFactory;
        ArrayList videoEntries = new ArrayList<>(1);
        ArrayList videoSets = new ArrayList<>(1);
        videoSets.add(this.requestComponent.videoListeners);
        videoEntries.add(relayVideoEntryProvider);
        videoListenersProvider = new SetProvider<>(videoEntries, videoSets);
        // The video emitter also takes the configuration; it is itself registered as a load entry
        // and an overlay entry below, so it must be built before either of those sets.
        Provider videoEmitterFactory = new BinaryFactory(videoListenersProvider, configurationProvider, 10);
        videoEmitterProvider = !(videoEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(videoEmitterFactory) : videoEmitterFactory;
        videoLoadEntryProvider = (Provider<ListenerEntry<LoadListener>>) (Provider) new BinaryFactory(videoEmitterProvider, executorFactory, 2);
        trackerLoadEntryProvider = (Provider<ListenerEntry<LoadListener>>) (Provider) new BinaryFactory(adTrackerProvider, executorFactory, 5);
        Provider<ViewConfigurator> viewConfigurator = this.viewConfiguratorProvider;
        Provider contentLoadFactory = new TernaryFactory(contentLoader, executorFactory, configJson, 5);
        this.contentLoadListenersProvider = !(contentLoadFactory instanceof CachedProvider) ? new CachedProvider<>(contentLoadFactory) : contentLoadFactory;
        // Load merges seven entries (two from the request component, then configurator, logger,
        // relay, video emitter and tracker) with three sets, the last coming from the content
        // loader.
        ArrayList loadEntries = new ArrayList<>(7);
        ArrayList loadSets = new ArrayList<>(3);
        loadEntries.add(this.requestComponent.loadEntry);
        loadEntries.add(this.requestComponent.extraLoadEntry);
        loadSets.add(this.requestComponent.loadListeners);
        loadSets.add(this.requestComponent.extraLoadListeners);
        loadEntries.add(configuratorLoadEntryProvider);
        loadEntries.add(loggerLoadEntryProvider);
        loadEntries.add(relayLoadEntryProvider);
        loadEntries.add(videoLoadEntryProvider);
        loadEntries.add(trackerLoadEntryProvider);
        loadSets.add(this.contentLoadListenersProvider);
        this.loadListenersProvider = new SetProvider<>(loadEntries, loadSets);
        Provider loadEmitterFactory = new UnaryFactory(this.loadListenersProvider, 18);
        loadEmitterProvider = !(loadEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(loadEmitterFactory) : loadEmitterFactory;
        Provider<TaskScheduler> rewardSchedulerProvider = this.appComponent.taskSchedulerProvider;
        // The reward listener combines configuration with the task scheduler and is the only entry
        // this component adds to the reward kind.
        Provider rewardListenerFactory = new PairFactory(configurationProvider, rewardSchedulerProvider, 12);
        rewardListenerProvider = !(rewardListenerFactory instanceof CachedProvider) ? new CachedProvider<>(rewardListenerFactory) : rewardListenerFactory;
        rewardEntryProvider = (Provider<ListenerEntry<RewardListener>>) (Provider) new BinaryFactory(rewardListenerProvider, executorFactory, 3);
        ArrayList rewardEntries = new ArrayList<>(1);
        ArrayList rewardSets = new ArrayList<>(1);
        rewardSets.add(this.requestComponent.rewardListeners);
        rewardEntries.add(rewardEntryProvider);
        rewardListenersProvider = new SetProvider<>(rewardEntries, rewardSets);
        // Reward and paid events use EmitterFactory instead of UnaryFactory, with different
        // trailing integers; the reward emitter is later handed to the presenter source.
        Provider rewardEmitterFactory = new EmitterFactory(rewardListenersProvider, 1);
        this.rewardEmitterProvider = !(rewardEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(rewardEmitterFactory) : rewardEmitterFactory;
        Provider<Executor> paidExecutorProvider = this.appComponent.executorProvider;
        Provider relayPaidFactory = new BinaryFactory(relay, paidExecutorProvider, 9);
        this.relayPaidEventEntryProvider = !(relayPaidFactory instanceof CachedProvider) ? new CachedProvider<>(relayPaidFactory) : relayPaidFactory;
        ArrayList paidEntries = new ArrayList<>(1);
        ArrayList paidSets = new ArrayList<>(1);
        paidSets.add(this.requestComponent.paidEventListeners);
        paidEntries.add(this.relayPaidEventEntryProvider);
        this.paidEventListenersProvider = new SetProvider<>(paidEntries, paidSets);
        Provider paidEmitterFactory = new EmitterFactory(this.paidEventListenersProvider, 0);
        paidEventEmitterProvider = !(paidEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(paidEmitterFactory) : paidEmitterFactory;
        Provider<Executor> overlayExecutorProvider = this.appComponent.executorProvider;
        Provider relayOverlayFactory = new BinaryFactory(relay, overlayExecutorProvider, 8);
        relayOverlayEntryProvider = !(relayOverlayFactory instanceof CachedProvider) ? new CachedProvider<>(relayOverlayFactory) : relayOverlayFactory;
        videoOverlayEntryProvider = (Provider<ListenerEntry<OverlayListener>>) (Provider) new PairFactory(videoEmitterProvider, executorFactory, 3);
        // Overlay merges the relay entry and the video emitter's entry with the request
        // component's overlay set.
        ArrayList overlayEntries = new ArrayList<>(2);
        ArrayList overlaySets = new ArrayList<>(1);
        overlaySets.add(this.requestComponent.overlayListeners);
        overlayEntries.add(relayOverlayEntryProvider);
        overlayEntries.add(videoOverlayEntryProvider);
        overlayListenersProvider = new SetProvider<>(overlayEntries, overlaySets);
        Provider overlayEmitterFactory = new UnaryFactory(overlayListenersProvider, 23);
        overlayEmitterProvider = !(overlayEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(overlayEmitterFactory) : overlayEmitterFactory;
        // Both emitters must exist before the load tracker, which is then registered as a show set
        // and a display set.
        Provider loadTrackerFactory = new TernaryFactory(configurationProvider, loadEmitterProvider, overlayEmitterProvider, 11);
        loadTrackerProvider = !(loadTrackerFactory instanceof CachedProvider) ? new CachedProvider<>(loadTrackerFactory) : loadTrackerFactory;
        // Reuses the same module and listener source as adEventEntryFactory, but through
        // ModuleEntryFactory, yielding a show entry instead of an ad-event entry.
        Provider sourceShowFactory = new ModuleEntryFactory(listenerModule, listenerSourceProvider, 1);
        sourceShowEntryProvider = !(sourceShowFactory instanceof CachedProvider) ? new CachedProvider<>(sourceShowFactory) : sourceShowFactory;
        // The click forwarder is built on the click emitter and registered as an app-event entry,
        // linking app events to the click kind.
        Provider clickForwarderFactory = new UnaryFactory(clickEmitterProvider, 15);
        clickForwarderProvider = !(clickForwarderFactory instanceof CachedProvider) ? new CachedProvider<>(clickForwarderFactory) : clickForwarderFactory;
        forwarderAppEventEntryProvider = new ModuleEntryFactory(listenerModule, clickForwarderProvider, 0);
        Provider<Executor> appEventExecutorProvider = this.appComponent.executorProvider;
        Provider relayAppEventFactory = new PairFactory(eventRelayProvider, appEventExecutorProvider, 10);
        relayAppEventEntryProvider = !(relayAppEventFactory instanceof CachedProvider) ? new CachedProvider<>(relayAppEventFactory) : relayAppEventFactory;
        ArrayList appEventEntries = new ArrayList<>(2);
        ArrayList appEventSets = new ArrayList<>(1);
        appEventSets.add(this.requestComponent.appEventListeners);
        appEventEntries.add(forwarderAppEventEntryProvider);
        appEventEntries.add(relayAppEventEntryProvider);
        appEventListenersProvider = new SetProvider<>(appEventEntries, appEventSets);
        Provider appEventEmitterFactory = new UnaryFactory(appEventListenersProvider, 24);
        appEventEmitterProvider = !(appEventEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(appEventEmitterFactory) : appEventEmitterFactory;
        // An empty entries list: video lifecycle callbacks come only from the request component's
        // set.
        List videoCallbackEntries = Collections.emptyList();
        ArrayList videoCallbackSets = new ArrayList<>(1);
        videoCallbackSets.add(this.requestComponent.videoCallbackListeners);
        videoCallbackListenersProvider = new SetProvider<>(videoCallbackEntries, videoCallbackSets);
        Provider videoLifecycleFactory = new VideoLifecycleEmitterFactory(videoCallbackListenersProvider);
        videoLifecycleEmitterProvider = !(videoLifecycleFactory instanceof CachedProvider) ? new CachedProvider<>(videoLifecycleFactory) : videoLifecycleFactory;
        Provider loggerFailureFactory = new TernaryFactory(eventLoggerProvider, executorFactory, eventReporterProvider, 14);
        loggerFailureEntryProvider = !(loggerFailureFactory instanceof CachedProvider) ? new CachedProvider<>(loggerFailureFactory) : loggerFailureFactory;
        ArrayList failureEntries = new ArrayList<>(1);
        // An empty sets list: the failure kind holds only the logger/reporter entry; the close
        // kind below is built the same way.
        List failureSets = Collections.emptyList();
        failureEntries.add(loggerFailureEntryProvider);
        failureListenersProvider = new SetProvider<>(failureEntries, failureSets);
        Provider failureEmitterFactory = new UnaryFactory(failureListenersProvider, 26);
        failureEmitterProvider = !(failureEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(failureEmitterFactory) : failureEmitterFactory;
        Provider<Executor> leaveExecutorProvider = this.appComponent.executorProvider;
        Provider relayLeaveFactory = new BinaryFactory(eventRelayProvider, leaveExecutorProvider, 7);
        relayLeaveEntryProvider = !(relayLeaveFactory instanceof CachedProvider) ? new CachedProvider<>(relayLeaveFactory) : relayLeaveFactory;
        trackerLeaveEntryProvider = (Provider<ListenerEntry<LeaveListener>>) (Provider) new PairFactory(adTrackerProvider, executorFactory, 6);
        ArrayList leaveEntries = new ArrayList<>(2);
        ArrayList leaveSets = new ArrayList<>(1);
        leaveSets.add(this.requestComponent.leaveListeners);
        leaveEntries.add(relayLeaveEntryProvider);
        leaveEntries.add(trackerLeaveEntryProvider);
        leaveListenersProvider = new SetProvider<>(leaveEntries, leaveSets);
        // Stored unwrapped and passed into the close emitter factory together with the close
        // listeners and the scheduled executor, so leave must be assembled before close.
        leaveEmitterProvider = new LeaveEmitterFactory(leaveListenersProvider);
        Provider loggerCloseFactory = new TernaryFactory(eventLoggerProvider, executorFactory, eventReporterProvider, 13);
        loggerCloseEntryProvider = !(loggerCloseFactory instanceof CachedProvider) ? new CachedProvider<>(loggerCloseFactory) : loggerCloseFactory;
        ArrayList closeEntries = new ArrayList<>(1);
        List closeSets = Collections.emptyList();
        closeEntries.add(loggerCloseEntryProvider);
        closeListenersProvider = new SetProvider<>(closeEntries, closeSets);
        Provider<ScheduledExecutorService> closeSchedulerProvider = this.appComponent.scheduledExecutorProvider;
        Provider closeEmitterFactory = new QuaternaryFactory(leaveEmitterProvider, closeListenersProvider, executorFactory, closeSchedulerProvider, 5);
        closeEmitterProvider = !(closeEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(closeEmitterFactory) : closeEmitterFactory;
        // ViewModuleEntryFactory yields a set here, but single entries for the configurator and
        // record kinds, depending on the trailing integer.
        loadTrackerShowListenersProvider = new ViewModuleEntryFactory(viewModule, loadTrackerProvider, 0);
        configuratorShowEntryProvider = (Provider<ListenerEntry<ShowListener>>) (Provider) new ViewModuleEntryFactory(viewModule, viewConfigurator, 1);
        Provider<Context> showContextProvider = this.requestComponent.contextProvider;
        Provider<SdkInfo> showSdkInfoProvider = this.appComponent.sdkInfoProvider;
        Provider<AdSlotInfo> slotInfoProvider = this.requestComponent.slotInfoProvider;
        // Takes the module plus four providers; showEmitter() builds the matching entry from the
        // same four values through ViewModule.createShowEntry.
        contextShowEntryProvider = new ModuleQuaternaryFactory(viewModule, showContextProvider, showSdkInfoProvider, configurationProvider, slotInfoProvider);
        trackerShowEntryProvider = (Provider<ListenerEntry<ShowListener>>) (Provider) new PairFactory(adTrackerProvider, executorFactory, 7);
        // Show merges eight entries and four sets: the request component's three entry and set
        // pairs and its late entry first, then the load tracker set and this component's
        // configurator, context, source and tracker entries.
        ArrayList showEntries = new ArrayList<>(8);
        ArrayList showSets = new ArrayList<>(4);
        showEntries.add(this.requestComponent.showEntry);
        showEntries.add(this.requestComponent.extraShowEntry);
        showEntries.add(this.requestComponent.sharedShowEntry);
        showSets.add(this.requestComponent.showListeners);
        showSets.add(this.requestComponent.extraShowListeners);
        showSets.add(this.requestComponent.sharedShowListeners);
        showEntries.add(this.requestComponent.lateShowEntry);
        showSets.add(loadTrackerShowListenersProvider);
        showEntries.add(configuratorShowEntryProvider);
        showEntries.add(contextShowEntryProvider);
        showEntries.add(sourceShowEntryProvider);
        showEntries.add(trackerShowEntryProvider);
        showListenersProvider = new SetProvider<>(showEntries, showSets);
        // Unwrapped and consumed by AdStateFactory below; showEmitter() does not read it but
        // assembles its own set.
        showEmitterProvider = new ViewModuleFactory(viewModule, showListenersProvider, 0);
        adStringProvider = new AdStringFactory(responseModule);
        Provider<DeviceInfo> deviceInfoProvider = this.requestComponent.deviceInfoProvider;
        // AdInfo takes configuration, ad string, device info and request params in that order, the
        // order presenter() also passes them.
        adInfoProvider = new AdInfoFactory(configurationProvider, adStringProvider, deviceInfoProvider, requestParamsProvider);
        ArrayList trackingEntries = new ArrayList<>(1);
        ArrayList trackingSets = new ArrayList<>(1);
        trackingSets.add(this.requestComponent.trackingListeners);
        trackingEntries.add(this.requestComponent.trackingEntry);
        // Tracking draws only on the request component: one entry and one set.
        trackingListenersProvider = new SetProvider<>(trackingEntries, trackingSets);
        trackingEmitterProvider = new TrackingEmitterFactory(trackingListenersProvider);
        Provider<RequestMetadata> metadataProvider = this.requestComponent.metadataProvider;
        // AdState gathers eight inputs; presenter() passes the same eight values in the same order
        // when it builds one directly.
        this.adStateProvider = new AdStateFactory(requestInfoProvider, configurationProvider, adEventEmitterProvider, showEmitterProvider, metadataProvider, adInfoProvider, eventRelayProvider, trackingEmitterProvider);
        viewBinderProvider = new ViewBinderFactory(viewModule);
        this.viewTrackerProvider = new ViewTrackerFactory(viewModule);
        // Filled in below, once the presenter it depends on exists.
        contentHostProvider = new DelegateProvider<>();
        Provider<Context> presenterContextProvider = this.requestComponent.contextProvider;
        Provider<AdapterRegistry> adapterRegistryProvider = this.requestComponent.adapterRegistryProvider;
        Provider<Executor> presenterExecutorProvider = this.appComponent.executorProvider;
        // The presenter source takes ten inputs, including contentHostProvider, which has no
        // delegate yet at this point.
        presenterSourceProvider = new AdPresenterFactory(this.adStateProvider, presenterContextProvider, viewBinderProvider, viewProvider, viewStateProvider, this.viewTrackerProvider, adapterRegistryProvider, this.rewardEmitterProvider, contentHostProvider, presenterExecutorProvider);
        this.presenterProvider = new PresenterBindingFactory(viewModule, presenterSourceProvider);
        Provider<Context> hostContextProvider = this.requestComponent.contextProvider;
        Provider<HostSettings> hostSettingsProvider = this.requestComponent.hostSettingsProvider;
        Provider<AdSlotInfo> hostSlotInfoProvider = this.requestComponent.slotInfoProvider;
        // Closes the presenter and content host loop: the host factory takes presenterProvider,
        // which the presenter source already depends on. This must run before anything calls get()
        // on contentHostProvider.
        DelegateProvider.setDelegate(contentHostProvider, new QuaternaryFactory(hostContextProvider, hostSettingsProvider, hostSlotInfoProvider, this.presenterProvider, 19));
        // The load tracker enters the display kind as a whole set, through the view module.
        loadTrackerDisplayListenersProvider = (Provider<Set<ListenerEntry<DisplayListener>>>) (Provider) new ViewModuleFactory(viewModule, loadTrackerProvider, 2);
        Provider<Context> screenContextProvider = this.requestComponent.appContextProvider;
        Provider<AdSlotInfo> screenSlotInfoProvider = this.requestComponent.slotInfoProvider;
        screenInfoProvider = new ScreenInfoFactory(viewModule, screenContextProvider, screenSlotInfoProvider);
        Provider screenObserverFactory = new UnaryFactory(screenInfoProvider, 13);
        screenObserverProvider = !(screenObserverFactory instanceof CachedProvider) ? new CachedProvider<>(screenObserverFactory) : screenObserverFactory;
        // The screen observer's display entry is stored unwrapped, while the observer itself is
        // wrapped.
        this.screenDisplayEntryProvider = new ModuleBinaryFactory(viewModule, screenObserverProvider, executorFactory);
        Provider contentDisplayFactory = new TernaryFactory(contentLoaderProvider, executorFactory, this.configJsonProvider, 7);
        this.contentDisplayListenersProvider = !(contentDisplayFactory instanceof CachedProvider) ? new CachedProvider<>(contentDisplayFactory) : contentDisplayFactory;
        // Display merges one entry (the screen observer) with three sets: the request component's,
        // the load tracker's and the content loader's.
        ArrayList displayEntries = new ArrayList<>(1);
        ArrayList displaySets = new ArrayList<>(3);
        displaySets.add(this.requestComponent.displayListeners);
        displaySets.add(loadTrackerDisplayListenersProvider);
        displayEntries.add(this.screenDisplayEntryProvider);
        displaySets.add(this.contentDisplayListenersProvider);
        displayListenersProvider = new SetProvider<>(displayEntries, displaySets);
        Provider<Context> displayContextProvider = this.requestComponent.contextProvider;
        // The display emitter also needs the context and configuration besides the merged
        // listeners.
        TernaryFactory displayEmitterFactory = new TernaryFactory(displayContextProvider, displayListenersProvider, configurationProvider, 19);
        displayEmitterProvider = (Object) displayEmitterFactory instanceof CachedProvider ? (Provider<DisplayEmitter>) (Provider) displayEmitterFactory : new CachedProvider<>(displayEmitterFactory);
        Provider<Context> reportContextProvider = this.requestComponent.contextProvider;
        Provider<SdkInfo> reportSdkInfoProvider = this.appComponent.sdkInfoProvider;
        Provider<RequestQueue> requestQueueProvider = this.appComponent.requestQueueProvider;
        // Report client from the reporting module, context, SDK info, configuration and request
        // queue; the overlay controller below depends on it, so it comes first.
        ModuleQuaternaryFactory reportClientFactory = new ModuleQuaternaryFactory(reportingModule, reportContextProvider, reportSdkInfoProvider, configurationProvider, requestQueueProvider);
        reportClientProvider = (Object) reportClientFactory instanceof CachedProvider ? (Provider<ReportClient>) (Provider) reportClientFactory : new CachedProvider<>(reportClientFactory);
        Provider<Context> overlayContextProvider = this.requestComponent.contextProvider;
        ModuleBinaryFactory overlayControllerFactory = new ModuleBinaryFactory(this.overlayModule, overlayContextProvider, reportClientProvider);
        this.overlayControllerProvider = (Object) overlayControllerFactory instanceof CachedProvider ? (Provider<OverlayController>) (Provider) overlayControllerFactory : new CachedProvider<>(overlayControllerFactory);
        Provider<RecordSource> recordSourceProvider = this.requestComponent.recordSourceProvider;
        // The record entry is built from the request component's record source through the view
        // module.
        this.recordEntryProvider = (Provider<ListenerEntry<RecordListener>>) (Provider) new ViewModuleEntryFactory(viewModule, recordSourceProvider, 2);
        ArrayList recordEntries = new ArrayList<>(1);
        ArrayList recordSets = new ArrayList<>(1);
        recordSets.add(this.requestComponent.recordListeners);
        recordEntries.add(this.recordEntryProvider);
        this.recordListenersProvider = new SetProvider<>(recordEntries, recordSets);
        Provider recordEmitterFactory = new UnaryFactory(this.recordListenersProvider, 25);
        recordEmitterProvider = !(recordEmitterFactory instanceof CachedProvider) ? new CachedProvider<>(recordEmitterFactory) : recordEmitterFactory;
        Provider<ResponseParser> responseParserProvider = this.requestComponent.responseParserProvider;
        Provider<CorrelationInfo> correlationInfoProvider = this.requestComponent.correlationInfoProvider;
        Provider<Executor> sessionExecutorProvider = this.appComponent.executorProvider;
        Provider<WorkerPool> sessionWorkerPoolProvider = this.appComponent.workerPoolProvider;
        Provider<SessionStore> sessionStore = this.appComponent.sessionStoreProvider;
        Provider<TaskScheduler> sessionSchedulerProvider = this.appComponent.taskSchedulerProvider;
        Provider<LogSettings> sessionLogSettingsProvider = this.appComponent.logSettingsProvider;
        Provider<EventSink> sessionEventSinkProvider = this.appComponent.eventSinkProvider;
        // The session assembler takes seventeen providers, among them the impression, click,
        // app-event, display, record and paid-event emitters and the content loader, overlay
        // controller and report client, so it can only be built after all of them.
        Provider sessionFactory = new SessionAssembler(impressionEmitterProvider, clickEmitterProvider, responseParserProvider, appEventEmitterProvider, correlationInfoProvider, sessionExecutorProvider, displayEmitterProvider, contentLoaderProvider, this.overlayControllerProvider, reportClientProvider, sessionWorkerPoolProvider, recordEmitterProvider, sessionStore, sessionSchedulerProvider, sessionLogSettingsProvider, sessionEventSinkProvider, paidEventEmitterProvider, 1);
        this.sessionFactoryProvider = !(sessionFactory instanceof CachedProvider) ? new CachedProvider<>(sessionFactory) : sessionFactory;
    }

    @Override
    public final AdLoader adLoader() {
        // Each call passes ten collaborators: eight from this component's providers, correlation
        // info from the request component, and a ShowEmitter newly assembled by showEmitter()
        // rather than taken from showEmitterProvider.
        return new AdLoader(impressionEmitterProvider.get(), paidEventEmitterProvider.get(), loadEmitterProvider.get(), clickEmitterProvider.get(), showEmitter(), requestComponent.correlationInfoProvider.get(), appEventEmitterProvider.get(), videoLifecycleEmitterProvider.get(), failureEmitterProvider.get(), closeEmitterProvider.get());
    }

    @Override
    public final AdPreloader adPreloader() {
        // Same arguments in the same order as adLoader(); the two constructors must be kept in
        // step when either list changes.
        return new AdPreloader(impressionEmitterProvider.get(), paidEventEmitterProvider.get(), loadEmitterProvider.get(), clickEmitterProvider.get(), showEmitter(), requestComponent.correlationInfoProvider.get(), appEventEmitterProvider.get(), videoLifecycleEmitterProvider.get(), failureEmitterProvider.get(), closeEmitterProvider.get());
    }

    @Override
    public final AdPresenter presenter() {
        // Builds AdState by hand from module fields and providers instead of calling
        // adStateProvider, following AdStateFactory's argument order.
        AdRequestInfo requestInfo = (AdRequestInfo) this.responseModule.requestInfo;
        com.google.android.gms.internal.ads.c1_2.h(requestInfo);
        AdConfiguration configuration = (AdConfiguration) this.responseModule.configuration;
        com.google.android.gms.internal.ads.c1_2.h(configuration);
        AdEventEmitter adEventEmitter = adEventEmitterProvider.get();
        ShowEmitter showEmitter = showEmitter();
        // Metadata comes from the base module's field, not from the request component's
        // metadataProvider that AdStateFactory uses.
        RequestMetadata metadata = requestComponent.baseModule.metadata;
        // The configuration field is read a second time to build this presenter's AdInfo.
        AdConfiguration infoConfiguration = (AdConfiguration) this.responseModule.configuration;
        com.google.android.gms.internal.ads.c1_2.h(infoConfiguration);
        String adString = this.responseModule.adString();
        DeviceInfo deviceInfo = requestComponent.deviceInfoProvider.get();
        AdRequestParams requestParams = this.responseModule.requestParams();
        AdInfo adInfo = new AdInfo(infoConfiguration, adString, deviceInfo, requestParams);
        EventRelay eventRelay = eventRelayProvider.get();
        // This tracking set holds the base module's tracking listeners plus the impression tracker
        // on the direct executor, whereas trackingListenersProvider merges the request component's
        // tracking set and entry.
        EntrySetBuilder trackingBuilder = new EntrySetBuilder<>(2);
        trackingBuilder.addAll(requestComponent.baseModule.trackingListeners);
        ImpressionTracker impressionTracker = requestComponent.impressionTrackerProvider.get();
        ListenerExecutor directExecutor = ListenerExecutors.DIRECT;
        com.google.android.gms.internal.ads.c1_2.h(directExecutor);
        trackingBuilder.add(new ListenerEntry<>(impressionTracker, directExecutor));
        EntrySet trackingListeners = trackingBuilder.build();
        TrackingEmitter trackingEmitter = new TrackingEmitter(trackingListeners);
        // Same eight arguments, same order, as AdStateFactory receives above.
        AdState adState = new AdState(requestInfo, configuration, adEventEmitter, showEmitter, metadata, adInfo, eventRelay, trackingEmitter);
        Context context = requestComponent.contextProvider.get();
        // Binder, view, state and tracker are read from viewModule fields directly, not through
        // viewBinderProvider, viewProvider, viewStateProvider or viewTrackerProvider.
        ViewBinder binder = (ViewBinder) this.viewModule.binder;
        com.google.android.gms.internal.ads.c1_2.h(binder);
        View view = (View) this.viewModule.view;
        com.google.android.gms.internal.ads.c1_2.h(view);
        ViewModule module = this.viewModule;
        ViewState state = (ViewState) module.state;
        ViewTracker tracker = (ViewTracker) module.tracker;
        com.google.android.gms.internal.ads.c1_2.h(tracker);
        AdapterRegistry adapterRegistry = (AdapterRegistry) requestComponent.adapterModule.registry;
        com.google.android.gms.internal.ads.c1_2.h(adapterRegistry);
        RewardEmitter rewardEmitter = rewardEmitterProvider.get();
        // The content host is passed as a LazyValue instead of being resolved here, since its
        // factory takes presenterProvider as an input.
        LazyValue contentHost = CachedProvider.lazy(contentHostProvider);
        Executor executor = this.appComponent.executorProvider.get();
        // Returns a DefaultAdPresenter built here; presenterProvider is not consulted.
        return new DefaultAdPresenter(adState, context, binder, view, state, tracker, adapterRegistry, rewardEmitter, contentHost, executor);
    }

    /**
     * Builds a new show set and emitter on every call, mirroring the constructor's show set from
     * module fields and providers. The executors differ per entry: direct for the click tracker
     * and ad tracker, BACKGROUND for the load tracker, MAIN for the view configurator.
     */
    public final ShowEmitter showEmitter() {
        ViewModule module = this.viewModule;
        int marker = EntrySet.MARKER;
        EntrySetBuilder showBuilder = new EntrySetBuilder<>(12);
        // The request component's first three show entries, in the same order as the constructor's
        // show entries list.
        showBuilder.add((ListenerEntry<ShowListener>) requestComponent.showEntry.get());
        showBuilder.add((ListenerEntry<ShowListener>) requestComponent.extraShowEntry.get());
        showBuilder.add((ListenerEntry<ShowListener>) requestComponent.sharedShowEntry.get());
        ClickTracker clickTracker = requestComponent.clickTrackerProvider.get();
        ListenerExecutor directExecutor = ListenerExecutors.DIRECT;
        com.google.android.gms.internal.ads.c1_2.h(directExecutor);
        // The click tracker enters as a one-element set on the direct executor, added through
        // addAll.
        Set clickTrackerSet = EntrySets.of(clickTracker, directExecutor);
        com.google.android.gms.internal.ads.c1_2.h(clickTrackerSet);
        showBuilder.addAll(clickTrackerSet);
        // The base module's show listeners join after the click tracker and before the request
        // component's late entry.
        showBuilder.addAll(requestComponent.baseModule.showListeners);
        Set emptySet = Collections.emptySet();
        com.google.android.gms.internal.ads.c1_2.h(emptySet);
        showBuilder.addAll(emptySet);
        showBuilder.add((ListenerEntry<ShowListener>) requestComponent.lateShowEntry.get());
        LoadTracker loadTracker = loadTrackerProvider.get();
        // The load tracker is wrapped in a singleton set on the background executor, matching its
        // role as a set in the constructor's show sets.
        Set loadTrackerSet = Collections.singleton(new ListenerEntry<>(loadTracker, ListenerExecutors.BACKGROUND));
        com.google.android.gms.internal.ads.c1_2.h(loadTrackerSet);
        showBuilder.addAll(loadTrackerSet);
        ViewConfigurator viewConfigurator = viewConfiguratorProvider.get();
        showBuilder.add(new ListenerEntry<>(viewConfigurator, ListenerExecutors.MAIN));
        Context context = requestComponent.contextProvider.get();
        SdkInfo sdkInfo = (SdkInfo) appComponent.sdkModule.sdkInfo;
        com.google.android.gms.internal.ads.c1_2.h(sdkInfo);
        AdConfiguration configuration = (AdConfiguration) this.responseModule.configuration;
        com.google.android.gms.internal.ads.c1_2.h(configuration);
        AdSlotInfo slotInfo = requestComponent.slotModule.slotInfo;
        com.google.android.gms.internal.ads.c1_2.h(slotInfo);
        // The context entry is built through the static ViewModule.createShowEntry from the
        // context, SDK info, configuration and slot info read above.
        showBuilder.add(ViewModule.createShowEntry(context, sdkInfo, configuration, slotInfo));
        // The source entry and the ad tracker entry close the set, like the last two show entries
        // in the constructor.
        showBuilder.add((ListenerEntry<ShowListener>) sourceShowEntryProvider.get());
        AdTracker adTracker = adTrackerProvider.get();
        showBuilder.add(new ListenerEntry<>(adTracker, directExecutor));
        // The view module turns the built set into the emitter, as showEmitterProvider does
        // through ViewModuleFactory.
        return module.createShowEmitter(showBuilder.build());
    }

    @Override
    public final AdEventEmitter adEventEmitter() {
        // Served straight from the provider graph, unlike showEmitter().
        return adEventEmitterProvider.get();
    }

    @Override
    public final LoadEmitter loadEmitter() {
        // Served from loadEmitterProvider, which merges the seven load entries and three load
        // sets.
        return loadEmitterProvider.get();
    }
}
