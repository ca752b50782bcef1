/*
 * Draws a land area being sketched onto the Mapbox style through one GeoJSON source that feeds
 * three layers, plus a separate source and line layer for a highlighted parcel. startSketcher
 * creates the sketcher source and layers if they are missing. updateSketcher only swaps the
 * feature and line styling on what already exists, so calling it before startSketcher changes
 * nothing. stopSketcher removes the sketcher objects, while the parcel objects are added and
 * removed by highlightParcel alone. Every method does nothing when the view has no style.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import android.graphics.Color
import com.mapbox.geojson.MultiPolygon
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.plugins.LandAreaSketcherPlugin
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.createEmpty

class MbLandAreaSketcherPlugin(
    private val mapView: ONXMapboxView,
): LandAreaSketcherPlugin {

    override fun startSketcher() {
        maybeSetupSourcesAndLayers()
    }

    /**
     * The layers are removed before the source because they still reference it.
     */
    override fun stopSketcher() {
        mapView.style?.run {
            removeStyleLayer(LAND_AREA_SKETCHER_LINE)
            removeStyleLayer(LAND_AREA_SKETCHER_FILL)
            removeStyleLayer(LAND_AREA_SKETCHER_HIGHLIGHT)
            removeStyleSource(LAND_AREA_SKETCHER_SOURCE)
        }
    }

    /**
     * A null geometry, or one that yields no feature, clears the highlight. Otherwise the parcel
     * source and line are created on first use, and the feature is replaced on every call.
     */
    override fun highlightParcel(geometry: MultiPolygon?) {
        mapView.style?.run {
            val parcel = geometry.toDefaultStyleFeature()
            if (parcel != null) {
                if (!styleSourceExists(LAND_AREA_PARCEL_SOURCE)) {
                    addSource(GeoJsonSource.createEmpty(LAND_AREA_PARCEL_SOURCE).build())
                }
                if (!styleLayerExists(LAND_AREA_PARCEL_LINE)) {
                    val layer = LineLayer(LAND_AREA_PARCEL_LINE, LAND_AREA_PARCEL_SOURCE)
                    MbMarkupStyleProperties.lineProperties(layer)
                    // The parcel line sits directly above the land-area fold layer.
                    addLayerAbove(layer, MapLayerFold.LAND_AREA.layerId)
                }
                // Setting the feature replaces the source's whole data with this single parcel.
                getSourceAs<GeoJsonSource>(LAND_AREA_PARCEL_SOURCE)?.feature(parcel)
            } else {
                // As in stopSketcher, the layer goes before the source that it reads from.
                removeStyleLayer(LAND_AREA_PARCEL_LINE)
                removeStyleSource(LAND_AREA_PARCEL_SOURCE)
            }
        }
    }

    override fun updateSketcher(landArea: LandArea?) {
        // A null land area returns early without clearing anything. A land area with no feature
        // also leaves the previous shape and styling on the map.
        landArea ?: return
        mapView.style?.run {
            val polygon = landArea.toFeature()
            if (polygon != null) {
                getSourceAs<GeoJsonSource>(LAND_AREA_SKETCHER_SOURCE)?.feature(polygon)

                getLayerAs<LineLayer>(LAND_AREA_SKETCHER_LINE)?.apply {
                    // Each of the three line styles restyles the same line layer in place. No
                    // layer is added or removed here.
                    when (landArea.style.lineStyle) {
                        LineStyle.SOLID -> {
                            // Reset any dash pattern left over from a dashed or dotted style
                            lineDasharray(listOf(1.0, 0.0))
                            MbMarkupStyleProperties.lineProperties(this)
                        }
                        LineStyle.DASH -> MbMarkupStyleProperties.dashedLineProperties(this)
                        LineStyle.DOT -> MbMarkupStyleProperties.dottedLineProperties(this)
                    }
                }
            }
        }
    }

    /**
     * The line layer is created first because the highlight and fill layers are both inserted
     * directly below it. On a fresh style the stack from top to bottom ends up as line, fill,
     * highlight.
     */
    private fun maybeSetupSourcesAndLayers() {
        mapView.style?.apply {
            if (!styleSourceExists(LAND_AREA_SKETCHER_SOURCE)) {
                addSource(GeoJsonSource.createEmpty(LAND_AREA_SKETCHER_SOURCE).build())
            }
            if (!styleLayerExists(LAND_AREA_SKETCHER_LINE)) {
                val layer = LineLayer(LAND_AREA_SKETCHER_LINE, LAND_AREA_SKETCHER_SOURCE)
                MbMarkupStyleProperties.lineProperties(layer)
                addLayerAbove(layer, MapLayerFold.LAND_AREA.layerId)
            }
            if (!styleLayerExists(LAND_AREA_SKETCHER_HIGHLIGHT)) {
                val layer = LineLayer(LAND_AREA_SKETCHER_HIGHLIGHT, LAND_AREA_SKETCHER_SOURCE)
                MbMarkupStyleProperties.solidOutlineProperties(layer)
                // This gives a 6-pixel white line drawn under the sketch line and its fill, from
                // the same geometry.
                layer.lineWidth(6.0)
                layer.lineColor(ColorUtils.colorToRgbaString(Color.WHITE))
                addLayerBelow(layer, LAND_AREA_SKETCHER_LINE)
            }
            if (!styleLayerExists(LAND_AREA_SKETCHER_FILL)) {
                val layer = FillLayer(LAND_AREA_SKETCHER_FILL, LAND_AREA_SKETCHER_SOURCE)
                MbMarkupStyleProperties.areaProperties(layer)
                addLayerBelow(layer, LAND_AREA_SKETCHER_LINE)
            }
        }
    }

    /**
     * The parcel IDs are kept apart from the sketcher IDs, so stopSketcher leaves a highlighted
     * parcel on the map.
     */
    companion object {
        private const val LAND_AREA_SKETCHER_SOURCE = "land_area_sketcher_source"
        private const val LAND_AREA_SKETCHER_LINE = "land_area_sketcher_line"
        private const val LAND_AREA_SKETCHER_FILL = "land_area_sketcher_fill"
        private const val LAND_AREA_SKETCHER_HIGHLIGHT = "land_area_sketcher_highlight"
        private const val LAND_AREA_PARCEL_SOURCE = "land_area_parcel_source"
        private const val LAND_AREA_PARCEL_LINE = "land_area_parcel_line"
    }
}
