/*
 * Each layer class keeps only a few layout and paint properties, most of them with setters but no
 * getters, whereas the public Mapbox classes cover every property of their layer type in the style
 * spec.
 */
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/*
 * Stand-ins for the Mapbox Maps SDK's generated layer types (see Layer): each keeps the layout and
 * paint properties that the app sets, under their style-spec names, with the members it calls.
 */

private fun Double.toValue() = Value.valueOf(this)
private fun List<Double>.toValue() = Value.valueOf(map { Value.valueOf(it) })

class LineLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type = "line"
    val filter: Expression? get() = getProperty("filter") as? Expression
    // A colour set through lineColor(Int) is kept as an rgba expression, so this getter returns
    // null for it, whereas the public SDK's getter turns such an expression into its rgba text.
    val lineColor: String? get() = getProperty("line-color")?.contents as? String
    val lineWidth: Double? get() = getProperty("line-width")?.contents as? Double
    override fun filter(filter: Expression): LineLayer = apply { super.filter(filter) }
    override fun visibility(visibility: Visibility): LineLayer = apply { super.visibility(visibility) }
    fun lineColor(color: String) = apply { setProperty("line-color", Value.valueOf(color)) }
    fun lineColor(color: Expression) = apply { setProperty("line-color", color) }

    /** A colour int, as the style takes it: rgba(r, g, b, a). */
    fun lineColor(color: Int) = apply { setProperty("line-color", Expression.color(color)) }
    fun lineWidth(width: Double) = apply { setProperty("line-width", width.toValue()) }
    fun lineWidth(width: Expression) = apply { setProperty("line-width", width) }
    fun lineOpacity(opacity: Double) = apply { setProperty("line-opacity", opacity.toValue()) }
    fun lineDasharray(dashes: List<Double>) = apply { setProperty("line-dasharray", dashes.toValue()) }
    fun lineJoin(join: LineJoin) = apply { setProperty("line-join", Value.valueOf(join.value)) }
}

class FillLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type = "fill"
    fun fillColor(color: String) = apply { setProperty("fill-color", Value.valueOf(color)) }
    fun fillColor(color: Expression) = apply { setProperty("fill-color", color.value) }
    fun fillOpacity(opacity: Double) = apply { setProperty("fill-opacity", opacity.toValue()) }
}

class CircleLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type = "circle"
    fun circleColor(color: String) = apply { setProperty("circle-color", Value.valueOf(color)) }
    fun circleRadius(radius: Double) = apply { setProperty("circle-radius", radius.toValue()) }
    fun circleColor(color: Expression) = apply { setProperty("circle-color", color.value) }
    fun circleStrokeWidth(width: Double) = apply { setProperty("circle-stroke-width", width.toValue()) }
    fun circleStrokeColor(color: Expression) = apply { setProperty("circle-stroke-color", color.value) }
}

class SymbolLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type = "symbol"
    fun iconImage(image: String) = apply { setProperty("icon-image", Value.valueOf(image)) }
    fun iconImage(image: Expression) = apply { setProperty("icon-image", image.value) }
    fun iconSize(size: Double) = apply { setProperty("icon-size", size.toValue()) }
    fun iconAnchor(anchor: IconAnchor) = apply { setProperty("icon-anchor", Value.valueOf(anchor.value)) }
    fun iconAllowOverlap(allow: Boolean) = apply { setProperty("icon-allow-overlap", Value.valueOf(allow)) }
    fun iconIgnorePlacement(ignore: Boolean) = apply { setProperty("icon-ignore-placement", Value.valueOf(ignore)) }
    fun textField(field: Expression) = apply { setProperty("text-field", field.value) }
    fun textColor(color: Expression) = apply { setProperty("text-color", color.value) }
    fun textSize(size: Expression) = apply { setProperty("text-size", size.value) }
    fun textFont(fonts: List<String>) = apply { setProperty("text-font", Value.valueOf(fonts.map { Value.valueOf(it) })) }
    fun textAnchor(anchor: TextAnchor) = apply { setProperty("text-anchor", Value.valueOf(anchor.value)) }
    fun textTranslate(offset: List<Double>) = apply { setProperty("text-translate", offset.toValue()) }
    fun symbolSortKey(key: Expression) = apply { setProperty("symbol-sort-key", key.value) }
}

class BackgroundLayer(override val layerId: String) : Layer() {
    override val type = "background"
}
