/*
 * Hosts the Onyx map as an Android view and acts as the OnxMap facade that owns every map plugin.
 * Each built-in plugin is created through registerPlugin while the instance initializes, which
 * appends it to an insertion-ordered set. Runtime plugins from RuntimePluginManager are added
 * afterwards through registerMapPlugin, and getMapPlugin resolves a requested type against that
 * set and caches the hit. Startup runs in stages: the viewer-ready callback starts a performance
 * trace and tells the lifecycle the view is ready, then callbacks set on OnyxApi at attach report
 * style load, map ready and viewer errors. Style load reaches OnyxStyleConcerned plugins every
 * time, while map ready reaches MapReadyConcerned plugins, fires the listener and stops the trace
 * only once.
 */
package com.galrotra.map.onyx

import android.content.Context
import android.util.AttributeSet

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.map.MapNetworkProvider
import com.galrotra.map.OnxMap
import com.galrotra.map.RuntimePluginManager
import com.galrotra.map.location.StatefulLocationProvider
import com.galrotra.map.onyx.layers.OnyxLmsClient
import com.galrotra.map.onyx.plugins.OnyxAreaPlugin
import com.galrotra.map.onyx.plugins.OnyxAreaSketcherPlugin
import com.galrotra.map.onyx.plugins.OnyxBasemapPlugin
import com.galrotra.map.onyx.plugins.OnyxCameraPlugin
import com.galrotra.map.onyx.plugins.OnyxDebugPlugin
import com.galrotra.map.onyx.plugins.OnyxElevationScrubbingSketcherPlugin
import com.galrotra.map.onyx.plugins.OnyxFeatureQueryPlugin
import com.galrotra.map.onyx.plugins.OnyxGeometryEnginePlugin
import com.galrotra.map.onyx.plugins.OnyxGoToPlugin
import com.galrotra.map.onyx.plugins.OnyxImagePlugin
import com.galrotra.map.onyx.plugins.OnyxLMSPhase1Plugin
import com.galrotra.map.onyx.plugins.OnyxLMSPhase2Plugin
import com.galrotra.map.onyx.plugins.OnyxLandAreaPlugin
import com.galrotra.map.onyx.plugins.OnyxLandAreaSketcherPlugin
import com.galrotra.map.onyx.plugins.OnyxLinePlugin
import com.galrotra.map.onyx.plugins.OnyxLineSketcherPlugin
import com.galrotra.map.onyx.plugins.OnyxLocationPlugin
import com.galrotra.map.onyx.plugins.OnyxLocationSharingPlugin
import com.galrotra.map.onyx.plugins.OnyxMarkupHighlightPlugin
import com.galrotra.map.onyx.plugins.OnyxMarkupPlugin
import com.galrotra.map.onyx.plugins.OnyxMultiqueryPlugin
import com.galrotra.map.onyx.plugins.OnyxNavigationPlugin
import com.galrotra.map.onyx.plugins.OnyxOfflinePlugin
import com.galrotra.map.onyx.plugins.OnyxPerformancePlugin
import com.galrotra.map.onyx.plugins.OnyxProjectionPlugin
import com.galrotra.map.onyx.plugins.OnyxRoutePlugin
import com.galrotra.map.onyx.plugins.OnyxRouteSketcherPlugin
import com.galrotra.map.onyx.plugins.OnyxSearchPlugin
import com.galrotra.map.onyx.plugins.OnyxStyleConcerned
import com.galrotra.map.onyx.plugins.OnyxTrackPlugin
import com.galrotra.map.onyx.plugins.OnyxTrackSketcherPlugin
import com.galrotra.map.onyx.plugins.OnyxTrackingPlugin
import com.galrotra.map.onyx.plugins.OnyxWaypointPlugin
import com.galrotra.map.onyx.plugins.OnyxWaypointSketcherPlugin
import com.galrotra.map.plugins.AreaPlugin
import com.galrotra.map.plugins.AreaSketcherPlugin
import com.galrotra.map.plugins.BasemapPlugin
import com.galrotra.map.plugins.CameraPlugin
import com.galrotra.map.plugins.DebugPlugin
import com.galrotra.map.plugins.ElevationScrubbingSketcherPlugin
import com.galrotra.map.plugins.GeometryEnginePlugin
import com.galrotra.map.plugins.GoToPlugin
import com.galrotra.map.plugins.LandAreaPlugin
import com.galrotra.map.plugins.LandAreaSketcherPlugin
import com.galrotra.map.plugins.LayerPlugin
import com.galrotra.map.plugins.LinePlugin
import com.galrotra.map.plugins.LineSketcherPlugin
import com.galrotra.map.plugins.LocationPlugin
import com.galrotra.map.plugins.LocationSharingPlugin
import com.galrotra.map.plugins.MapLifecycle
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.map.plugins.MapReadyConcerned
import com.galrotra.map.plugins.MapViewer
import com.galrotra.map.plugins.MarkupHighlightPlugin
import com.galrotra.map.plugins.MarkupPlugin
import com.galrotra.map.plugins.MultiqueryPlugin
import com.galrotra.map.plugins.NavigationPlugin
import com.galrotra.map.plugins.OfflinePlugin
import com.galrotra.map.plugins.PerformancePlugin
import com.galrotra.map.plugins.ProjectionPlugin
import com.galrotra.map.plugins.SearchPlugin
import com.galrotra.map.plugins.TrackPlugin
import com.galrotra.map.plugins.TrackSketcherPlugin
import com.galrotra.map.plugins.TrackingPlugin
import com.galrotra.map.plugins.WaypointPlugin
import com.galrotra.map.plugins.WaypointSketcherPlugin
import com.galrotra.map.plugins.featurequery.FeatureQueryPlugin
import com.galrotra.map.plugins.image.ImagePlugin
import com.galrotra.map.plugins.route.RoutePlugin
import com.galrotra.map.plugins.route.RouteSketcherPlugin
import com.galrotra.onyx.OnyxApi

