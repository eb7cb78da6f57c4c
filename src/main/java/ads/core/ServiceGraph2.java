/*
 * Builds the provider graph that ends in resultsProvider. Each field is a provider made from the
 * modules, the AppComponent's providers and fields assigned earlier, so the statements must keep
 * their dependency order. Shared nodes are wrapped in CachingProvider unless they already are one;
 * others, such as nameProvider, schedulerProvider and appInfoProvider, stay bare factories. A
 * SetProvider merges the logging listeners and feeds the collector and the timer. Thirty signal
 * providers are merged into the set behind chainProvider. The client combines the timer, app and
 * package info, tokens, metadata, endpoint and chain.
 */
package ads.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import info.Metadata;
import modules.AppModule;
import rendering.RenderModule;
import request.AdResult;
import request.ModuleValueFactory;
import request.RequestModule;
import request.RouteFactory;
import request.TaskRunner;
import request.TaskRunnerFactory;
import request.TripleRequestFactory;
import util.CapacityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServiceGraph2 {
   /**
    * Read throughout the constructor; its fields, such as appContext, threadFactory,
    * scheduledExecutorService and appConfig, go straight into factories without local wrapping.
    */
   public final AppComponent appComponent;
   public final Provider<Context> contextProvider;
   public final Provider<String> nameProvider;
   public final Provider<com.google.android.gms.internal.ads.k_2> adRequestProvider;
   public final Provider<String> endpointProvider;
   public final Provider<SignalsConfig> signalsProvider;
   public final Provider<Renderer> signalsRendererProvider;
   public final Provider<Renderer> rendererProvider;
   /**
    * Maps each renderer type to its provider; it is built from a two-entry LinkedHashMap in the
    * constructor.
    */
   public final Provider<Map<com.google.android.gms.internal.ads.f0_2, Renderer>> renderersByType;
   public final Provider<RendererRegistry> rendererRegistry;
   public final Provider<Set<ListenerEntry<LoadEvent>>> listenersProvider;
   public final Provider<Scheduler> schedulerProvider;
   public final Provider<RequestConfig> configProvider;
   /**
    * Raw-typed, as is interceptorListProvider; each is a SetProvider over one factory instance, so
    * its element type is not checked at compile time.
    */
   public final Provider interceptorsProvider;
   public final Provider<RequestHandle> requestProvider;
   public final Provider interceptorListProvider;
   public final Provider<EventSink> eventSinkProvider;
   public final Provider<Policy> policyProvider;
   public final Provider<ListenerEntry<LoadEvent>> loggerProvider;
   public final Provider<Storage> storageProvider;
   public final Provider<Set<ListenerEntry<LoadEvent>>> loggersProvider;
   public final Provider<Settings> settingsProvider;
   public final Provider<Session> sessionProvider;
   public final Provider<ListenerEntry<LoadEvent>> fallbackLoggerProvider;
   public final Provider<Set<ListenerEntry<LoadEvent>>> allLoggersProvider;
   public final Provider collectorProvider;
   public final Provider<Timer> timerProvider;
   public final Provider<Cache> cacheProvider;
   public final Provider<Schedule> scheduleProvider;
   public final Provider<Lifecycle> lifecycleProvider;
   public final Provider<TaskRunner> taskRunnerProvider;
   public final Provider<Context> appContextProvider;
   public final Provider<ApplicationInfo> appInfoProvider;
   public final Provider<PackageInfo> packageInfoProvider;
   public final Provider<PendingResult<String>> tokensProvider;
   public final Provider<Metadata> metadataProvider;
   public final Provider<SessionState> sessionStateProvider;
   public final Provider<Network> networkProvider;
   public final Provider<Transport> transportProvider;
   public final Provider<String> userAgentProvider;
   public final Provider<UriSource> uriProvider;
   public final Provider<RequestBuilder> requestBuilderProvider;
   public final Provider<SignalCollector> responseProvider;
   public final Provider<SignalReader> headerProvider;
   public final Provider<Set<String>> keysProvider;
   public final Provider<SignalLoader> cookieProvider;
   public final Provider<SignalCollector> errorProvider;
   public final Provider<SignalFetcher> bodyProvider;
   public final Provider idProvider;
   public final Provider<Bundle> extrasProvider;
   public final Provider<SignalReader> paramsProvider;
   public final Provider<SignalFetcher> payloadProvider;
   public final Provider<PackageSignal> scopeProvider;
   public final Provider<ViewInfo> viewProvider;
   public final Provider<ViewSignal> cacheKeyProvider;
   public final Provider<SignalCollector> eventProvider;
   public final Provider<SignalFetcher> dataProvider;
   public final Provider<PendingResult<String>> pathsProvider;
   public final Provider<SignalReader> queryProvider;
   public final Provider<SignalLoader> fileProvider;
   public final Provider<DeviceSignal> streamProvider;
   public final Provider<FormSignal> formProvider;
   public final Provider<SignalLoader> jsonProvider;
   public final Provider<KeySignal> listProvider;
   public final Provider<MapSignal> mapProvider;
   public final Provider<SignalReader> urlProvider;
   public final Provider<String> baseUrlProvider;
   public final Provider<Resolver> resolverProvider;
   public final Provider<RouteSignal> routerProvider;
   public final Provider<SignalFetcher> validatorProvider;
   public final Provider<AuthInfo> authProvider;
   public final Provider<KeySignal> keyStoreProvider;
   public final Provider<String> hostProvider;
   public final Provider<SignalReader> cookieJarProvider;
   public final Provider<SignalCollector> redirectProvider;
   public final Provider<MapSignal> retryProvider;
   public final Provider<ThrottleSignal> throttleProvider;
   /**
    * Set of all thirty signal providers listed at the end of the constructor; chainProvider is its
    * only consumer here.
    */
   public final Provider<Set<SignalEntry<? extends Signal<Bundle>>>> interceptorSetProvider;
   public final Provider<SignalChain> chainProvider;
   public final Provider<AdClient> clientProvider;
   public final Provider<PendingResult<AdResult>> resultsProvider;

   public ServiceGraph2(AppComponent appComponent, RequestModule requestModule, RenderModule renderModule, EventModule eventModule, SessionModule sessionModule, AppModule appModule, ViewInfo viewInfo, AuthInfo authInfo) {
      super();
      this.appComponent = appComponent;
      // Left unwrapped and reused by nameProvider, appContextProvider, uriProvider and several
      // signal factories, so a change here reaches a large part of the graph.
      this.contextProvider = new ContextFactory(appModule, appComponent.appContext);
      this.nameProvider = new NameFactory(this.contextProvider);
      // The same request module feeds three values: index 1 for the ad request, 0 for keysProvider
      // and 2 for baseUrlProvider.
      ModuleValueFactory adRequestFactory = new ModuleValueFactory(requestModule, 1);
      Object unset = CachingProvider.UNSET;
      // Casting to Object lets the instanceof test compile even when ModuleValueFactory is
      // unrelated to CachingProvider; the result is then wrapped like the other wrapped fields.
      this.adRequestProvider = (Object) adRequestFactory instanceof CachingProvider ? (Provider<com.google.android.gms.internal.ads.k_2>) (Provider) adRequestFactory : new CachingProvider<>(adRequestFactory);
      Provider endpoint = EndpointFactory.INSTANCE;
      // Each such conditional wraps a factory in CachingProvider only when it is not one already,
      // so no provider is wrapped twice; the idiom repeats for every wrapped field below.
      this.endpointProvider = !(endpoint instanceof CachingProvider) ? new CachingProvider<>(endpoint) : endpoint;
      // Combines the app context, nameProvider, environment, ad request and endpoint; the same
      // QuintupleFactory with trailing 11 builds requestBuilderProvider instead.
      Provider signals = new QuintupleFactory(appComponent.appContext, this.nameProvider, appComponent.environment, this.adRequestProvider, this.endpointProvider, 6);
      this.signalsProvider = !(signals instanceof CachingProvider) ? new CachingProvider<>(signals) : signals;
      Provider signalsRenderer = SignalsRendererFactory.INSTANCE;
      this.signalsRendererProvider = !(signalsRenderer instanceof CachingProvider) ? new CachingProvider<>(signalsRenderer) : signalsRenderer;
      Provider renderer = RendererFactory.INSTANCE;
      this.rendererProvider = !(renderer instanceof CachingProvider) ? new CachingProvider<>(renderer) : renderer;
      int mapCapacity = MapProvider.DEFAULT_CAPACITY;
      // Presized via CapacityUtil for the two entries put next; insertion order keeps SIGNALS
      // before RENDERER when the map is iterated.
      LinkedHashMap renderers = new LinkedHashMap<>(CapacityUtil.capacityFor(2));
      renderers.put(com.google.android.gms.internal.ads.f0_2.SIGNALS, this.signalsRendererProvider);
      renderers.put(com.google.android.gms.internal.ads.f0_2.RENDERER, this.rendererProvider);
      this.renderersByType = new MapProvider<>(renderers);
      // Combines signalsProvider with the renderer map; listenersProvider is built on this
      // registry.
      this.rendererRegistry = new RegistryFactory(this.signalsProvider, this.renderersByType);
      // This single executor supplier is passed to many factories below; where a Provider
      // parameter is expected, it goes in through a raw (Provider) cast.
      ExecutorSupplier executor = ExecutorHolder.EXECUTOR;
      // PairFactory appears with 18, 19 and 29 for a listener set, a request config and a fallback
      // listener, so the trailing int, not the class, decides what each instance builds.
      Provider listeners = new PairFactory(executor, this.rendererRegistry, 18);
      this.listenersProvider = !(listeners instanceof CachingProvider) ? new CachingProvider<>(listeners) : listeners;
      // Left unwrapped; reused by configProvider, networkProvider, uriProvider and eventProvider.
      this.schedulerProvider = new SchedulerFactory(appModule, appComponent.appConfig);
      Provider config = new PairFactory(appComponent.networkClient, this.schedulerProvider, 19);
      this.configProvider = !(config instanceof CachingProvider) ? new CachingProvider<>(config) : config;
      int setSize = SetProvider.DEFAULT_SIZE;
      // SetProvider takes a list of single-element providers and a list of whole-set providers;
      // this interceptor set has one element and no sub-sets.
      ArrayList interceptors = new ArrayList<>(1);
      List interceptorCollections = Collections.emptyList();
      interceptors.add(InterceptorFactory.INSTANCE);
      this.interceptorsProvider = new SetProvider<>(interceptors, interceptorCollections);
      // The request handle needs the wrapped config and the interceptor set; loggerProvider is
      // built on it in turn.
      Provider request = new TripleFactory(this.configProvider, this.interceptorsProvider, appComponent.threadFactory, 1);
      this.requestProvider = !(request instanceof CachingProvider) ? new CachingProvider<>(request) : request;
      ArrayList interceptorList = new ArrayList<>(1);
      List interceptorListCollections = Collections.emptyList();
      interceptorList.add(InterceptorListFactory.INSTANCE);
      this.interceptorListProvider = new SetProvider<>(interceptorList, interceptorListCollections);
      Provider eventSink = new SingleFactory(this.endpointProvider, 17);
      this.eventSinkProvider = !(eventSink instanceof CachingProvider) ? new CachingProvider<>(eventSink) : eventSink;
      // Pairs the second interceptor set with the event sink built from endpointProvider.
      Provider policy = new DualFactory(this.interceptorListProvider, this.eventSinkProvider, 0);
      this.policyProvider = !(policy instanceof CachingProvider) ? new CachingProvider<>(policy) : policy;
      // First logger source, built from the request handle, executor and policy; it joins
      // allLoggersProvider below as a single element.
      Provider logger = new TripleFactory(this.requestProvider, executor, this.policyProvider, 0);
      this.loggerProvider = !(logger instanceof CachingProvider) ? new CachingProvider<>(logger) : logger;
      // Storage feeds only loggersProvider, which builds on eventModule and the executor.
      Provider storage = new LinkFactory(appComponent.storageConfig, appComponent.dispatcher, 24);
      this.storageProvider = !(storage instanceof CachingProvider) ? new CachingProvider<>(storage) : storage;
      // The double cast through raw Provider changes only the static type; the element type is
      // unchecked, so a mismatch surfaces as ClassCastException where the set is used.
      this.loggersProvider = (Provider<Set<ListenerEntry<LoadEvent>>>) (Provider) new EventModuleFactory(eventModule, this.storageProvider, executor, 8);
      Provider settings = SettingsFactory.INSTANCE;
      this.settingsProvider = !(settings instanceof CachingProvider) ? new CachingProvider<>(settings) : settings;
      // Session is left unwrapped; only fallbackLoggerProvider takes it.
      this.sessionProvider = new SessionFactory(this.settingsProvider);
      // Fallback logger source, built from sessionProvider, which itself rests on the wrapped
      // settings singleton.
      Provider fallbackLogger = new PairFactory(this.sessionProvider, executor, 29);
      this.fallbackLoggerProvider = !(fallbackLogger instanceof CachingProvider) ? new CachingProvider<>(fallbackLogger) : fallbackLogger;
      // Single providers go to loggers and set providers to loggerSets. The interleaved adds only
      // fix the order inside each list: listenersProvider before loggersProvider, and
      // loggerProvider before fallbackLoggerProvider.
      ArrayList loggers = new ArrayList<>(2);
      ArrayList loggerSets = new ArrayList<>(2);
      loggerSets.add(this.listenersProvider);
      loggers.add(this.loggerProvider);
      loggerSets.add(this.loggersProvider);
      loggers.add(this.fallbackLoggerProvider);
      this.allLoggersProvider = new SetProvider<>(loggers, loggerSets);
      // Collects the merged logger set; the timer takes this collector together with the executor
      // and the scheduled executor.
      this.collectorProvider = new CollectorFactory(this.allLoggersProvider);
      Provider timer = new TripleFactory(executor, this.appComponent.scheduledExecutorService, this.collectorProvider, 17);
      this.timerProvider = !(timer instanceof CachingProvider) ? new CachingProvider<>(timer) : timer;
      // Cache is left bare and read only by lifecycleProvider.
      this.cacheProvider = new CacheFactory(this.appComponent.appContext);
      // Combines several AppComponent fields with default settings and hooks; only
      // lifecycleProvider takes it.
      this.scheduleProvider = (Provider<Schedule>) (Provider) new ScheduleFactory(this.appComponent.appContext, this.appComponent.executorService, ScheduleDefaults.DEFAULT, this.appComponent.scheduleDispatcher, this.appComponent.jobQueue, this.appComponent.taskEntries, ScheduleHooks.DEFAULT, 1);
      // Lifecycle needs the scheduled executor, executor, cache and schedule; taskRunnerProvider
      // builds on it and is later an input of resultsProvider.
      this.lifecycleProvider = new LifecycleFactory(this.appComponent.scheduledExecutorService, (Provider) executor, this.cacheProvider, this.scheduleProvider);
      this.taskRunnerProvider = new TaskRunnerFactory((Provider) executor, this.lifecycleProvider);
      // App context from the session module, wrapped and shared by appInfoProvider,
      // packageInfoProvider, tokensProvider, bodyProvider, routerProvider and throttleProvider.
      Provider appContext = new AppContextFactory(sessionModule, this.contextProvider);
      this.appContextProvider = !(appContext instanceof CachingProvider) ? new CachingProvider<>(appContext) : appContext;
      this.appInfoProvider = new AppInfoFactory(this.appContextProvider);
      // Package info needs both the app context and the app info; scopeProvider and the client
      // both read it.
      Provider packageInfo = new LinkFactory(this.appContextProvider, this.appInfoProvider, 29);
      this.packageInfoProvider = !(packageInfo instanceof CachingProvider) ? new CachingProvider<>(packageInfo) : packageInfo;
      // Tokens depend on the timer, so the whole logger chain above must exist before this line.
      Provider tokens = new LinkFactory(this.timerProvider, this.appContextProvider, 28);
      this.tokensProvider = !(tokens instanceof CachingProvider) ? new CachingProvider<>(tokens) : tokens;
      // Metadata and session state stay unwrapped; session state is shared by the network, the
      // request builder and several signal factories.
      this.metadataProvider = new MetadataFactory(appModule, this.appComponent.appConfig);
      this.sessionStateProvider = new SessionStateFactory(sessionModule);
      // Same TripleRequestFactory class as resultsProvider, but with trailing 12 instead of 0;
      // here it joins the thread factory, scheduler and session state.
      Provider network = new TripleRequestFactory(this.appComponent.threadFactory, this.schedulerProvider, this.sessionStateProvider, 12);
      this.networkProvider = !(network instanceof CachingProvider) ? new CachingProvider<>(network) : network;
      // Transport wraps the network provider and feeds userAgentProvider and
      // requestBuilderProvider.
      Provider transport = new LinkFactory(this.appComponent.threadFactory, this.networkProvider, 4);
      this.transportProvider = !(transport instanceof CachingProvider) ? new CachingProvider<>(transport) : transport;
      this.userAgentProvider = new UserAgentFactory(sessionModule, this.transportProvider);
      DualFactory uriFactory = new DualFactory(this.contextProvider, this.schedulerProvider, 11);
      // Same Object-cast wrapping as adRequestProvider, applied to a DualFactory.
      this.uriProvider = (Object) uriFactory instanceof CachingProvider ? (Provider<UriSource>) (Provider) uriFactory : new CachingProvider<>(uriFactory);
      this.requestBuilderProvider = (Provider<RequestBuilder>) (Provider) new QuintupleFactory(this.userAgentProvider, this.appComponent.clientName, this.transportProvider, this.uriProvider, this.sessionStateProvider, 11);
      // Each factory cast to a signal type from here to throttleProvider is added once to
      // signalSources below.
      this.responseProvider = (Provider<SignalCollector>) (Provider) new QuadFactory(this.appComponent.deviceSignals, this.sessionStateProvider, this.contextProvider, this.appComponent.appConfig, 21);
      this.headerProvider = (Provider<SignalReader>) (Provider) new BiFactory(this.appComponent.threadFactory, this.sessionStateProvider, 1);
      // The keys set is wrapped and shared by cookieProvider and idProvider.
      Provider keys = new ModuleValueFactory(requestModule, 0);
      this.keysProvider = !(keys instanceof CachingProvider) ? new CachingProvider<>(keys) : keys;
      this.cookieProvider = (Provider<SignalLoader>) (Provider) new TripleFactory(this.appComponent.taskExecutor, this.contextProvider, this.keysProvider, 10);
      // Built only from AppComponent fields; requestQueue is also used by resolverProvider and
      // routerProvider.
      this.errorProvider = (Provider<SignalCollector>) (Provider) new QuadFactory(this.appComponent.taskExecutor, this.appComponent.requestQueue, this.appComponent.tracker, this.appComponent.identityStore, 22);
      this.bodyProvider = (Provider<SignalFetcher>) (Provider) new DualFactory(this.appContextProvider, executor, 6);
      this.idProvider = new SingleFactory(this.keysProvider, 21);
      // Bundle extras from the session module feed only paramsProvider.
      this.extrasProvider = new ExtrasFactory(sessionModule);
      this.paramsProvider = (Provider<SignalReader>) (Provider) new BiFactory(executor, this.extrasProvider, 6);
      this.payloadProvider = (Provider<SignalFetcher>) (Provider) new DualFactory(this.contextProvider, executor, 5);
      this.scopeProvider = (Provider<PackageSignal>) (Provider) new BiFactory(this.appInfoProvider, this.packageInfoProvider, 5);
      this.viewProvider = ValueProvider.of(null);
      this.cacheKeyProvider = (Provider<ViewSignal>) (Provider) new SingleFactory(this.viewProvider, 26);
      this.eventProvider = (Provider<SignalCollector>) (Provider) new QuadFactory(executor, this.sessionStateProvider, this.appComponent.environment, this.schedulerProvider, 23);
      this.dataProvider = (Provider<SignalFetcher>) (Provider) new DualFactory(executor, this.contextProvider, 3);
      // Wrapped; its only reader is queryProvider.
      Provider paths = new TripleFactory(this.appComponent.pool, this.contextProvider, executor, 2);
      this.pathsProvider = !(paths instanceof CachingProvider) ? new CachingProvider<>(paths) : paths;
      this.queryProvider = (Provider<SignalReader>) (Provider) new BiFactory(this.pathsProvider, executor, 2);
      this.fileProvider = (Provider<SignalLoader>) (Provider) new TripleFactory(executor, this.contextProvider, this.appComponent.environment, 12);
      this.streamProvider = (Provider<DeviceSignal>) (Provider) new BiFactory(executor, this.contextProvider, 7);
      this.formProvider = (Provider<FormSignal>) (Provider) new SingleFactory(executor, 25);
      this.jsonProvider = (Provider<SignalLoader>) (Provider) new TripleFactory(this.appComponent.counter, executor, this.contextProvider, 11);
      this.listProvider = (Provider<KeySignal>) (Provider) new SingleFactory(executor, 24);
      this.mapProvider = (Provider<MapSignal>) (Provider) new DualFactory(executor, this.appComponent.preferences, 8);
      this.urlProvider = (Provider<SignalReader>) (Provider) new BiFactory(executor, this.appComponent.appConfig, 3);
      // Base URL and resolver are wrapped and shared by routerProvider; the base URL also feeds
      // redirectProvider and throttleProvider.
      ModuleValueFactory baseUrlFactory = new ModuleValueFactory(requestModule, 2);
      this.baseUrlProvider = (Object) baseUrlFactory instanceof CachingProvider ? (Provider<String>) (Provider) baseUrlFactory : new CachingProvider<>(baseUrlFactory);
      SingleFactory resolverFactory = new SingleFactory(this.appComponent.requestQueue, 18);
      this.resolverProvider = (Object) resolverFactory instanceof CachingProvider ? (Provider<Resolver>) (Provider) resolverFactory : new CachingProvider<>(resolverFactory);
      // The router takes eight inputs plus the trailing int, mixing executors with the base URL,
      // registry, app context, session state, resolver and request queue.
      this.routerProvider = (Provider<RouteSignal>) (Provider) new RouteFactory(executor, this.appComponent.scheduledExecutorService, this.baseUrlProvider, this.appComponent.registry, this.appContextProvider, this.sessionStateProvider, this.resolverProvider, this.appComponent.requestQueue, 2);
      this.validatorProvider = (Provider<SignalFetcher>) (Provider) new DualFactory(executor, this.contextProvider, 10);
      this.authProvider = ValueProvider.of(null);
      this.keyStoreProvider = (Provider<KeySignal>) (Provider) new SingleFactory(this.authProvider, 22);
      // The host singleton is wrapped and, together with endpointProvider, builds
      // cookieJarProvider.
      Provider host = HostFactory.INSTANCE;
      this.hostProvider = !(host instanceof CachingProvider) ? new CachingProvider<>(host) : host;
      this.cookieJarProvider = (Provider<SignalReader>) (Provider) new DualFactory(this.endpointProvider, this.hostProvider, 9);
      this.redirectProvider = (Provider<SignalCollector>) (Provider) new QuadFactory(executor, this.appComponent.flagStore, this.sessionStateProvider, this.baseUrlProvider, 24);
      this.retryProvider = (Provider<MapSignal>) (Provider) new DualFactory(this.appComponent.taskExecutor, this.appComponent.clientState, 7);
      this.throttleProvider = (Provider<ThrottleSignal>) (Provider) new ThrottleFactory(executor, this.appComponent.scheduledExecutorService, this.baseUrlProvider, this.appContextProvider, this.sessionStateProvider, this.appComponent.dispatcher, 4);
      // Presized for exactly the 30 adds that follow; the empty sub-set list mirrors the
      // interceptor sets above.
      List signalSources = new ArrayList<>(30);
      List signalCollections = Collections.emptyList();
      signalSources.add(this.requestBuilderProvider);
      signalSources.add(this.responseProvider);
      signalSources.add(this.headerProvider);
      signalSources.add(this.cookieProvider);
      signalSources.add(this.errorProvider);
      signalSources.add(this.bodyProvider);
      signalSources.add(this.idProvider);
      signalSources.add(this.paramsProvider);
      signalSources.add(this.payloadProvider);
      signalSources.add(this.scopeProvider);
      signalSources.add(this.cacheKeyProvider);
      signalSources.add(this.eventProvider);
      signalSources.add(this.dataProvider);
      signalSources.add(this.queryProvider);
      signalSources.add(this.fileProvider);
      // Two entries come straight from the AppComponent, deviceSignals here and extraSignals
      // below, rather than from local factories.
      signalSources.add(this.appComponent.deviceSignals);
      signalSources.add(this.streamProvider);
      signalSources.add(this.appComponent.extraSignals);
      signalSources.add(this.formProvider);
      signalSources.add(this.jsonProvider);
      signalSources.add(this.listProvider);
      signalSources.add(this.mapProvider);
      signalSources.add(this.urlProvider);
      signalSources.add(this.routerProvider);
      signalSources.add(this.validatorProvider);
      signalSources.add(this.keyStoreProvider);
      signalSources.add(this.cookieJarProvider);
      signalSources.add(this.redirectProvider);
      signalSources.add(this.retryProvider);
      signalSources.add(this.throttleProvider);
      this.interceptorSetProvider = new SetProvider<>(signalSources, signalCollections);
      // The chain receives the executor through a raw cast, along with the full signal set.
      this.chainProvider = new ChainFactory<>((Provider) executor, this.interceptorSetProvider);
      ValueHolder staticValue = StaticValueFactory.DEFAULT;
      // The client joins ten inputs, including the StaticValueFactory default passed as a raw
      // Provider.
      this.clientProvider = new ClientFactory(this.timerProvider, this.appComponent.environment, this.appInfoProvider, this.nameProvider, (Provider) staticValue, this.packageInfoProvider, this.tokensProvider, this.metadataProvider, this.endpointProvider, this.chainProvider);
      // Final node: results combine the timer, task runner and client, so the logger, lifecycle
      // and signal-chain branches must all be built first.
      Provider results = new TripleRequestFactory(this.timerProvider, this.taskRunnerProvider, this.clientProvider, 0);
      this.resultsProvider = !(results instanceof CachingProvider) ? new CachingProvider<>(results) : results;
   }
}
