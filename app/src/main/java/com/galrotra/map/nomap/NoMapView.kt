/*
 * Implements the OnxMap contract as an Android view whose fixed plugin properties each build a
 * fresh NoMap* object on every read, alongside a runtime registry for plugins added after
 * construction. During construction, the init block passes this view to the injected
 * RuntimePluginManager. Plugins reach the registry through registerMapPlugin and are kept in
 * first-insertion order. getMapPlugin scans them by type and caches each result per requested
 * class, so the set and the cache together decide what callers receive.
 */
package com.galrotra.map.nomap

import android.content.Context
import com.galrotra.map.OnxMap
import com.galrotra.map.RuntimePluginManager
import com.galrotra.map.nomap.plugins.NoMapAreaPlugin
import com.galrotra.map.nomap.plugins.NoMapAreaSketcherPlugin
import com.galrotra.map.nomap.plugins.NoMapBasemapPlugin
import com.galrotra.map.nomap.plugins.NoMapCameraPlugin
import com.galrotra.map.nomap.plugins.NoMapDebugPlugin
import com.galrotra.map.nomap.plugins.NoMapElevationScrubbingSketcherPlugin
import com.galrotra.map.nomap.plugins.NoMapFeatureQueryPlugin
import com.galrotra.map.nomap.plugins.NoMapGeometryEnginePlugin
import com.galrotra.map.nomap.plugins.NoMapGotoPlugin
import com.galrotra.map.nomap.plugins.NoMapImagePlugin
import com.galrotra.map.nomap.plugins.NoMapLandAreaPlugin
import com.galrotra.map.nomap.plugins.NoMapLandAreaSketcherPlugin
import com.galrotra.map.nomap.plugins.NoMapLinePlugin
import com.galrotra.map.nomap.plugins.NoMapLineSketcherPlugin
import com.galrotra.map.nomap.plugins.NoMapLmsPlugin
import com.galrotra.map.nomap.plugins.NoMapLocationPlugin
import com.galrotra.map.nomap.plugins.NoMapLocationSharingPlugin
import com.galrotra.map.nomap.plugins.NoMapMapLifecycle
import com.galrotra.map.nomap.plugins.NoMapMapViewer
import com.galrotra.map.nomap.plugins.NoMapMarkupHighlightPlugin
import com.galrotra.map.nomap.plugins.NoMapMarkupPlugin
import com.galrotra.map.nomap.plugins.NoMapMultiqueryPlugin
import com.galrotra.map.nomap.plugins.NoMapNavigationPlugin
import com.galrotra.map.nomap.plugins.NoMapOfflinePlugin
import com.galrotra.map.nomap.plugins.NoMapPerformancePlugin
import com.galrotra.map.nomap.plugins.NoMapProjectionPlugin
import com.galrotra.map.nomap.plugins.NoMapRoutePlugin
import com.galrotra.map.nomap.plugins.NoMapRouteSketcherPlugin
import com.galrotra.map.nomap.plugins.NoMapSearchPlugin
import com.galrotra.map.nomap.plugins.NoMapTrackPlugin
import com.galrotra.map.nomap.plugins.NoMapTrackSketcherPlugin
import com.galrotra.map.nomap.plugins.NoMapTrackingPlugin
import com.galrotra.map.nomap.plugins.NoMapWaypointPlugin
import com.galrotra.map.nomap.plugins.NoMapWaypointSketcherPlugin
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KClass
import galrotra.layermanagementservice.domain.UserLayer

/**
 * Hilt generates the Hilt_NoMapView superclass from this annotation, and that superclass is where
 * runtimePluginManager gets populated.
 */
@AndroidEntryPoint
class NoMapView(context: Context) : Hilt_NoMapView(context), OnxMap {

    /**
     * The init block reads this field, so it must already be assigned when NoMapView's own
     * initializers run. Reading a lateinit property that was never set throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var runtimePluginManager: RuntimePluginManager

    // LinkedHashSet - preserve insertion order
    private val _mutablePlugins = mutableSetOf<MapPlugin>()
    /**
     * Caches the result of getMapPlugin for each requested class. Once a class has an entry, later
     * registrations never change what that class returns.
     */
    private val runtimePlugins = mutableMapOf<KClass<out MapPlugin>, MapPlugin>()

    /**
     * Initializers and init blocks run in textual order. This block comes after both collections,
     * so they already exist if the manager registers plugins back into this view.
     */
    init {
        runtimePluginManager.addPlugins(this)
    }

    /**
     * A get() body runs on every access, unlike an "=" initializer. Two reads return two separate
     * objects, so any state set on one is not visible through the next read. The same holds for
     * every plugin property below.
     */
    override val mapViewer: MapViewer get() = NoMapMapViewer()

    override val mapLifecycle: MapLifecycle get() = NoMapMapLifecycle()

    override val cameraPlugin: CameraPlugin get() = NoMapCameraPlugin()

    override val projectionPlugin: ProjectionPlugin get() = NoMapProjectionPlugin()

