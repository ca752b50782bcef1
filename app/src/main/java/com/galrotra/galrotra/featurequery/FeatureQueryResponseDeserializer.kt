/*
 * Turns one JSON object from a feature query response into a FeatureQueryResponseResult for Gson.
 * It starts from a placeholder result, fills the layer ID, name, display field and string
 * attributes from fixed keys, then chooses a polygon, line or point deserializer by the Esri
 * geometryType string and passes it the raw geometry element with the same context. Input that is
 * not a JSON object yields null rather than an exception.
 */
package com.galrotra.galrotra.featurequery

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.featurequery.FeatureQueryResponse.FeatureQueryResponseResult
import com.galrotra.galrotra.search.response.ONXLineStringDeserializer
import com.galrotra.galrotra.search.response.ONXPointDeserializer
import com.galrotra.galrotra.search.response.ONXPolygonDeserializer
import java.lang.reflect.Type
import timber.log.Timber

class FeatureQueryResponseDeserializer : JsonDeserializer<FeatureQueryResponseResult> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeatureQueryResponseResult? {
        // asJsonObject throws IllegalStateException for primitives, arrays and JSON null; that is
        // logged and becomes a null result.
        val data: JsonObject? = try {
            json?.asJsonObject
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

        if (data == null) return null

        // These placeholders are overwritten below; geometry stays null unless a known geometry
        // type matches.
        val result = FeatureQueryResponseResult(0, "", "", "", emptyMap(), null)
        result.apply {
            // A missing key makes data.get return null and the next accessor throw, which the try
            // above does not cover.
            layerId = data.get("layerId").asInt
            layerName = data.get("layerName").asString
            // The display field name is read from the value key.
            displayFieldName = data.get("value").asString
            val type: Type = object : TypeToken<Map<String, String>>() {}.type
            val json = Gson()
            // A fresh Gson is used instead of context, so custom adapters do not apply, and
            // attribute values are read as strings.
            attributes = json.fromJson(data.getAsJsonObject("attributes"), type)
            val geometryType = data.get("geometryType").asString
            val geometry = data.get("geometry")

            geometryType?.let {
                // Any other type string, such as esriGeometryMultipoint, leaves geometry null.
                this.geometry = when (it) {
                    "esriGeometryPolygon" -> ONXPolygonDeserializer().run {
                        deserialize(
                            geometry,
                            ONXGeometry::class.java,
                            context
                        )
                    }

                    "esriGeometryPolyline" -> ONXLineStringDeserializer().run {
                        deserialize(
                            geometry,
                            ONXGeometry::class.java,
                            context
                        )
                    }

                    "esriGeometryPoint" -> ONXPointDeserializer().run {
                        deserialize(
                            geometry,
                            ONXGeometry::class.java,
                            context
                        )
                    }

                    else -> null
                }
            }
        }

        return result
    }
}
