package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value

/**
 * Stand-in for the Mapbox Maps SDK's Style (com.mapbox.maps v10 and later, which no registry here
 * serves). The SDK is a renderer and is not rebuilt: this style draws nothing and only keeps what
 * the app's code puts in and reads back, its sources and its layers in draw order (bottom first),
 * each layer's properties held by name (its layout and paint properties beside its own), and its
 * images by id.
 */
class Style(val styleURI: String = "") {
    private val sources = LinkedHashMap<String, Value>()
    private val layers = mutableListOf<Pair<String, HashMap<String, Value>>>()
    private val sourceDataObservers = LinkedHashSet<Observer>()

    /** A style stays valid while its map lives; this one always does. */
    @get:JvmName("isValidProperty")
    val isValid: Boolean get() = true

    fun isValid(): Boolean = isValid

    /** [observer] is told each time a source's data is set ("source-data-loaded"). */
    fun subscribeSourceDataLoaded(observer: Observer) {
        sourceDataObservers += observer
    }

    private fun sourceDataLoaded(sourceId: String) {
        val data = Value.valueOf(hashMapOf("id" to Value.valueOf(sourceId), "loaded" to Value.valueOf(true)))
        sourceDataObservers.toList().forEach { it.notify(Event(Event.SOURCE_DATA_LOADED, data)) }
    }

    val styleSources: List<StyleObjectInfo>
        get() = sources.map { (id, properties) -> StyleObjectInfo(id, properties.property("type") ?: "") }

    val styleLayers: List<StyleObjectInfo>
        get() = layers.map { (id, properties) -> StyleObjectInfo(id, properties["type"]?.contents as? String ?: "") }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.first == layerId }

    /**
     * A source takes a map of properties with a type; an id already in use is an error.
     */
    fun addStyleSource(sourceId: String, properties: Value): Expected<String, None> {
        if (sources.containsKey(sourceId)) return ExpectedFactory.createError("Source $sourceId already exists")
        if (properties.property("type") == null) return ExpectedFactory.createError("Source $sourceId has no type")
        sources[sourceId] = properties
        if ((properties.contents as Map<*, *>).containsKey("data")) sourceDataLoaded(sourceId)
        return ExpectedFactory.createNone()
    }

    fun getStyleSourceProperties(sourceId: String): Expected<String, Value> =
        sources[sourceId]?.let { ExpectedFactory.createValue<String, Value>(it) }
            ?: ExpectedFactory.createError("Source $sourceId is not in style")

    fun setStyleSourceProperty(sourceId: String, property: String, value: Value): Expected<String, None> {
        @Suppress("UNCHECKED_CAST")
        val properties = sources[sourceId]?.contents as? Map<String, Value> ?: return ExpectedFactory.createError("Source $sourceId is not in style")
        sources[sourceId] = Value.valueOf(HashMap(properties).apply { put(property, value) })
        if (property == "data") sourceDataLoaded(sourceId)
        return ExpectedFactory.createNone()
    }

    fun removeStyleSource(sourceId: String): Expected<String, None> =
        if (sources.remove(sourceId) != null) ExpectedFactory.createNone() else ExpectedFactory.createError("Source $sourceId is not in style")

    /**
     * A layer takes a map with an id and a type; a source it names must already be in the style.
     * It goes above the layer [LayerPosition.above] names, below the one [LayerPosition.below]
     * names, or at index [LayerPosition.at] from the bottom; with none of them, on top.
     */
    fun addStyleLayer(parameters: Value, position: LayerPosition?): Expected<String, None> {
        val id = parameters.property("id") ?: return ExpectedFactory.createError("Layer has no id")
        if (parameters.property("type") == null) return ExpectedFactory.createError("Layer $id has no type")
        if (styleLayerExists(id)) return ExpectedFactory.createError("Layer $id already exists")
        parameters.property("source")?.let { if (!sources.containsKey(it)) return ExpectedFactory.createError("Source $it is not in style") }
        val properties = HashMap<String, Value>()
        @Suppress("UNCHECKED_CAST")
        (parameters.contents as Map<String, Value>).forEach { (name, value) ->
            if (name == "layout" || name == "paint") (value.contents as? Map<String, Value>)?.let { properties.putAll(it) } else properties[name] = value
        }
        val index = when {
            position?.above != null -> layers.indexOfFirst { it.first == position.above }.takeIf { it >= 0 }?.plus(1)
            position?.below != null -> layers.indexOfFirst { it.first == position.below }.takeIf { it >= 0 }
            position?.at != null -> position.at.coerceIn(0, layers.size)
            else -> layers.size
        } ?: return ExpectedFactory.createError("Layer ${position?.above ?: position?.below} is not in style")
        layers.add(index, id to properties)
        return ExpectedFactory.createNone()
    }

    fun removeStyleLayer(layerId: String): Expected<String, None> =
        if (layers.removeAll { it.first == layerId }) ExpectedFactory.createNone() else ExpectedFactory.createError("Layer $layerId is not in style")

    fun setStyleLayerProperty(layerId: String, property: String, value: Value): Expected<String, None> {
        val layer = layers.firstOrNull { it.first == layerId } ?: return ExpectedFactory.createError("Layer $layerId is not in style")
        layer.second[property] = value
        return ExpectedFactory.createNone()
    }

    /**
     * A property the layer was not given reads as an undefined null value.
     */
    fun getStyleLayerProperty(layerId: String, property: String): StylePropertyValue {
        val value = layers.firstOrNull { it.first == layerId }?.second?.get(property)
        return StylePropertyValue(value ?: Value.nullValue(), if (value == null) StylePropertyValueKind.UNDEFINED else StylePropertyValueKind.CONSTANT)
    }

    private val images = HashMap<String, Bitmap>()

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    fun addImage(imageId: String, bitmap: Bitmap): Expected<String, None> {
        images[imageId] = bitmap
        return ExpectedFactory.createNone()
    }

    fun removeStyleImage(imageId: String): Expected<String, None> =
        if (images.remove(imageId) != null) ExpectedFactory.createNone() else ExpectedFactory.createError("Image $imageId is not in style")

    private fun Value.property(name: String): String? = (contents as? Map<*, *>)?.get(name)?.let { (it as Value).contents as? String }
}

/**
 * Stand-in for the Mapbox Maps SDK's StyleObjectInfo (see Style): a source's or layer's id and type.
 */
data class StyleObjectInfo(val id: String, val type: String)

/**
 * Stand-in for the Mapbox Maps SDK's LayerPosition (see Style).
 */
data class LayerPosition(val above: String?, val below: String?, val at: Int?)

/**
 * Stand-in for the Mapbox Maps SDK's StylePropertyValue (see Style).
 */
data class StylePropertyValue(val value: Value, val kind: StylePropertyValueKind)

enum class StylePropertyValueKind { UNDEFINED, CONSTANT, EXPRESSION, TRANSITION }

/**
 * Stand-in for the Mapbox Maps SDK's map event (see Style): its type and data.
 */
class Event(val type: String, val data: Value) {
    companion object {
        const val SOURCE_DATA_LOADED = "source-data-loaded"
    }
}

/**
 * Stand-in for the Mapbox Maps SDK's event observer (see Style).
 */
fun interface Observer {
    fun notify(event: Event)
}
