package com.mapbox.maps.extension.style.layers

import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Stand-in for the Mapbox Maps SDK's style layer (com.mapbox.maps v10 and later, which no registry
 * here serves). A layer keeps its properties until it is added to a style; a layer added to or
 * taken from a style reads and writes them there.
 */
abstract class Layer {
    abstract val layerId: String

    internal var delegate: Style? = null

    internal val properties = HashMap<String, Value>()

    /** The style-spec type ("line"); a layer taken from a style has the style's. */
    open val type: String = ""

    /** The source a layer draws, if any. */
    open val sourceId: String? = null

    val visibility: Visibility?
        get() = (property("visibility")?.contents as? String)
            ?.let { value -> Visibility.values().firstOrNull { it.value == value } }

    open fun visibility(visibility: Visibility): Layer = apply { setProperty("visibility", Value.valueOf(visibility.value)) }

    internal fun property(name: String): Value? =
        delegate?.getStyleLayerProperty(layerId, name)?.value?.takeIf { it.contents != null } ?: properties[name]

    internal fun setProperty(name: String, value: Value) {
        properties[name] = value
        delegate?.setStyleLayerProperty(layerId, name, value)
    }

    internal fun toValue(): Value = Value.valueOf(HashMap(properties).apply {
        put("id", Value.valueOf(layerId))
        put("type", Value.valueOf(type))
        sourceId?.let { put("source", Value.valueOf(it)) }
    })
}

/**
 * A layer of a style, of the type the style gives it.
 */
internal class StyleLayer(override val layerId: String) : Layer()

/**
 * Stand-in for the Mapbox Maps SDK's LayerUtils (see Layer).
 */
object LayerUtils {
    /**
     * The layer with that id, bound to the style (a line layer as one), or null when the style
     * has none.
     */
    @JvmStatic
    fun getLayer(style: Style, layerId: String): Layer? {
        if (!style.styleLayerExists(layerId)) return null
        val type = style.getStyleLayerProperty(layerId, "type").value.contents as? String
        val source = style.getStyleLayerProperty(layerId, "source").value.contents as? String
        val layer = if (type == "line") LineLayer(layerId, source ?: "") else StyleLayer(layerId)
        return layer.also { it.delegate = style }
    }
}

fun Style.getLayer(layerId: String): Layer? = LayerUtils.getLayer(this, layerId)

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T

/** Adds the layer at [position] (on top when none) and binds it; an error throws MapboxStyleException. */
fun Style.addLayer(layer: Layer, position: LayerPosition? = null) {
    val result = addStyleLayer(layer.toValue(), position)
    if (result.isError) throw MapboxStyleException(result.error ?: "layer ${layer.layerId} not added")
    layer.delegate = this
}

fun Style.addLayerAbove(layer: Layer, above: String?) = addLayer(layer, LayerPosition(above, null, null))

fun Style.addLayerBelow(layer: Layer, below: String?) = addLayer(layer, LayerPosition(null, below, null))