import javax.inject.Inject

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import okhttp3.HttpUrl

import galrotra.layermanagementservice.domain.UserLayer

import timber.log.Timber

/**
 * View that displays the Onyx map.
 */
class OnxOnyxView(context: Context, attrs: AttributeSet?):
    Hilt_OnxOnyxView(context, attrs),
    OnxMap {

    /**
     * Resolves a plugin by type in two steps: the runtimePlugins cache first, then a scan of
     * plugins in registration order for the first instance of clazz, which is then cached. For
     * example, getMapPlugin(CameraPlugin::class) scans past the lifecycle, viewer and image
     * plugins, returns OnyxCameraPlugin and stores it, so later calls skip the scan. Because a hit
     * is cached per class, registering another matching plugin afterwards does not change what an
     * already resolved class returns. Only this method writes the cache, and the isInstance test
     * means a cached value always matches its key, so the unchecked casts hold.
     */
    override fun <T : MapPlugin> getMapPlugin(clazz: KClass<T>): T {
        val firstPlugin: MapPlugin? = runtimePlugins[clazz]
        return if (firstPlugin != null) {
            firstPlugin as T
        } else {
            val plugin: MapPlugin? = plugins.find { clazz.isInstance(it) }
            // An unregistered type fails here with IllegalStateException naming the class, rather
            // than returning null.
            check(plugin != null) { "Plugin not found for ${clazz.simpleName}" }
            runtimePlugins[clazz] = plugin
            plugin as T
        }
    }

    companion object

    /**
     * These injected fields are read by the plugin initializers and the init block below, so they
     * must be filled before those run; reading a lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mapHttpService: MapNetworkProvider
    @Inject
    lateinit var styleUrl: HttpUrl
    @Inject
    lateinit var identityClient: IdentityClient
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher
    @Inject
    lateinit var onxLocationProvider: StatefulLocationProvider
    @Inject
    lateinit var runtimePluginManager: RuntimePluginManager
    @Inject
    lateinit var lmsClient: OnyxLmsClient
    @Inject
    lateinit var connectivityUtils: ConnectivityUtils

    internal val viewScope: CoroutineScope = MainScope()
    override val showDebugUi = true

    /**
     * Measures time to first map: it is started in the viewer-ready callback after its attributes
     * are set, and stopped only in the first onMapReady call.
     */
    internal val mapLoadedTrace: Trace = Firebase.performance.newTrace("time_to_first_map_loaded")
    /**
     * Guards onMapReady so plugin notification, the listener and the trace stop happen at most
     * once per view instance.
     */
    private var initialLoadComplete = false

    /**
     * Single listener slot: a new callback replaces the old one, and it is invoked only on the
     * first map-ready event, so one set after that never runs.
     */
    private var onMapReadyListener: (() -> Unit)? = null
    override fun setOnMapReadyListener(callback: () -> Unit) {
        onMapReadyListener = callback
    }

    /**
     * Declared before the plugin properties because Kotlin runs property initializers in order and
     * registerPlugin adds to this set. The insertion order decides which plugin getMapPlugin finds
     * first for a shared supertype, and an equal duplicate is not added again.
     */
    private val _mutablePlugins = linkedSetOf<MapPlugin>()
    val plugins: Set<MapPlugin> get() = _mutablePlugins

    /**
     * Each built-in plugin is constructed and registered in this order while the view initializes;
     * the property keeps the typed reference while plugins holds the same object for lookup and
     * callbacks. The lifecycle is created as OnyxMapLifecycle, which the casts in init and
     * onStyleLoaded rely on.
     */
    override val mapLifecycle: MapLifecycle = registerPlugin { OnyxMapLifecycle(this, styleUrl, mapHttpService, identityClient) }
    override val mapViewer: MapViewer = registerPlugin { OnyxMapViewer(this) }
    override val imagePlugin: ImagePlugin = registerPlugin { OnyxImagePlugin() }
    override val cameraPlugin: CameraPlugin = registerPlugin { OnyxCameraPlugin(this) }
    override val basemapPlugin: BasemapPlugin = registerPlugin { OnyxBasemapPlugin(lmsClient) }
    override val markupPlugin: MarkupPlugin = registerPlugin { OnyxMarkupPlugin() }
    override val waypointPlugin: WaypointPlugin = registerPlugin { OnyxWaypointPlugin() }
    override val linePlugin: LinePlugin = registerPlugin { OnyxLinePlugin() }
    override val areaPlugin: AreaPlugin = registerPlugin { OnyxAreaPlugin() }
    override val trackPlugin: TrackPlugin = registerPlugin { OnyxTrackPlugin() }
    override val routePlugin: RoutePlugin = registerPlugin { OnyxRoutePlugin() }
    override val landAreaPlugin: LandAreaPlugin = registerPlugin { OnyxLandAreaPlugin() }
    override val locationSharingPlugin: LocationSharingPlugin = registerPlugin { OnyxLocationSharingPlugin() }
    override val goToPlugin: GoToPlugin = registerPlugin { OnyxGoToPlugin() }
    override val navigationPlugin: NavigationPlugin = registerPlugin { OnyxNavigationPlugin() }
    override val trackingPlugin: TrackingPlugin = registerPlugin { OnyxTrackingPlugin() }
    override val locationPlugin: LocationPlugin = registerPlugin { OnyxLocationPlugin(this) }
    override val lineSketcherPlugin: LineSketcherPlugin = registerPlugin { OnyxLineSketcherPlugin() }
    override val areaSketcherPlugin: AreaSketcherPlugin = registerPlugin { OnyxAreaSketcherPlugin() }
    override val searchPlugin: SearchPlugin = registerPlugin { OnyxSearchPlugin() }
    override val geometryEnginePlugin: GeometryEnginePlugin = registerPlugin { OnyxGeometryEnginePlugin(this) }
    override val featureQueryPlugin: FeatureQueryPlugin = registerPlugin { OnyxFeatureQueryPlugin(this) }
    override val offlinePlugin: OfflinePlugin = registerPlugin { OnyxOfflinePlugin() }
    override val projectionPlugin: ProjectionPlugin = registerPlugin { OnyxProjectionPlugin() }
    override val routeSketcherPlugin: RouteSketcherPlugin = registerPlugin { OnyxRouteSketcherPlugin() }
    override val trackSketcherPlugin: TrackSketcherPlugin = registerPlugin { OnyxTrackSketcherPlugin() }
    override val waypointSketcherPlugin: WaypointSketcherPlugin = registerPlugin { OnyxWaypointSketcherPlugin() }
    override val landAreaSketcherPlugin: LandAreaSketcherPlugin = registerPlugin { OnyxLandAreaSketcherPlugin() }
    override val elevationScrubbingSketcherPlugin: ElevationScrubbingSketcherPlugin = registerPlugin { OnyxElevationScrubbingSketcherPlugin() }
    override val markupHighlightPlugin: MarkupHighlightPlugin = registerPlugin { OnyxMarkupHighlightPlugin() }
    override val multiqueryPlugin: MultiqueryPlugin = registerPlugin { OnyxMultiqueryPlugin() }
    /**
     * Both LMS plugins share one declared type, so these two properties are how callers tell them
     * apart; of the two, phase 1 is registered first and would win a type lookup that matches
     * both.
     */
    override val lmsPhase1LayerPlugin: LayerPlugin<List<UserLayer>> = registerPlugin { OnyxLMSPhase1Plugin(this, lmsClient, connectivityUtils, mainDispatcher) }
    override val lmsPhase2LayerPlugin: LayerPlugin<List<UserLayer>> = registerPlugin { OnyxLMSPhase2Plugin() }
    override val debugPlugin: DebugPlugin = registerPlugin { OnyxDebugPlugin() }
    override val performancePlugin: PerformancePlugin = registerPlugin { OnyxPerformancePlugin() }

    /**
     * Keys are the requested classes, so a key can map to a plugin registered under a subtype,
     * since lookup matches with isInstance.
     */
    private val runtimePlugins = mutableMapOf<KClass<out MapPlugin>, MapPlugin>()

    init {
        Timber.tag("onyx").d("ONXMap init")
        // Runs once the underlying viewer is ready: attributes go on the trace before it starts,
        // tagging user, SDK, layer source and auth service, with a null identity flag counted as
        // legacy; then the lifecycle is told the view is ready.
        setOnViewerReadyCallback {
            Timber.tag("onyx").d("ONXMap Onyx View initialized")
            mapLoadedTrace.putAttribute("uuid", identityClient.userId)
            mapLoadedTrace.putAttribute("map_sdk", "onyx")
            mapLoadedTrace.putAttribute("layers_source", if (lmsClient.isUseLayerManagementService) "lms" else "legacy")
            mapLoadedTrace.putAttribute("auth_service", if (identityClient.isIdentityEnabled.value == true) "identity" else "legacy")
            mapLoadedTrace.start()

            (mapLifecycle as OnyxMapLifecycle).onViewReady()
        }

        // Runtime plugins are added after every built-in plugin, so they come later in plugins and
        // a built-in plugin wins any type lookup that both would match.
        runtimePluginManager.addPlugins(this)
    }

    /**
     * Only adds to the set, so a plugin registered here gets style-loaded and map-ready
     * notifications that happen after this call, but not those already delivered.
     */
    override fun <T : MapPlugin> registerMapPlugin(plugin: T) {
        registerPlugin { plugin }
    }

    /**
     * Calls the factory immediately, adds the result to the set and returns it, so the property
     * initializer holds the same object that is registered.
     */
    private fun <R : MapPlugin> registerPlugin(plugin: () -> R): R {
        val p = plugin()
        _mutablePlugins.add(p)
        return p
    }

    /**
     * Returns 0 after its block runs, the Int result the OnyxApi callback takes. It tells the
     * lifecycle first, then each OnyxStyleConcerned plugin in registration order, and it has no
     * guard, so it repeats on every style load.
     */
    private fun onStyleLoaded() = 0.also {
        Timber.tag("onyx").d("onStyleLoaded")
        (mapLifecycle as OnyxMapLifecycle).onStyleReady()
        plugins.filterIsInstance<OnyxStyleConcerned>().forEach { it.onStyleLoaded() }
    }

    // Only the first call notifies the plugins and the listener.
    private fun onMapReady() = 0.also {
        if (!initialLoadComplete) {
            Timber.tag("onyx").d("onMapReady")
            plugins.filterIsInstance<MapReadyConcerned>().forEach { it.onMapReady() }

            // The listener fires after the plugins, so code in it can rely on the plugins having
            // already seen map ready.
            onMapReadyListener?.invoke()

            // Closes the time-to-first-map measurement started in the viewer-ready callback.
            mapLoadedTrace.stop()
            initialLoadComplete = true
        } else {
            Timber.tag("onyx").d("onMapReady: It was already ready")
        }
    }

    /**
     * Logs only events that carry a message, and an event with a null message is dropped silently.
     * It returns 0 like the other OnyxApi callbacks.
     */
    private fun viewerEventCallback(type: Int, code: Int, message: String?) = 0.also {
        message?.let {
            Timber.tag("onyx").e("Event Error: Type: $type Code: $code Message: $message")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.tag("onyx").d("onAttachedToWindow")
        // OnyxApi is addressed as a single object, so these callbacks are set on it globally and
        // point at this view; each attach to a window sets them again.
        OnyxApi.apply {
            setStylesheetLoadedCallback(this@OnxOnyxView::onStyleLoaded)
            setMapReadyCallback(this@OnxOnyxView::onMapReady)
            setViewerEventCallback(this@OnxOnyxView::viewerEventCallback)
        }
    }
}
