/*
 * Lists everything a map view offers the app: the gesture viewer, the lifecycle, the camera,
 * conversion between screen pixels and ground points, and a plugin for each markup kind, sketcher,
 * layer set and service. Plugin classes such as NoMapMapViewer and OnyxMapLifecycle implement
 * these member types. Feature modules add more plugins through registerMapPlugin, which
 * RuntimePluginManager.addPlugins is given the map to call while the view is built. Callers then
 * read those plugins back by class with getMapPlugin.
 */
package com.galrotra.map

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
import galrotra.layermanagementservice.domain.UserLayer
import kotlin.reflect.KClass

/**
 * A map view as the app sees it: one built-in plugin for each map feature, and the plugins that
 * feature modules register at runtime, looked up by class.
 */
interface OnxMap {
    /**
     * Holds the gesture and tap listeners; NoMapMapViewer's version keeps none of them, so a
     * listener set there is never called.
     */
    val mapViewer: MapViewer
    /**
     * Holds the readiness deferreds plus doWhenMapReady and doWhenStylesReady, which queue a task
     * until that readiness arrives or run it at once after; OnyxMapLifecycle shows that order.
     */
    val mapLifecycle: MapLifecycle
    val cameraPlugin: CameraPlugin
    val projectionPlugin: ProjectionPlugin
    val imagePlugin: ImagePlugin
    val markupPlugin: MarkupPlugin
    val linePlugin: LinePlugin
    val waypointPlugin: WaypointPlugin
    val areaPlugin: AreaPlugin
    val trackPlugin: TrackPlugin
    val routePlugin: RoutePlugin
    val lineSketcherPlugin: LineSketcherPlugin
    val areaSketcherPlugin: AreaSketcherPlugin
    val waypointSketcherPlugin: WaypointSketcherPlugin
    val trackSketcherPlugin: TrackSketcherPlugin
    val routeSketcherPlugin: RouteSketcherPlugin
    val elevationScrubbingSketcherPlugin: ElevationScrubbingSketcherPlugin
    val trackingPlugin: TrackingPlugin
    val goToPlugin: GoToPlugin
    val navigationPlugin: NavigationPlugin
    val markupHighlightPlugin: MarkupHighlightPlugin
    val searchPlugin: SearchPlugin
    /**
     * Typed by the List<UserLayer> it adds, updates and removes, as the overrides in
     * OnyxLMSPhase1Plugin show.
     */
    val lmsPhase1LayerPlugin: LayerPlugin<List<UserLayer>>
    /**
     * Typed only as the MapPlugin marker, so code that needs more from it must know its concrete
     * type.
     */
    val lmsPhase2LayerPlugin: MapPlugin
    val landAreaPlugin: LandAreaPlugin
    val landAreaSketcherPlugin: LandAreaSketcherPlugin
    val locationSharingPlugin: LocationSharingPlugin
    val offlinePlugin: OfflinePlugin
    val locationPlugin: LocationPlugin
    val geometryEnginePlugin: GeometryEnginePlugin
    val featureQueryPlugin: FeatureQueryPlugin
    val multiqueryPlugin: MultiqueryPlugin
    val basemapPlugin: BasemapPlugin
    val debugPlugin: DebugPlugin
    val performancePlugin: PerformancePlugin

    /**
     * Whether the map shows its debug controls; only the Onyx view does.
     */
    val showDebugUi: Boolean get() = false

    fun setOnMapReadyListener(callback: () -> Unit)

    /**
     * A plugin added here joins the built-in ones that getMapPlugin searches by class, so a lookup
     * for that class can find it only after this call.
     */
    fun <T : MapPlugin> registerMapPlugin(plugin: T)

    /**
     * The first plugin, built-in or registered, that is an instance of [clazz].
     */
    fun <T : MapPlugin> getMapPlugin(clazz: KClass<T>): T
}
