package com.mapbox.maps.extension.style.sources

import com.mapbox.bindgen.Value
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * Stand-in for the Mapbox Maps SDK's style source (com.mapbox.maps v10 and later, which no
 * registry here serves). A source added to a style, or taken from one, writes its properties
 * there.
 */
abstract class Source(val sourceId: String) {
    internal var delegate: Style? = null

    internal val properties = HashMap<String, Value>()

    abstract fun getType(): String

    internal fun setProperty(name: String, value: Value) {
        properties[name] = value
        delegate?.setStyleSourceProperty(sourceId, name, value)
    }

    internal fun toValue(): Value = Value.valueOf(HashMap(properties).apply { put("type", Value.valueOf(getType())) })
}

/**
 * Adds the source to the style and binds it there; an id already in use is an error, which the
 * SDK logs.
 */
fun Style.addSource(source: Source) {
    if (addStyleSource(source.sourceId, source.toValue()).isValue) source.delegate = this
}

/**
 * The style's source with that id, bound to the style; null when the style has none.
 */
fun Style.getSource(sourceId: String): Source? {
    val properties = getStyleSourceProperties(sourceId).value?.contents as? Map<*, *> ?: return null
    return when ((properties["type"] as? Value)?.contents) {
        "geojson" -> GeoJsonSource.Builder(sourceId).build().also { source ->
            properties.forEach { (name, value) -> if (name != "type") source.properties[name as String] = value as Value }
            source.delegate = this
        }
        else -> null
    }
}

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
