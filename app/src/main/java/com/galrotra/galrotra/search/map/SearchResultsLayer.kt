/*
 * Draws search results as circle features on a Mapbox style and maps taps back to the matching
 * result. drawResultPoints turns the results into a GeoJSON FeatureCollection with
 * makePointFeature, adds the source and circle layer when the style lacks them, and stores the
 * list in currentResults. resultPick queries rendered features around a tap, matches the hit
 * against currentResults and rewrites the same source so that only the tapped spot keeps the
 * primary color. clearLayer empties the data and removes the layer and source, and a later
 * non-empty updateLayer adds them again.
 */
package com.galrotra.galrotra.search.map

import android.util.TypedValue
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.toPoint
import com.galrotra.common.geometry.toONXGeometry
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.richcontent.richcontent.SearchResultFeatureQuery
import com.galrotra.galrotra.map.getLayerPlugin
import com.galrotra.galrotra.map.mapboxnext.createEmpty
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLayerPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbProjectionPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbRuntimeLayerFactory
import com.galrotra.galrotra.map.mapboxnext.queryRenderedFeaturesAsync
import com.galrotra.galrotra.search.SearchItem.SearchResultItem
import com.galrotra.galrotra.search.getMatchingFeatureFromSearchResult
import com.galrotra.ui.R.color

class SearchResultsLayer(private val mapView: ONXMapboxView) {

    /**
     * Both plugins are resolved lazily on first use, and the hard casts throw if the map returns a
     * different plugin implementation.
     */
    private val layerPlugin: MbLayerPlugin by lazy { getLayerPlugin(mapView) as MbLayerPlugin }
    private val projectionPlugin: MbProjectionPlugin by lazy { mapView.projectionPlugin as MbProjectionPlugin }

    private val pointLayerId = mapView.context.getString(R.string.search_results_point_layer)
    private val sourcePointsId = mapView.context.getString(R.string.search_results_source_points)

