package com.mapbox.maps.extension.style.layers

import com.mapbox.bindgen.Value
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Stand-in for the Mapbox Maps SDK's style layer (com.mapbox.maps v10 and later, which no registry
 * here serves). A layer taken from a style reads and writes its properties there.
 */
abstract class Layer {
    abstract val layerId: String

    internal var delegate: Style? = null

    val visibility: Visibility?
        get() = (delegate?.getStyleLayerProperty(layerId, "visibility")?.value?.contents as? String)
            ?.let { value -> Visibility.values().firstOrNull { it.value == value } }

    fun visibility(visibility: Visibility): Layer = apply {
        delegate?.setStyleLayerProperty(layerId, "visibility", Value.valueOf(visibility.value))
    }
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
     * The layer with that id, bound to the style, or null when the style has none.
     */
    @JvmStatic
    fun getLayer(style: Style, layerId: String): Layer? =
        if (style.styleLayerExists(layerId)) StyleLayer(layerId).also { it.delegate = style } else null
}
