/*
 * Wires the SDK's components into one object graph in which every component but registry is a lazy
 * property built on its first read and reused after that. Initialisers read other properties, so
 * reading one top-level component such as mediationManager builds its whole dependency chain on
 * demand. Declaration order therefore does not matter, and forward references such as fairBidState
 * using sdkVersion work. Many chains start at contextRef.applicationContext, so the context
 * present when a component is first read is the one it receives. The companion's instance gives
 * the process a single shared locator.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.http.requests.UrlParametersProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.FairBidState
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.LocationProvider
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.session.UserSessionManager
import com.fyber.fairbid.sdk.session.UserSessionStorage
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledThreadPoolExecutor

// Lazily creates and holds the SDK's shared components.
class ServiceLocator {
    
    /**
     * Components built below are given contextRef.applicationContext as it stands at their first
     * read, so a context set later does not reach a component that was already created.
     */
    val contextRef by lazy {
        ContextReference()
    }
    
    val uaProvider by lazy {
        UserAgentProvider()
    }
    
    /**
     * sdkVersion and utils are declared further down, but because each property is lazy they are
     * resolved here on first access.
     */
    val fairBidState by lazy {
        FairBidState(sdkVersion, utils)
    }
    
    val stateManager by lazy {
        StateMonitor(fairBidState)
    }
    
    /**
     * Receives both the live contextRef and a ContextHolder made from the application context as
     * read at this moment.
     */
    val appInfoProvider by lazy {
        AppInfoProvider(contextRef, stateManager, ContextHolder(contextRef.applicationContext))
    }
    
    val sdkVersion by lazy {
        SdkVersion(Constants.MINIMUM_SUPPORTED_SDK_VERSION)
    }
    
    val deviceInfo by lazy {
        ScreenUtils(contextRef.applicationContext)
    }

    val systemInfo by lazy {
        SystemInfo(contextRef.applicationContext)
    }
    
    val utils by lazy {
        Utils()
    }
    
    /**
     * Takes sixteen collaborators, so its first read also builds every one not yet created,
     * including coreComponents, the adapter pool and the placements chain.
     */
    val mediationManager by lazy {
        MediationManager(
            executorService,
            contextRef,
            registry,
            utilsHelper,
            coreComponents,
            configLoader,
            loadingStateRegistry,
            fairBidState,
            adapterLoader,
            adapterPool,
            mediationConfig,
            userSessionTracker,
            prefsStore,
            adNetworkRegistry,
            placementsHandler,
            adapterInitializer
        )
    }
    
    /**
     * The same executor instance is passed to most components in this class, so they all share its
     * threads.
     */
    val executorService: ScheduledThreadPoolExecutor by lazy {
        ExecutorPool.getInstance()
    }
    
    val mainThreadExecutorService by lazy {
        MainThreadExecutor.create()
    }
    
    val connectionMonitor by lazy {
        ForegroundTask.ConnectionMonitor(contextRef, executorService)
    }
    
    val utilsHelper by lazy {
        Utils.Helper()
    }
    
    val fetchResultHandler by lazy {
        FetchResult.Handler(utilsHelper)
    }
    
    val loadingStateRegistry by lazy {
        LoadingStateRegistry(mainThreadExecutorService, coreComponents)
    }
    
    val viewabilityTracker by lazy {
        // The tracking config and thresholds are read from BuildConfigHolder once, when the
        // tracker is first built.
        BuildConfigHolder.let {
            ViewabilityTracker(coreComponents, it.trackingConfig(), it.trackingThresholds())
        }
    }
    
    val connectivityHelper by lazy {
        ConnectivityHelper(contextRef.applicationContext, utilsHelper)
    }
    
    val prefsStore by lazy {
        PrefsStore(contextRef.applicationContext)
    }
    
    /**
     * Builds the event pipeline in order: EventSender runs tasks on the shared executor,
     * QueuingEventSender wraps it with connectionMonitor, and EventDispatcher serialises events
     * into that queue. The dispatcher and eventCoordinator both use the queuing sender, while
     * CoreComponents itself is handed the unqueued eventSender.
     */
    val coreComponents by lazy {
        val sessionInfoBuilder = QueuedEvent.SessionInfoBuilder(
            contextRef.applicationContext,
            requestTokenProvider,
            utilsHelper,
            connectivityHelper.connectionInfo,
            userSessionManager
        )
        // The local copy reads the lazy executor once, and every constructor in this block then
        // uses that same value.
        val executorService = executorService
        val eventSender = EventSender(ExecutorTaskRunner(executorService))
        val queuingEventSender = QueuingEventSender(eventSender, executorService, connectionMonitor)
        val eventDispatcher = EventDispatcher(queuingEventSender, EventSerializer())
        val sdkParamsProvider = SdkParamsProvider(
            contextRef.applicationContext,
            appInfoProvider,
            deviceInfo,
            connectivityHelper,
            utils,
            stateManager
        )
        val eventCoordinator = EventCoordinator(requestTokenProvider, queuingEventSender, auctionRequester)
        val adStorage = AdStorage(contextRef.applicationContext, executorService)
        val requestBuilder = SdkRequest.RequestBuilder(prefsStore)
        
        // auctionRequester, sessionCounter, configLoader and requestTokenProvider are also lazy
        // properties, so building CoreComponents creates them too if they do not exist yet.
        CoreComponents(
            sessionInfoBuilder,
            requestBuilder,
            executorService,
            utilsHelper,
            deviceInfo,
            eventSender,
            eventDispatcher,
            eventCoordinator,
            sdkParamsProvider,
            connectionMonitor,
            connectivityHelper,
            adStorage,
            auctionRequester,
            sessionCounter,
            configLoader,
            requestTokenProvider,
            stateManager
        )
    }
    
    val configLoader by lazy {
        // Gets the state value as it is when the loader is first built, not a reference that
        // follows later changes to stateManager.
        ConfigLoader(stateManager.state, executorService)
    }
    
    val requestTokenProvider by lazy {
        RequestTokenProvider(connectivityHelper)
    }
    
    val urlParametersProvider by lazy {
        UrlParametersProvider(
            stateManager,
            utils, 
            requestTokenProvider,
            deviceInfo,
            appInfoProvider,
            prefsStore,
            connectivityHelper
        )
    }

    val advertisingId by lazy {
        // When no application context is available, the literal "0" is used in place of the
        // advertising ID read. auctionRequester and deviceIdProvider share this one lazy value, so
        // both see whichever value was chosen at its first read.
        SdkVersionInfo(if (contextRef.applicationContext != null) {
            AdvertisingIdReader.read(contextRef.applicationContext)
        } else {
            "0"
        })
    }
    
    val auctionRequester by lazy {
        AuctionRequester(
            AuctionCache(contextRef.applicationContext, advertisingId),
            utilsHelper
        )
    }
    
    val deviceIdProvider by lazy {
        DeviceIdProvider(advertisingId)
    }
    
    val sessionCounter by lazy {
        SessionCounter(utilsHelper)
    }
    
    val userSessionManager by lazy {
        UserSessionManager(
            UserSessionStorage(
                UserSessionStorage.sharedPrefs(contextRef.applicationContext)
            ),
            utilsHelper
        )
    }
    
    /**
     * Given the manager's own storage object, so the tracker and the manager work on the same
     * stored session data.
     */
    val userSessionTracker by lazy {
        UserSessionTracker(
            executorService,
            utilsHelper,
            userSessionManager,
            userSessionManager.storage
        )
    }
    
    val adapterPool by lazy {
        AdapterPool(
            contextRef,
            executorService,
            mainThreadExecutorService,
            LocationProvider(),
            utilsHelper,
            fetchResultHandler,
            deviceInfo,
            loadingStateRegistry,
            viewabilityTracker,
            utils,
            systemInfo,
            mediationConfig,
            stateManager
        )
    }
    
    val mediationConfig by lazy {
        MediationConfig()
    }
    
    /**
     * Unlike every other property here, registry is created eagerly as soon as the locator is
     * constructed.
     */
    val registry = Registry()
    
    val adapterLoader by lazy {
        AdapterLoader(
            registry,
            coreComponents,
            executorService,
            mainThreadExecutorService,
            deviceInfo
        )
    }
    
    val adNetworkRegistry by lazy {
        AdNetworkRegistry(contextRef.applicationContext)
    }
    
    /**
     * placementsHandler pulls in placementsLoader, which pulls in adapterInitializer;
     * mediationManager gets that same initializer instance directly.
     */
    val placementsHandler by lazy {
        PlacementsHandler(
            mediationConfig,
            adapterPool,
            adNetworkRegistry,
            executorService,
            coreComponents,
            utilsHelper,
            sessionCounter,
            appInfoProvider,
            connectivityHelper,
            prefsStore,
            deviceInfo,
            fetchResultHandler,
            placementsLoader
        )
    }
    
    val placementsLoader by lazy {
        PlacementsLoader(
            mediationConfig,
            adapterPool,
            executorService,
            coreComponents,
            utilsHelper,
            appInfoProvider,
            connectivityHelper,
            prefsStore,
            deviceInfo,
            fetchResultHandler,
            adapterInitializer
        )
    }
    
    val adapterInitializer by lazy {
        AdapterInitializer(executorService, utilsHelper)
    }
    
    val adapterStatusRepository by lazy {
        AdapterStatusRepository()
    }
    
    companion object {
        /**
         * lazy's default synchronized mode means concurrent first reads still create a single
         * locator, and the property-level lazies behave the same way.
         */
        val instance: ServiceLocator by lazy { ServiceLocator() }
    }
}
