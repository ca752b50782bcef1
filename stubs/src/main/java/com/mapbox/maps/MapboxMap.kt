package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point

/*
 * Stand-ins for the Mapbox Maps SDK's map, camera and surface (com.mapbox.maps v10 and later, which
 * no registry here serves). The SDK is a renderer and is not rebuilt: the map draws nothing; it
 * keeps its style and camera, and its feature queries read the GeoJSON sources of its style, as if
 * all of them were in view.
 */

/** Where the camera looks: its centre, zoom, bearing and pitch. */
data class CameraState(val center: Point, val zoom: Double, val bearing: Double, val pitch: Double)

/** A camera change: the fields given replace the camera's. */
data class CameraOptions(
    val center: Point? = null,
    val zoom: Double? = null,
    val bearing: Double? = null,
    val pitch: Double? = null,
)

/** The options a map is made with. */
class MapInitOptions(val context: android.content.Context)

/** Which source layers a source query looks at (all when null), narrowed by a filter. */
data class SourceQueryOptions(val sourceLayerIds: List<String>?, val filter: Value)

/** The screen area a rendered-feature query covers. */
data class RenderedQueryGeometry(val screenBox: ScreenBox)

class MapboxMap internal constructor(initialStyle: Style? = null) {
    /** The loaded style, null until one is (the car's surface comes with one). */
    @get:JvmName("styleProperty")
    var style: Style? = initialStyle
        private set

    private val waitingForStyle = mutableListOf<(Style) -> Unit>()

    var cameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    fun getStyle(): Style? = style

    /**
     * Hands the style to [onStyleLoaded] now when one is loaded, else once one is.
     */
    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        style?.let(onStyleLoaded) ?: waitingForStyle.add(onStyleLoaded)
    }

    /**
     * Loads an empty style from [styleUri] (the stand-in fetches nothing), replacing the one
     * loaded before, and hands it to [onStyleLoaded] and to the callbacks waiting for a style.
     */
    fun loadStyleUri(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(styleUri)
        style = loaded
        onStyleLoaded?.invoke(loaded)
        waitingForStyle.toList().also { waitingForStyle.clear() }.forEach { it(loaded) }
    }

    /** The size in pixels of what the map draws on (its view), which its projection centres on the camera. */
    internal var width = 0
    internal var height = 0

    /**
     * The screen pixel where [coordinate] is drawn: web mercator around the camera's centre at its
     * zoom, in tiles of 512 pixels, unrotated.
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val (centerX, centerY) = world(cameraState.center)
        val (x, y) = world(coordinate)
        return ScreenCoordinate(x - centerX + width / 2.0, y - centerY + height / 2.0)
    }

    /** The place drawn at the screen pixel [pixel], as [pixelForCoordinate] projects it. */
    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val (centerX, centerY) = world(cameraState.center)
        val worldSize = worldSize()
        val x = centerX + pixel.x - width / 2.0
        val y = centerY + pixel.y - height / 2.0
        val latitude = Math.toDegrees(2 * kotlin.math.atan(kotlin.math.exp(Math.PI * (1 - 2 * y / worldSize))) - Math.PI / 2)
        return Point.fromLngLat(x / worldSize * 360 - 180, latitude)
    }

    private fun worldSize() = TILE_SIZE * Math.pow(2.0, cameraState.zoom)

    private fun world(point: Point): Pair<Double, Double> {
        val worldSize = worldSize()
        val latitude = Math.toRadians(point.latitude())
        return (point.longitude() + 180) / 360 * worldSize to
            (1 - kotlin.math.ln(kotlin.math.tan(Math.PI / 4 + latitude / 2)) / Math.PI) / 2 * worldSize
    }

    private companion object {
        const val TILE_SIZE = 512.0
    }

    fun setCamera(options: CameraOptions) {
        cameraState = CameraState(
            options.center ?: cameraState.center,
            options.zoom ?: cameraState.zoom,
            options.bearing ?: cameraState.bearing,
            options.pitch ?: cameraState.pitch,
        )
    }

    /** The features of the style's GeoJSON source [sourceId]; a source not in the style is an error. */
    fun querySourceFeatures(
        sourceId: String,
        options: SourceQueryOptions,
        callback: (Expected<String, List<QueriedFeature>>) -> Unit,
    ) {
        val features = sourceFeatures(sourceId)
        callback(
            if (features == null) ExpectedFactory.createError("Source $sourceId is not in style")
            else ExpectedFactory.createValue(features.map { QueriedFeature(it, sourceId, null, Value.nullValue()) }),
        )
    }

    /** The features of the GeoJSON sources that the layers [RenderedQueryOptions.layerIds] draw. */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: (Expected<String, List<QueriedFeature>>) -> Unit,
    ) {
        val style = style ?: return callback(ExpectedFactory.createError("No style"))
        val sources = (options.layerIds ?: style.styleLayers.map { it.id }).mapNotNull { layerId ->
            (style.getStyleLayerProperty(layerId, "source").value.contents as? String)
        }.distinct()
        callback(ExpectedFactory.createValue(sources.flatMap { sourceId ->
            sourceFeatures(sourceId).orEmpty().map { QueriedFeature(it, sourceId, null, Value.nullValue()) }
        }))
    }

    /** The features that the layers [RenderedQueryOptions.layerIds] draw in [box] (see above); none on an error. */
    fun queryRenderedFeatures(box: ScreenBox, options: RenderedQueryOptions, callback: (List<QueriedFeature>) -> Unit) =
        queryRenderedFeatures(RenderedQueryGeometry(box), options) { callback(it.value.orEmpty()) }

    private fun sourceFeatures(sourceId: String): List<Feature>? {
        val properties = style?.getStyleSourceProperties(sourceId)?.value?.contents as? Map<*, *> ?: return null
        val data = (properties["data"] as? Value) ?: return emptyList()
        val json = (data.contents as? String)?.takeIf { it.isNotBlank() } ?: data.takeIf { it.contents != null && it.contents !is String }?.toJson() ?: return emptyList()
        return when (org.json.JSONObject(json).optString("type")) {
            "FeatureCollection" -> FeatureCollection.fromJson(json).features().orEmpty()
            "Feature" -> listOf(Feature.fromJson(json))
            else -> emptyList()
        }
    }
}

/** The surface a map draws on (the car's screen), of [width] by [height] pixels. */
class MapSurface(
    @get:JvmName("mapboxMapProperty") val mapboxMap: MapboxMap = MapboxMap(Style()),
    width: Int = 800,
    height: Int = 480,
) {
    /** A map on the host's [surface]; it draws nothing there. */
    constructor(context: android.content.Context, surface: android.view.Surface) : this()

    var width: Int = width
        private set
    var height: Int = height
        private set

    fun getMapboxMap(): MapboxMap = mapboxMap

    fun onStart() {}

    fun onStop() {}

    fun surfaceCreated() {}

    fun surfaceChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun surfaceDestroyed() {}
}
