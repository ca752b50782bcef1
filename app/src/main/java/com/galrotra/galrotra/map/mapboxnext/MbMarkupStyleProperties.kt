package com.galrotra.galrotra.map.mapboxnext

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * The look of the markup layers on the Mapbox map: the user's lines, tracks and outlines in the
 * colour their features carry ("color"), solid, dashed or dotted; areas filled with theirs
 * ("fill_color"), half seen through.
 */
object MbMarkupStyleProperties {
    private const val COLOR = "color"
    private const val FILL_COLOR = "fill_color"
    private const val LINE_WIDTH = 4.0

    fun lineProperties(layer: LineLayer) {
        layer.lineColor(Expression.get(COLOR)).lineWidth(LINE_WIDTH).lineJoin(LineJoin.ROUND)
    }

    fun dashedLineProperties(layer: LineLayer) {
        lineProperties(layer)
        layer.lineDasharray(listOf(3.0, 2.0))
    }

    fun dottedLineProperties(layer: LineLayer) {
        lineProperties(layer)
        layer.lineDasharray(listOf(0.5, 1.5))
    }

    fun solidOutlineProperties(layer: LineLayer) {
        lineProperties(layer)
        layer.lineDasharray(listOf(1.0, 0.0))
    }

    fun areaProperties(layer: FillLayer) {
        layer.fillColor(Expression.get(FILL_COLOR))
        layer.fillOpacity(0.5)
    }
}
