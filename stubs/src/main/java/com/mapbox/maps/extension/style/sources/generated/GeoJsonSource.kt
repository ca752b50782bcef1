package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

/**
 * Stand-in for the Mapbox Maps SDK's GeoJSON source (see Source): its data is kept as the style
 * takes it, the GeoJSON text parsed, or an empty string as given.
 */
class GeoJsonSource private constructor(sourceId: String) : Source(sourceId) {

    override fun getType(): String = "geojson"

    /**
     * The GeoJSON the source holds, as text.
     */
    val data: String?
        get() = properties["data"]?.let { if (it.contents is String) it.contents else it.toJson() }

    fun data(value: String): GeoJsonSource = apply { setProperty("data", value.toDataValue()) }

    fun featureCollection(value: FeatureCollection): GeoJsonSource = data(value.toJson())

    fun feature(value: Feature): GeoJsonSource = data(value.toJson())

    fun geometry(value: Geometry): GeoJsonSource = data(value.toJson())

    class Builder(val sourceId: String) {
        private val properties = HashMap<String, Value>()

        fun data(value: String): Builder = apply { properties["data"] = value.toDataValue() }

        fun featureCollection(value: FeatureCollection): Builder = data(value.toJson())

        fun feature(value: Feature): Builder = data(value.toJson())

        fun geometry(value: Geometry): Builder = data(value.toJson())

        /** The tile buffer the SDK draws with; the stand-in keeps it. */
        fun buffer(value: Long): Builder = apply { properties["buffer"] = Value.valueOf(value) }

        fun build(): GeoJsonSource = GeoJsonSource(sourceId).also { it.properties.putAll(properties) }
    }

    companion object
}

private fun String.toDataValue(): Value = if (isBlank()) Value.valueOf(this) else Value.fromJson(this).value ?: Value.valueOf(this)
