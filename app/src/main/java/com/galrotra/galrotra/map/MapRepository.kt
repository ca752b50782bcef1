package com.galrotra.galrotra.map

import android.graphics.PointF
import com.galrotra.backcountry.destination.map.DestinationPlugin
import com.galrotra.backcountry.spot.map.TrailheadPlugin
import com.galrotra.common.data.markups.Distance
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.UnitSystem
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.map.OnxMap
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.backcountry.guidebook.map.GuideBookMapPlugin
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.map.plugins.featurequery.FeatureQueryPlugin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KClass
import kotlin.time.Duration

/**
 * The app's map as the screens beside it see it: the map the activity shows ([map], null until it
 * is built), what they read from it, and the state they set for it to show (the highlighted
 * feature, elevation scrubbing, the imagery layers, the zoom range), which the map collects. The
 * imagery choices are also saved in the app's settings (which write without waiting, so saving
 * does not block). With no map, reads give null.
 */
class MapRepository(private val preferencesDatasource: PreferencesDatasource) {

    var map: OnxMap? = null

    private val _panningEvent = MutableSharedFlow<PanningEvent>(extraBufferCapacity = 16)
    val panningEvent: SharedFlow<PanningEvent> = _panningEvent.asSharedFlow()

    private val _zoomRequested = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    val zoomRequested: SharedFlow<Unit> = _zoomRequested.asSharedFlow()

    private val _highlightedFeature = MutableStateFlow<RequestedFeature?>(null)
    val highlightedFeature: StateFlow<RequestedFeature?> = _highlightedFeature.asStateFlow()

    private val _elevationScrubbingData = MutableStateFlow<ElevationScrubbingData?>(null)
    val elevationScrubbingData: StateFlow<ElevationScrubbingData?> = _elevationScrubbingData.asStateFlow()

    private val _elevationScrubbingInfoBoxVisible = MutableStateFlow(true)
    val elevationScrubbingInfoBoxVisible: StateFlow<Boolean> = _elevationScrubbingInfoBoxVisible.asStateFlow()

    private val _recentImageryVisible = MutableStateFlow(false)
    val recentImageryVisible: StateFlow<Boolean> = _recentImageryVisible.asStateFlow()

    private val _winterAerialImageryActive = MutableStateFlow(false)
    val winterAerialImageryActive: StateFlow<Boolean> = _winterAerialImageryActive.asStateFlow()

    private val _zoomRange = MutableStateFlow(DEFAULT_MIN_ZOOM..DEFAULT_MAX_ZOOM)
    val zoomRange: StateFlow<IntRange> = _zoomRange.asStateFlow()

    /**
     * How long the map view took to start loading, from its creation.
     */
    var mapLoadStartTime: Duration? = null
        private set

    /**
     * Called by the map on each pan and each zoom the user or a screen asks for; the extent the map
     * then shows goes to [MapStateRepository].
     */
    fun onPanningEvent(event: PanningEvent) {
        _panningEvent.tryEmit(event)
        MapStateRepository.updateExtent(map?.projectionPlugin?.getExtent())
    }

    fun onZoomRequested() {
        _zoomRequested.tryEmit(Unit)
    }

    val zoomLevel: ONXZoomLevel? get() = map?.cameraPlugin?.zoomLevel

    /** The point at the centre of the map; none without a map. */
    val mapCenter: ONXPoint? get() = map?.cameraPlugin?.center

    /**
     * Whether the map shows 3D terrain, as its layer plugin tells; null with no map.
     */
    val isTerrain3d: Boolean? get() = plugin(LegacyLayerPlugin::class)?.isTerrain3d()

    val trailheadPlugin: TrailheadPlugin? get() = plugin(TrailheadPlugin::class)

    val guideBookMapPlugin: GuideBookMapPlugin? get() = plugin(GuideBookMapPlugin::class)

    fun getDestinationPlugin(): DestinationPlugin? = plugin(DestinationPlugin::class)

