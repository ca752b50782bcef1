package com.galrotra.galrotra.map.mapboxnext

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * How the map draws the user's lines and tracks: in each feature's own colour ("color"), solid,
 * dashed or dotted.
 */
object MbMarkupStyleProperties {
    private const val LINE_WIDTH = 4.0

    fun lineProperties(layer: LineLayer) {
        layer.lineColor(Expression.get("color")).lineWidth(LINE_WIDTH).lineJoin(LineJoin.ROUND)
    }

    fun dashedLineProperties(layer: LineLayer) {
        lineProperties(layer)
        layer.lineDasharray(listOf(2.0, 1.0))
    }

    fun dottedLineProperties(layer: LineLayer) {
        lineProperties(layer)
        layer.lineDasharray(listOf(0.5, 1.0))
    }
}
