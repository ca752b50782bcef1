/*
 * Turns a RuntimeLayerDefinition into a Mapbox layer that is not yet attached to a style. Its type
 * picks the layer class, and then the optional filter and the property callback are applied, in
 * that order.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

/** Builds the style layer a runtime layer definition describes, with its filter and properties. */
object MbRuntimeLayerFactory {
    fun createRuntimeLayer(definition: RuntimeLayerDefinition, filterExpression: Expression?, properties: ((Layer) -> Unit)?): Layer {
        // The when has no else branch, so it must cover every RuntimeLayerType. Adding a new type
        // fails to compile here until a branch is added for it.
        val layer = when (definition.layerType) {
            RuntimeLayerType.SYMBOL -> SymbolLayer(definition.layerId, definition.sourceId)
            RuntimeLayerType.CIRCLE -> CircleLayer(definition.layerId, definition.sourceId)
            RuntimeLayerType.LINE -> LineLayer(definition.layerId, definition.sourceId)
            RuntimeLayerType.FILL -> FillLayer(definition.layerId, definition.sourceId)
        }
        filterExpression?.let { layer.filter(it) }
        // Runs after the filter is set, so the callback receives the filtered layer and can also
        // replace the filter.
        properties?.invoke(layer)
        return layer
    }
}