    fun getFeatureQueryPlugin(): FeatureQueryPlugin? = map?.featureQueryPlugin

    fun getEnvelope(): ONXEnvelope? = map?.projectionPlugin?.getQueryEnvelope()

    fun getTopHalfEnvelope(): ONXEnvelope? = map?.projectionPlugin?.getTopHalfEnvelope()

    /**
     * The distance from the user's last known location to [point], in metres or feet as the user's
     * unit system has it (Distance shows it in larger units as it grows); null with no map or no
     * location.
     */
    fun calculateDistanceFromLastKnownLocation(point: ONXPoint): Distance? {
        val location = map?.locationPlugin?.location ?: return null
        val meters = ONXPoint(location.latitude, location.longitude).distanceTo(point)
        return when (preferencesDatasource.userUnitSystemPreference) {
            UnitSystem.METRIC -> Distance(meters, DistanceUnit.METER)
            else -> Distance(meters / METERS_PER_FOOT, DistanceUnit.FOOT)
        }
    }

    /**
     * Null ends the scrubbing.
     */
    fun setElevationScrubbingData(scrubbingData: ElevationScrubbingData?) {
        _elevationScrubbingData.value = scrubbingData
    }

    fun setElevationScrubbingInfoBoxVisibility(isVisible: Boolean) {
        _elevationScrubbingInfoBoxVisible.value = isVisible
    }

    fun selectFeature(feature: RequestedFeature) {
        _highlightedFeature.value = feature
    }

    fun clearHighlightedFeature() {
        _highlightedFeature.value = null
    }

    fun setWinterAerialImageryLayerActive(isActive: Boolean) {
        _winterAerialImageryActive.value = isActive
    }

    fun saveWinterAerialImageryPreference(isVisible: Boolean) = runBlocking {
        preferencesDatasource.editBooleanPreference(WINTER_AERIAL_IMAGERY_KEY, isVisible)
    }

    fun setRecentImageryVisibility(isVisible: Boolean) {
        _recentImageryVisible.value = isVisible
    }

    fun saveRecentImageryPreference(isVisible: Boolean) = runBlocking {
        preferencesDatasource.editBooleanPreference(RECENT_IMAGERY_KEY, isVisible)
    }

    fun setMapLoadStartTime(elapsed: Duration) {
        mapLoadStartTime = elapsed
    }

    fun getMinZoomPreference(): Int = _zoomRange.value.first

    fun getMaxZoomPreference(): Int = _zoomRange.value.last

    /**
     * Keeps the map's zoom between [minZoom] and [maxZoom].
     */
    fun setMinMaxZoomPreferences(minZoom: Int, maxZoom: Int) {
        _zoomRange.value = minZoom..maxZoom
    }

    /**
     * The polygon through the map points under the screen points, in order; null with no map.
     */
    fun fetchPolygonFromScreenXYs(points: List<PointF>): ONXGeometry.ONXPolygon? {
        val geometryEngine = map?.geometryEnginePlugin ?: return null
        return ONXGeometry.ONXPolygon(points.map { screen ->
            geometryEngine.toONXPointFromScreenXY(screen.x, screen.y).let { ONXGeometry.ONXPoint(it.latitude, it.longitude) }
        })
    }

    /**
     * The map's plugin of that type; null with no map or when the map has none.
     */
    private fun <T : MapPlugin> plugin(clazz: KClass<T>): T? =
        map?.let { map -> runCatching { map.getMapPlugin(clazz) }.getOrNull() }

    companion object {
        private const val METERS_PER_FOOT = 0.3048
        const val RECENT_IMAGERY_KEY = "recent_imagery_visible"
        const val WINTER_AERIAL_IMAGERY_KEY = "winter_aerial_imagery_visible"
        const val DEFAULT_MIN_ZOOM = 0
        const val DEFAULT_MAX_ZOOM = 22
    }
}
