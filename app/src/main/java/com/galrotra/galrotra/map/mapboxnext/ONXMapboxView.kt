/*
 * A Mapbox-backed map view that implements OnxMap by building one implementation object per map
 * capability, each wired to the injected repositories, clients and dispatchers it needs. Every
 * plugin goes through registerPlugin, so the typed properties and the private plugin set share the
 * same instances. getMapPlugin then resolves plugins by class from that set and caches each match.
 * Construction order matters: Hilt's generated superclass constructor injects the fields first,
 * then these property initializers run top to bottom, and the init block runs last, once every
 * built-in plugin and layer exists.
 */
package com.galrotra.galrotra.map.mapboxnext

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.talretro.ui.attributes.waypoints.WaypointAttributes
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.mapbox.maps.Style
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.flipper.plugin.monitor.Monitor
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.map.OnxMap
import com.galrotra.map.RuntimePluginManager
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
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.MapImplementationManager
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.features.FeatureQueryListMapper
import com.galrotra.galrotra.map.mapboxnext.plugins.MBMarkupHighlightPluginImpl
import com.galrotra.galrotra.map.mapboxnext.plugins.MbAreaPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbAreaSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbBasemapPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbDebugPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbElevationScrubbingSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbFeatureQueryPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbGeometryEnginePlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbGoToPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbImagePlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLMSPhase1Plugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLMSPhase2Plugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLandAreaPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLandAreaSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLinePlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLineSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLocationPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLocationSharingPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbMapLifecycle
import com.galrotra.galrotra.map.mapboxnext.plugins.MbMarkupPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbMultiqueryPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbOfflinePlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbPerformancePlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbProjectionPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbRoutePlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbRouteSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbSearchPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbTrackPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbTrackSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbTrackingPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbWaypointPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbWaypointSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.camera.MbCameraPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MBOfflineMapOverlayLayer
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbFeatureQueryGraphicsLayer
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbLayerManagementGraphicsLayer
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbWaypointRadiusLayer
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbWaypointWindLayer
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.navigation.routing.common.MbNavigationPlugin
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.offline.storage.TileRepository
import com.galrotra.galrotra.performance.api.Tracer
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.routing.RoutesLayer
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.telemetry.TelemetryClient
import com.galrotra.routeBuilder.RouteBuilderPreviewLayer
import com.galrotra.galrotra.search.map.SearchResultsLayer

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.reflect.KClass
import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import okhttp3.HttpUrl

import galrotra.layermanagementservice.domain.UserLayer

