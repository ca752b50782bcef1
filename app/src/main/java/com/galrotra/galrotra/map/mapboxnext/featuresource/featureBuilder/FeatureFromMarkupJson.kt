package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryAdapterFactory
import com.google.gson.GsonBuilder

/**
 * A map feature of a markup: its GeoJSON geometry, with its line style and colour (tracks and
 * lines) and whether [ownerId] owns it.
 */
class FeatureFromMarkupJson {

    /** Null when the markup's GeoJSON holds no geometry. */
    fun makeFeature(ownerId: String, markup: Markup): Feature? {
        val json = markup.geoJson
        val geometryJson = (if (json.has("geometry")) json.get("geometry") else json) as? JsonObject ?: return null
        if (!geometryJson.has("type") || !geometryJson.has("coordinates")) return null
        val geometry = gson.fromJson(geometryJson, Geometry::class.java) ?: return null
        val properties = JsonObject().apply {
            addProperty("is_owner", markup.userUUID == ownerId)
            when (markup) {
                is Track -> {
                    addProperty("style", markup.style.geoJsonString)
                    addProperty("color", markup.color.toMapboxLiteral())
                }
                is Line -> {
                    addProperty("style", markup.style.geoJsonString)
                    addProperty("color", markup.color.toMapboxLiteral())
                }
                else -> Unit
            }
        }
        return Feature.fromGeometry(geometry, properties, markup.uuid)
    }

    private companion object {
        val gson = GsonBuilder().registerTypeAdapterFactory(GeometryAdapterFactory.create()).create()
    }
}
