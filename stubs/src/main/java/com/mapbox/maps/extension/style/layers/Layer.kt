package com.mapbox.maps.extension.style.layers

import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Stand-in for the Mapbox Maps SDK's style layer (com.mapbox.maps v10 and later, which no registry
 * here serves). A layer keeps its properties until it is added to a style; a layer added to or
 * taken from a style reads and writes them there.
 */
abstract class Layer {
    abstract val layerId: String

    internal var delegate: Style? = null

    /** The layer's type in the style spec ("line", "fill", ...); a layer taken as is has none. */
    open val type: String? = null

    /** The source the layer draws, for the layer types that draw one. */
    open val sourceId: String? = null

    /** The properties set before the layer is added to a style. */
    internal val pending = HashMap<String, Value>()

    /**
     * Sets a layout or paint property: on the style the layer is in, else kept until it is added.
     */
    internal fun setProperty(name: String, value: Value) {
        delegate?.setStyleLayerProperty(layerId, name, value) ?: pending.put(name, value)
    }

    internal fun getProperty(name: String): Value? =
        delegate?.getStyleLayerProperty(layerId, name)?.value?.takeIf { it.contents != null } ?: pending[name]

    /** The layer's filter, as the style keeps it. */
    open fun filter(filter: Expression): Layer = apply { setProperty("filter", filter) }

    val visibility: Visibility?
        get() = (getProperty("visibility")?.contents as? String)
            ?.let { value -> Visibility.values().firstOrNull { it.value == value } }

    open fun visibility(visibility: Visibility): Layer = apply {
        setProperty("visibility", Value.valueOf(visibility.value))
    }

    internal fun toValue(): Value = Value.valueOf(HashMap(pending).apply {
        put("id", Value.valueOf(layerId))
        put("type", Value.valueOf(type ?: "background"))
        sourceId?.let { put("source", Value.valueOf(it)) }
    })
}

/**
 * Adds the layer to the style, on top or at [position], and binds it there; an error (an id
 * already in use, a source or neighbour not in the style) throws MapboxStyleException.
 */
fun Style.addLayer(layer: Layer, position: LayerPosition? = null) {
    val result = addStyleLayer(layer.toValue(), position)
    if (result.isError) throw MapboxStyleException(result.error ?: "layer ${layer.layerId} not added")
    layer.delegate = this
}

fun Style.addLayerAbove(layer: Layer, above: String?) = addLayer(layer, LayerPosition(above, null, null))

fun Style.addLayerBelow(layer: Layer, below: String?) = addLayer(layer, LayerPosition(null, below, null))

fun Style.getLayer(layerId: String): Layer? = LayerUtils.getLayer(this, layerId)

/**
 * The style's layer with that id as the layer type the style gives it, bound to the style; null
 * when the style has none or it is another type.
 */
inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T

/**
 * A layer of a style, of the type the style gives it.
 */
internal class StyleLayer(override val layerId: String) : Layer()

/**
 * Stand-in for the Mapbox Maps SDK's LayerUtils (see Layer).
 */
object LayerUtils {
    /**
     * The layer with that id, bound to the style, as its type's layer class, or null when the
     * style has none.
     */
    @JvmStatic
    fun getLayer(style: Style, layerId: String): Layer? {
        val type = style.styleLayers.firstOrNull { it.id == layerId }?.type ?: return null
        val source = style.getStyleLayerProperty(layerId, "source").value.contents as? String ?: ""
        val layer = when (type) {
            "line" -> LineLayer(layerId, source)
            "fill" -> FillLayer(layerId, source)
            "symbol" -> SymbolLayer(layerId, source)
            "circle" -> CircleLayer(layerId, source)
            "background" -> BackgroundLayer(layerId)
            else -> StyleLayer(layerId)
        }
        return layer.also { it.delegate = style }
    }
}
