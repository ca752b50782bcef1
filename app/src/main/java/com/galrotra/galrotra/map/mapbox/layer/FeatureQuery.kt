package com.galrotra.galrotra.map.mapbox.layer

import android.graphics.Color
import com.galrotra.galrotra.featurequery.LayerAttribute
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.layers.data.LayerModel
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer

/**
 * A feature that [layer] of the legacy map draws under a queried point, of the user's layer
 * [layerModel]: its layer info (the layer's name and thumbnail, the feature's attributes as the
 * layer filters and orders them), its line's coordinates, and its highlight when
 * [isHighlightedLayer].
 */
class FeatureQuery(
    val layer: Layer,
    val feature: Feature,
    private val isHighlightedLayer: Boolean,
    val layerModel: LayerModel,
) {
    val layerInfo: LayerInfo = LayerInfo(
        layerId = layerModel.name,
        attributes = attributes(),
        name = layerModel.name,
        thumbnailUrl = layerModel.thumbnailUrl,
        image = null,
        isMvtLayer = true,
        isHighlightedLayer = isHighlightedLayer,
    )

    /** The points of the feature's line, its parts end to end; none for other geometries. */
    val coordinates: List<Point> = when (val geometry = feature.geometry()) {
        is LineString -> geometry.coordinates()
        is MultiLineString -> geometry.coordinates().flatten()
        else -> emptyList()
    }

    /** The line's point nearest to [point], where a point put near the line snaps to. */
    fun getCoordinatesForSnapping(point: ONXGeometry.ONXPoint): List<ONXGeometry.ONXPoint> =
        coordinates.map { ONXGeometry.ONXPoint(it.latitude(), it.longitude()) }
            .minByOrNull { it.distanceTo(point) }
            ?.let { listOf(it) }
            .orEmpty()

    /**
     * Highlights the feature (by its "id" property) in its layer's source when its layer is
     * highlighted: a point scaled up, a line outlined, an area outlined and filled at [fillOpacity].
     */
    fun maybeHighlightFeature(
        onScaleFeature: (id: String, sourceId: String, sourceLayer: String) -> Unit,
        onOutlineFeature: (id: String, sourceId: String, sourceLayer: String, lineWidth: Float, lineColor: Int) -> Unit,
        onOutlineAndFillFeature: (id: String, sourceId: String, sourceLayer: String, fillOpacity: Float, lineWidth: Float, lineColor: Int) -> Unit,
        fillOpacity: Float,
    ) {
        if (!isHighlightedLayer) return
        val id = feature.getStringProperty("id") ?: return
        val (sourceId, sourceLayer) = when (layer) {
            is SymbolLayer -> layer.sourceId to layer.sourceLayer
            is LineLayer -> layer.sourceId to layer.sourceLayer
            is FillLayer -> layer.sourceId to layer.sourceLayer
            is CircleLayer -> layer.sourceId to layer.sourceLayer
            else -> return
        }
        when (feature.geometry()) {
            is Point, is MultiPoint -> onScaleFeature(id, sourceId, sourceLayer)
            is LineString, is MultiLineString -> onOutlineFeature(id, sourceId, sourceLayer, HIGHLIGHT_LINE_WIDTH, Color.GREEN)
            is Polygon, is MultiPolygon -> onOutlineAndFillFeature(id, sourceId, sourceLayer, fillOpacity, HIGHLIGHT_LINE_WIDTH, Color.GREEN)
            else -> Unit
        }
    }

    /** The layer's ordered attributes first, then the rest; filtered ones and blank values left out. */
    private fun attributes(): List<LayerAttribute> {
        val properties = feature.properties()?.entrySet()?.associate { it.key to it.value } ?: return emptyList()
        val filtered = layerModel.attributesFilter?.split(',').orEmpty()
        val ordered = layerModel.attributesOrder?.split(',').orEmpty().filterNot { it in filtered }
        val keys = ordered + properties.keys.filterNot { it in filtered || it in ordered }
        return keys.mapNotNull { key ->
            properties[key]?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { LayerAttribute(key, it) }
        }
    }

    private companion object {
        const val HIGHLIGHT_LINE_WIDTH = 4f
    }
}
