package com.galrotra.onyx.api

import android.view.View
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.onyx.OnyxApi
import com.galrotra.onyx.OnyxException
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * Stand-in for the Onyx map renderer SDK (com.galrotra.onyx), which the build does not
 * hold. A renderer is not rebuilt: this plain stand-in lets the map code run. It stands in the app
 * module, not in stubs/, because its API takes the app's geometry types.
 */

// The map of one view: its style, its camera, and the queries and projections that they answer.
class Map internal constructor(view: View) {
    val style = Style()
    val camera = Camera()
    val projection = Projection(camera, view)
    val featureQuery = FeatureQuery(style)
}

/**
 * The loaded stylesheet and the sources added to it. The stand-in draws no layers of its own, and
 * nothing in the build adds any, so it has none.
 */
class Style internal constructor() {
    private val sources = linkedMapOf<SourceId, JsonObject>()

    var url: String? = null
        private set

    val layerIds: List<LayerId> get() = emptyList()

    val sourceIds: List<SourceId> get() = sources.keys.toList()

    fun hasSource(id: SourceId): Boolean = id in sources

    /**
     * Adds a source given as the JSON that the style takes; an id already used is refused.
     */
    fun addSource(id: SourceId, json: String) {
        if (id in sources) throw OnyxException("Source ${id.value} already exists")
        sources[id] = JsonParser.parseString(json).asJsonObject
    }

    fun isLayerVisible(id: LayerId): Boolean = id in layerIds

    /**
     * Loads the stylesheet at [url], which replaces every source, and tells the app that the
     * style and then the map are ready.
     */
    fun load(url: String) {
        this.url = url
        sources.clear()
        OnyxApi.stylesheetLoaded()
        OnyxApi.mapReady()
    }

    internal fun geoJsonFeatures(id: SourceId): List<Feature> {
        val source = sources[id]?.takeIf { it.get("type")?.asString == "geojson" } ?: return emptyList()
        return FeatureCollection.fromJson(source.get("data").toString()).features().orEmpty()
    }
}

/**
 * Where the map looks. The stand-in moves at once, with no animation.
 */
class Camera internal constructor() {
    var longitude = 0.0
        private set
    var latitude = 0.0
        private set
    var zoom = 0.0
        private set

    fun flyTo(longitude: Float, latitude: Float, zoom: Float, durationMs: Int) {
        if (latitude !in -90f..90f || longitude !in -180f..180f) {
            throw OnyxException("No position at longitude $longitude, latitude $latitude")
        }
        this.longitude = longitude.toDouble()
        this.latitude = latitude.toDouble()
        this.zoom = zoom.toDouble()
    }
}

/**
 * Web Mercator with 512-pixel tiles, the camera's position at the view's center, and flat ground
 * at elevation 0.
 */
class Projection internal constructor(private val camera: Camera, private val view: View) {
    private val worldSize: Double get() = 512.0 * 2.0.pow(camera.zoom)

    private fun worldX(longitude: Double) = (longitude + 180) / 360 * worldSize

    private fun worldY(latitude: Double) =
        (1 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / PI) / 2 * worldSize

    fun lonLatToScreen(point: ONXPoint): ScreenPoint = ScreenPoint(
        (worldX(point.longitude) - worldX(camera.longitude) + view.width / 2.0).toFloat(),
        (worldY(point.latitude) - worldY(camera.latitude) + view.height / 2.0).toFloat(),
    )

    fun screenToLonLatElevation(screenPoint: ScreenPoint): ONXPoint {
        val x = worldX(camera.longitude) + screenPoint.x - view.width / 2.0
        val y = worldY(camera.latitude) + screenPoint.y - view.height / 2.0
        val latitude = Math.toDegrees(atan(sinh(PI * (1 - 2 * y / worldSize))))
        return ONXPoint(latitude, x / worldSize * 360 - 180, 0)
    }
}

/**
 * One feature that a query found: its id, and the source and source layer it came from.
 */
data class FeatureQueryResult(val id: String?, val source: String, val sourceLayer: String?)

/**
 * Finds the features of the style's GeoJSON sources at a point: [filter] names the source, and
 * [radius] is in kilometres around the point. Polygons count when they hold the point.
 */
class FeatureQuery internal constructor(private val style: Style) {
    fun queryRenderedFeatures(point: ONXPoint, radius: Float, filter: String): List<FeatureQueryResult> {
        val at = Point.fromLngLat(point.longitude, point.latitude)
        return style.geoJsonFeatures(SourceId(filter))
            .filter { feature ->
                when (val geometry = feature.geometry()) {
                    is Point -> TurfMeasurement.distance(at, geometry) <= radius
                    is LineString -> TurfMisc.nearestPointOnLine(at, geometry.coordinates())
                        .getNumberProperty("dist").toDouble() <= radius
                    is Polygon -> TurfJoins.inside(at, geometry)
                    is MultiPolygon -> TurfJoins.inside(at, geometry)
                    else -> false
                }
            }
            .map { FeatureQueryResult(it.id(), filter, null) }
    }
}