    /**
     * Converts 20 dp into pixels for the current screen density, so at a density of 2.0 it becomes
     * 40 px of padding around a tapped location.
     */
    private val queryPointPadding: Double = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        20f,
        mapView.context.resources.displayMetrics
    ).toDouble()

    /**
     * Restricts rendered-feature queries to the search point layer, so features on other layers
     * never match a tap.
     */
    private val queryOptions =
        RenderedQueryOptions(listOf(pointLayerId), null)

    /**
     * Only drawResultPoints sets this list, so an empty updateLayer keeps the previous results
     * here for resultPick to match against.
     */
    private var currentResults: List<SearchResultItem> = emptyList()

    /**
     * The filter lets every feature through, and each circle's fill and stroke are read from that
     * feature's own properties, so recoloring needs only new source data.
     */
    private val pointRuntimeLayer: Layer = RuntimeLayerDefinition(
        layerType = RuntimeLayerType.CIRCLE,
        layerId = pointLayerId,
        sourceId = sourcePointsId,
    ).let { runtimeLayer ->
        MbRuntimeLayerFactory.createRuntimeLayer(
            runtimeLayer,
            filterExpression = Expression.all(
                Expression.literal(true),
            )
        ) { layer ->
            (layer as CircleLayer).apply {
                circleRadius(5.0)
                circleColor(Expression.get("color"))
                circleStrokeWidth(1.5)
                circleStrokeColor(Expression.get("stroke-color"))
            }
        }
    }

    // Non-selected results are drawn black; the selected point keeps the primary color.
    private fun drawResultPointSelection(selection: Point, otherResults: List<SearchResultItem>) {
        val featureCollection = JsonObject().apply {
            addProperty("type", "FeatureCollection")
        }
        val mapFeatures = JsonArray()
        // Takes the theme's primary color and falls back to RED when the context is null.
        val redColor = mapView.context?.getColor(color.color_primary)?.let { RGBAColor(it) } ?: RGBAColor.RED


        // Results with no location, or whose location gives no Point, are left out of the map.
        otherResults.forEach { searchResultItem ->
            val point = searchResultItem.location?.toPoint()
            if (point != null) {
                val mapFeature =
                    makePointFeature(point, RGBAColor.BLACK, RGBAColor.WHITE, null)
                mapFeatures.add(mapFeature)
            }
        }

        // The highlighted feature is placed at the tap location passed in, not at the matched
        // result's stored location.
        val mapFeature = makePointFeature(selection, redColor, RGBAColor.WHITE, null)
        mapFeatures.add(mapFeature)
        featureCollection.add("features", mapFeatures)


        // Only replaces the data; if the source is not in the style yet, the safe call does
        // nothing.
        mapView.style?.getSourceAs<GeoJsonSource>(sourcePointsId)?.data(featureCollection.toString())
    }

    private fun drawResultPoints(results: List<SearchResultItem>) {
        currentResults = results

        val features = JsonObject().apply {
            addProperty("type", "FeatureCollection")
        }
        val mapFeatures = JsonArray()
        val redColor = mapView.context?.getColor(color.color_primary)?.let { RGBAColor(it) } ?: RGBAColor.RED

        results.forEach { searchResultItem ->
            val point = searchResultItem.location?.toPoint()
            if (point != null) {
                val mapFeature = makePointFeature(point, redColor, RGBAColor.WHITE, null)
                mapFeatures.add(mapFeature)
            }
        }

        features.add("features", mapFeatures)

        // The source is added before the layer that refers to it, and the existence checks make
        // repeated calls add nothing twice.
        mapView.style?.run {
            if (!styleSourceExists(sourcePointsId)) addSource(GeoJsonSource.createEmpty(sourcePointsId).build())
            if (!styleLayerExists(pointLayerId)) addLayer(pointRuntimeLayer)
        }
        mapView.style?.getSourceAs<GeoJsonSource>(sourcePointsId)?.data(features.toString())
    }


    fun updateLayer(
        results: List<SearchResultItem>,
    ) {
        if (results.isEmpty()) {
            // An empty list skips drawResultPoints, so no source or layer is created here and
            // currentResults is not reset.
            mapView.style?.getSourceAs<GeoJsonSource>(sourcePointsId)?.data("")
        } else {
            drawResultPoints(results)
        }
    }

    /**
     * Coordinates are written in GeoJSON order, longitude then latitude; strokeColor and index
     * become properties only when they are not null.
     */
    private fun makePointFeature(
        point: Point,
        color: RGBAColor,
        strokeColor: RGBAColor? = null,
        index: Int? = null,
    ) = JsonObject().apply {
        addProperty("type", "Feature")
        add(
            "geometry",
            JsonObject().apply {
                addProperty("type", "Point")
                add("coordinates", JsonArray().apply {
                    add(point.longitude())
                    add(point.latitude())
                })
            }
        )
        add(
            "properties",
            JsonObject().apply {
                add("color", GeoJsonizer.toGeoJsonColorArray(color))
                strokeColor?.let { add("stroke-color", GeoJsonizer.toGeoJsonColorArray(it)) }
                index?.let { add("index", JsonPrimitive(it)) }
            }
        )
    }

    /**
     * Returns null when the first rendered feature inside the padded box is missing, is not a
     * point, or matches no current result; the highlight is redrawn only when a match is found.
     */
    suspend fun resultPick(point: ONXPoint): SearchResultFeatureQuery? {
        val box = projectionPlugin.featureQueryBoxFromLocation(point, queryPointPadding)
        val renderedFeatures = mapView.queryRenderedFeaturesAsync(box, queryOptions)
        val featurePoint = renderedFeatures?.firstOrNull()?.feature?.geometry()?.toONXGeometry() as? ONXPoint

        return getMatchingFeatureFromSearchResult(currentResults, featurePoint)?.let { searchResult ->
            val otherResults = currentResults.filter { it != searchResult }
            drawResultPointSelection(point.toPoint(), otherResults)
            SearchResultFeatureQuery(searchResult, point)
        }
    }

    /**
     * The layer is removed before its source, since a style will not drop a source that a layer
     * still uses.
     */
    fun clearLayer() {
        updateLayer(emptyList())
        mapView.style?.run {
            removeStyleLayer(pointLayerId)
            removeStyleSource(sourcePointsId)
        }
    }

    companion object
}