@AndroidEntryPoint
class ONXMapboxView(
    context: Context,
    attributeSet: AttributeSet?
) : Hilt_ONXMapboxView(context, attributeSet), OnxMap {

    /**
     * Every dependency is read during construction by some initializer below, so each must be
     * bound in the Hilt graph or the view cannot be built.
     */
    @Inject lateinit var mapImplementationManager: MapImplementationManager
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var lmsClient: LmsClient
    @Inject lateinit var offlineMapRepository: OfflineMapRepository
    @Inject lateinit var basemapRepository: BasemapRepository
    @Inject lateinit var mapRepository: MapRepository
    @Inject lateinit var markupRepository: WrapperMarkupRepository
    @Inject lateinit var markupEventManager: MarkupEventManager
    @Inject lateinit var featureQueryListMapper: FeatureQueryListMapper
    @Inject lateinit var send: SendAnalyticsEventUseCase
    @Inject lateinit var splitClient: SplitSDKProvider
    @Inject lateinit var waypointAttributes: WaypointAttributes
    @Inject lateinit var onxLocationProvider: OnxLocationProvider
    @Inject lateinit var routeClient: RouteClient
    @Inject lateinit var richContentRepository: RichContentRepository
    @Inject lateinit var runtimePluginManager: RuntimePluginManager
    @Inject lateinit var telemetryClient: TelemetryClient
    @Inject lateinit var monitor: Monitor
    @Inject lateinit var tracer: Tracer
    @Inject lateinit var landAreaRepository: LandAreasRepository
    @Inject lateinit var identityClient: IdentityClient
    @Inject lateinit var httpService: ONXMapHttpService
    @Inject lateinit var tileRepository: TileRepository
    @Inject lateinit var styleUrl: HttpUrl
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var mapboxFilterExpressions: MapboxFilterExpressions
    /**
     * The three dispatchers share one type, and each is passed by position into plugin and layer
     * constructors, so swapping two of them changes which thread that work runs on.
     */
    @Inject lateinit var ioDispatcher: CoroutineDispatcher
    @Inject lateinit var defaultDispatcher: CoroutineDispatcher
    @Inject lateinit var mainDispatcher: CoroutineDispatcher
    @Inject lateinit var connectivityRepository: ConnectivityRepository
    @Inject lateinit var connectivityUtils: ConnectivityUtils

    /**
     * Main-thread scope owned by this view, built with MainScope, so coroutines launched in it
     * resume on the Android main dispatcher.
     */
    internal val viewScope: CoroutineScope = MainScope()

    /**
     * Both Firebase Performance traces are created here but started only in the init block, after
     * their attributes are attached.
     */
    internal val firstTileLoadedTrace: Trace = Firebase.performance.newTrace("map_viewer_load_first_tile")
    internal val mapLoadedTrace: Trace = Firebase.performance.newTrace("time_to_first_map_loaded")
    /**
     * This first mark is taken before any plugin is built, and the init block overwrites it after
     * all plugins and layers are constructed.
     */
    internal var mapLoadStartTime = TimeSource.Monotonic.markNow()

    /**
     * Holds at most one callback: each setOnMapReadyListener call replaces the previous one, and
     * null means nobody is listening.
     */
    internal var onMapLoadListener: (() -> Unit)? = null
    /**
     * Built during field initialization, so featureQueryListMapper and the other injected values
     * must already be set, which the superclass injection guarantees.
     */
    internal val featureQueryGraphicsLayer =
        MbFeatureQueryGraphicsLayer(this, featureQueryListMapper, lmsClient, mainDispatcher, defaultDispatcher, ioDispatcher)

    // 12dp of feature query padding around markups, in pixels
    internal val featureQueryPaddingForMarkups = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics)

    /**
     * Only stores the callback; invoking it is left to whatever code reads onMapLoadListener.
     */
    override fun setOnMapReadyListener(callback: () -> Unit) {
        onMapLoadListener = callback
    }

    /**
     * Reads the style synchronously after mainThreadGuard, and the result can be null while the
     * map has no loaded style, so callers must handle the null case.
     */
    internal val style: Style? get() {
        mainThreadGuard()
        return mapboxMap.style
    }

    /**
     * Suspending alternative to style that waits for the map to provide a style instead of
     * returning null, and it skips the main-thread guard.
     */
    internal suspend fun safeStyleAsync(): Style = mapboxMap.getStyleAsync()

    // We use a single private mutable set internally that is hidden from plugins
    private val _mutablePlugins = mutableSetOf<MapPlugin>()

    // Public read-only view of the set
    val plugins: Set<MapPlugin> get() = _mutablePlugins

    /**
     * Each plugin property follows one pattern: registerPlugin runs the factory once and adds the
     * result to _mutablePlugins, so the property and the set hold the same instance. Insertion
     * order here also decides which plugin getMapPlugin finds first when several match a requested
     * type.
     */
    override val mapLifecycle: MapLifecycle = registerPlugin { MbMapLifecycle(this, splitClient, lmsClient, telemetryClient, mainDispatcher, ioDispatcher, tracer) }
    /**
     * Every factory receives this view while it is still being constructed, so plugin constructors
     * run before later properties, such as the layers below, are initialized.
     */
    override val mapViewer: MapViewer = registerPlugin { MbMapViewer(this) }
    override val imagePlugin: ImagePlugin = registerPlugin { MbImagePlugin(this) }
    override val cameraPlugin: CameraPlugin = registerPlugin { MbCameraPlugin(this) }
    override val basemapPlugin: BasemapPlugin = registerPlugin { MbBasemapPlugin(this, lmsClient, basemapRepository) }
    override val markupPlugin: MarkupPlugin = registerPlugin { MbMarkupPlugin(this) }
    /**
     * Several plugins get the injected collaborators they use directly, while most receive only
     * this view and reach everything else through it.
     */
    override val waypointPlugin: WaypointPlugin = registerPlugin { MbWaypointPlugin(this, mainDispatcher, send) }
    override val linePlugin: LinePlugin = registerPlugin { MbLinePlugin(this) }
    override val areaPlugin: AreaPlugin = registerPlugin { MbAreaPlugin(this) }
    override val trackPlugin: TrackPlugin = registerPlugin { MbTrackPlugin(this) }
    override val routePlugin: RoutePlugin = registerPlugin { MbRoutePlugin(this, routeClient) }
    override val landAreaPlugin: LandAreaPlugin = registerPlugin { MbLandAreaPlugin(this, landAreaRepository) }
    override val locationSharingPlugin: LocationSharingPlugin = registerPlugin { MbLocationSharingPlugin(this) }
    override val goToPlugin: GoToPlugin = registerPlugin { MbGoToPlugin(this) }
    /**
     * The navigation plugin comes from the routing package rather than the local plugins package,
     * but it is registered the same way as every other built-in plugin.
     */
    override val navigationPlugin: NavigationPlugin = registerPlugin { MbNavigationPlugin(this) }
    override val trackingPlugin: TrackingPlugin = registerPlugin { MbTrackingPlugin(this) }
    override val locationPlugin: LocationPlugin = registerPlugin { MbLocationPlugin(this) }
    override val lineSketcherPlugin: LineSketcherPlugin = registerPlugin { MbLineSketcherPlugin(this) }
    override val areaSketcherPlugin: AreaSketcherPlugin = registerPlugin { MbAreaSketcherPlugin(this) }
    override val searchPlugin: SearchPlugin = registerPlugin { MbSearchPlugin(this) }
    override val geometryEnginePlugin: GeometryEnginePlugin = registerPlugin { MbGeometryEnginePlugin(this) }
    override val featureQueryPlugin: FeatureQueryPlugin = registerPlugin { MbFeatureQueryPlugin(this) }
    override val offlinePlugin: OfflinePlugin = registerPlugin { MbOfflinePlugin(this) }
    override val projectionPlugin: ProjectionPlugin = registerPlugin { MbProjectionPlugin(this) }
    override val routeSketcherPlugin: RouteSketcherPlugin = registerPlugin { MbRouteSketcherPlugin(this) }
    override val trackSketcherPlugin: TrackSketcherPlugin = registerPlugin { MbTrackSketcherPlugin(this) }
    override val waypointSketcherPlugin: WaypointSketcherPlugin = registerPlugin { MbWaypointSketcherPlugin(this) }
    override val elevationScrubbingSketcherPlugin: ElevationScrubbingSketcherPlugin = registerPlugin { MbElevationScrubbingSketcherPlugin(this) }
    override val landAreaSketcherPlugin: LandAreaSketcherPlugin = registerPlugin { MbLandAreaSketcherPlugin(this) }
    /**
     * The class name casing differs from its siblings; the factory still returns a
     * MarkupHighlightPlugin and is registered like the others.
     */
    override val markupHighlightPlugin: MarkupHighlightPlugin = registerPlugin { MBMarkupHighlightPluginImpl(this) }
    override val multiqueryPlugin: MultiqueryPlugin = registerPlugin { MbMultiqueryPlugin(this) }

    // v--Layers--v
    val waypointRadiusLayer = MbWaypointRadiusLayer(this)
    /**
     * Layers are plain properties built in declaration order and never passed to registerPlugin,
     * so they are not in the plugin set and getMapPlugin cannot return them.
     */
    val waypointWindLayer = MbWaypointWindLayer(this)
    val graphicsLayer = MbLayerManagementGraphicsLayer(this, mapboxFilterExpressions)
    val routesLayer = RoutesLayer(this)
    val routeBuilderPreviewLayer = RouteBuilderPreviewLayer(this)
    val searchResultsLayer = SearchResultsLayer(this)

    /**
     * The two LMS plugins are registered after the layers above exist, so their constructors can
     * already reach those layer properties through this view.
     */
    override val lmsPhase1LayerPlugin: LayerPlugin<List<UserLayer>> = registerPlugin { MbLMSPhase1Plugin(this, lmsClient, connectivityUtils, mainDispatcher) }
    /**
     * Typed only as MapPlugin here, so code that needs its concrete API must look it up with
     * getMapPlugin using the concrete class.
     */
    override val lmsPhase2LayerPlugin: MapPlugin = registerPlugin { MbLMSPhase2Plugin(this, lmsClient, connectivityUtils, mainDispatcher, defaultDispatcher) }

    /**
     * Built after the LMS plugins and before the debug and performance plugins, following
     * declaration order.
     */
    val offlineMapOverlayLayer = MBOfflineMapOverlayLayer(this, offlineMapRepository, mainDispatcher, defaultDispatcher)
    // ^--Layers--^

    override val debugPlugin: DebugPlugin = registerPlugin { MbDebugPlugin(this) }
    /**
     * performancePlugin is the last built-in plugin registered, so it is also last in the set's
     * iteration order.
     */
    override val performancePlugin: PerformancePlugin = registerPlugin { MbPerformancePlugin(this, splitClient, monitor, tracer) }

    /**
     * Cache from the requested class to the plugin resolved for it; it is filled lazily by
     * getMapPlugin and never cleared here.
     */
    private val runtimePlugins = mutableMapOf<KClass<out MapPlugin>, MapPlugin>()

    /**
     * Runs after every property initializer above, so all built-in plugins and layers exist before
     * the traces start and runtime plugins are added.
     */
    init {
        // Both traces are tagged with the current user id; attributes are attached before start is
        // called on each trace.
        firstTileLoadedTrace.putAttribute("uuid", identityClient.userId)
        firstTileLoadedTrace.start()
        mapLoadedTrace.putAttribute("uuid", identityClient.userId)
        mapLoadedTrace.putAttribute("map_sdk", "mapbox")
        // The layer-source and auth attributes capture the flag values at construction time, for
        // example "lms" when isUseLayerManagementService is true, and they are not updated if the
        // flags change later.
        mapLoadedTrace.putAttribute("layers_source", if (lmsClient.isUseLayerManagementService) "lms" else "legacy")
        mapLoadedTrace.putAttribute("auth_service", if (identityClient.isIdentityEnabled.value) "identity" else "legacy")
        mapLoadedTrace.putAttribute("mapbox_core_sdk_version", mapImplementationManager.getImplementationVersion())
        mapLoadedTrace.start()
        mapLoadStartTime = TimeSource.Monotonic.markNow()
        // mapLoadStartTime was just re-marked, so the duration passed here is the time elapsed
        // since that fresh mark, not since the earlier field initializer.
        mapRepository.setMapLoadStartTime(mapLoadStartTime.elapsedNow())
        // Called last, once the built-in plugin set is complete, so the manager receives a fully
        // constructed set of built-in plugins along with this view.
        runtimePluginManager.addPlugins(this)
    }

    /**
     * Adds an externally built plugin to the same set as the built-in ones; it gets no typed
     * property and is reachable only through plugins or getMapPlugin.
     */
    override fun <T : MapPlugin> registerMapPlugin(plugin: T) {
        registerPlugin { plugin }
    }

    /**
     * Searches the plugins in registration order (the set is a mutableSetOf, which keeps insertion
     * order) and returns the first one that is an instance of clazz; for example, asking for
     * CameraPlugin::class yields the MbCameraPlugin built above. A successful match is cached
     * under clazz, so a plugin registered later for the same class is never returned for it. When
     * nothing matches, error throws IllegalStateException and getOrPut stores nothing, so a later
     * call searches again.
     */
    override fun <T : MapPlugin> getMapPlugin(clazz: KClass<T>): T {
        return runtimePlugins.getOrPut(clazz) {
            plugins.firstOrNull { clazz.isInstance(it) }
                ?: error("Plugin not found for ${clazz.simpleName}")
        } as T
    }
    companion object {

    }

    /**
     * Calls the factory exactly once, adds the instance to the set, and returns that same
     * instance. The set uses equality, so registering an instance that is already present leaves
     * the set unchanged.
     */
    private fun <R : MapPlugin> registerPlugin(plugin: () -> R): R {
        return plugin().also { _mutablePlugins.add(it) }
    }
}
