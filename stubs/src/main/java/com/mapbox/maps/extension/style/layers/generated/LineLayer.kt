package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Stand-in for the Mapbox Maps SDK's line layer (see Layer): the properties the app sets, kept
 * under their style-spec names.
 */
class LineLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type: String = "line"

    val filter: Expression? get() = property("filter") as? Expression

    fun filter(filter: Expression): LineLayer = apply { setProperty("filter", filter) }

    fun lineWidth(width: Double): LineLayer = apply { setProperty("line-width", Value.valueOf(width)) }

    fun lineWidth(width: Expression): LineLayer = apply { setProperty("line-width", width) }

    fun lineColor(color: Expression): LineLayer = apply { setProperty("line-color", color) }

    /** A colour int, as the style takes it: rgba(r, g, b, a). */
    fun lineColor(color: Int): LineLayer = apply { setProperty("line-color", Expression.color(color)) }

    fun lineJoin(join: LineJoin): LineLayer = apply { setProperty("line-join", Value.valueOf(join.value)) }

    fun lineDasharray(dashes: List<Double>): LineLayer =
        apply { setProperty("line-dasharray", Value.valueOf(dashes.map { Value.valueOf(it) })) }

    override fun visibility(visibility: Visibility): LineLayer = apply { super.visibility(visibility) }

    fun lineOpacity(opacity: Double): LineLayer = apply { setProperty("line-opacity", Value.valueOf(opacity)) }
}