    override val imagePlugin: ImagePlugin get() = NoMapImagePlugin()

    override val markupPlugin: MarkupPlugin get() = NoMapMarkupPlugin()

    override val linePlugin: LinePlugin get() = NoMapLinePlugin()

    override val waypointPlugin: WaypointPlugin get() = NoMapWaypointPlugin()

    override val areaPlugin: AreaPlugin get() = NoMapAreaPlugin()

    override val trackPlugin: TrackPlugin get() = NoMapTrackPlugin()

    override val routePlugin: RoutePlugin get() = NoMapRoutePlugin()

    override val lineSketcherPlugin: LineSketcherPlugin get() = NoMapLineSketcherPlugin()

    override val areaSketcherPlugin: AreaSketcherPlugin get() = NoMapAreaSketcherPlugin()

    override val waypointSketcherPlugin: WaypointSketcherPlugin get() = NoMapWaypointSketcherPlugin()

    override val trackSketcherPlugin: TrackSketcherPlugin get() = NoMapTrackSketcherPlugin()

    override val routeSketcherPlugin: RouteSketcherPlugin get() = NoMapRouteSketcherPlugin()

    override val elevationScrubbingSketcherPlugin: ElevationScrubbingSketcherPlugin get() = NoMapElevationScrubbingSketcherPlugin()

    override val trackingPlugin: TrackingPlugin get() = NoMapTrackingPlugin()

    override val goToPlugin: GoToPlugin get() = NoMapGotoPlugin()

    override val navigationPlugin: NavigationPlugin get() = NoMapNavigationPlugin()

    override val markupHighlightPlugin: MarkupHighlightPlugin get() = NoMapMarkupHighlightPlugin()

    override val searchPlugin: SearchPlugin get() = NoMapSearchPlugin()

    /**
     * The cast is unchecked because generic types are erased at runtime. A wrong element type
     * would only fail later, when a caller uses the list contents.
     */
    @Suppress("UNCHECKED_CAST")
    override val lmsPhase1LayerPlugin: LayerPlugin<List<UserLayer>> get() = NoMapLmsPlugin() as LayerPlugin<List<UserLayer>>

    /**
     * This builds a separate NoMapLmsPlugin, so the phase 1 and phase 2 properties never share an
     * instance.
     */
    @Suppress("UNCHECKED_CAST")
    override val lmsPhase2LayerPlugin: LayerPlugin<List<UserLayer>> get() = NoMapLmsPlugin() as LayerPlugin<List<UserLayer>>

    override val landAreaPlugin: LandAreaPlugin get() = NoMapLandAreaPlugin()

    override val landAreaSketcherPlugin: LandAreaSketcherPlugin get() = NoMapLandAreaSketcherPlugin()

    override val locationSharingPlugin: LocationSharingPlugin get() = NoMapLocationSharingPlugin()

    override val offlinePlugin: OfflinePlugin get() = NoMapOfflinePlugin()

    override val locationPlugin: LocationPlugin get() = NoMapLocationPlugin()

    override val geometryEnginePlugin: GeometryEnginePlugin get() = NoMapGeometryEnginePlugin()

    override val featureQueryPlugin: FeatureQueryPlugin get() = NoMapFeatureQueryPlugin()

    override val multiqueryPlugin: MultiqueryPlugin get() = NoMapMultiqueryPlugin()

    override val basemapPlugin: BasemapPlugin get() = NoMapBasemapPlugin()

    override val debugPlugin: DebugPlugin get() = NoMapDebugPlugin()

    override val performancePlugin: PerformancePlugin get() = NoMapPerformancePlugin()

    /**
     * The callback is neither stored nor invoked, so a caller waiting on it is never notified.
     */
    override fun setOnMapReadyListener(callback: () -> Unit) { }

    /**
     * Exposes the same backing set as a read-only Set rather than a copy. Later registrations show
     * up through it, and iteration follows insertion order.
     */
    val plugins: Set<MapPlugin> get() = _mutablePlugins

    /**
     * Adding to a set ignores a plugin that is equal to one already present. A duplicate therefore
     * keeps its original position and does not move to the end.
     */
    override fun <T : MapPlugin> registerMapPlugin(plugin: T) {
        _mutablePlugins += plugin
    }

    /**
     * Example: registered plugins are [X, Y], and both are instances of some type P. The first
     * getMapPlugin(P::class) scans in insertion order, finds X, stores it under P, and returns X.
     * Every later call for P returns the cached X without scanning. If nothing matches, error
     * throws IllegalStateException; because the throw happens inside the getOrPut lambda, nothing
     * is cached and the next call scans again. The final cast holds because the cached value
     * passed clazz.isInstance for that same key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : MapPlugin> getMapPlugin(clazz: KClass<T>): T = runtimePlugins.getOrPut(clazz) {
        plugins.find { clazz.isInstance(it) }
            ?: error("Plugin not found for ${clazz.simpleName}")
    } as T

    companion object
}
