package com.galrotra.galrotra.map

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.jsonReader
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okio.Buffer

/**
 * The rich content place a map feature stands for, from its tile properties: the place's id is the
 * feature's adventure id, its name the feature's label, and each "data:" property (snake case) one
 * of the place's attributes. Null for a feature that is no rich content place.
 */
fun FeatureQuery.getRichContentItem(): RichContentPlaceModel? {
    val id = adventureId ?: return null
    val feature = requestedFeature.feature
    val attributes = JsonObject()
    feature.properties()?.entrySet()?.forEach { (key, value) ->
        if (key.startsWith("data:") && !key.startsWith("data:onx:")) {
            val name = key.removePrefix("data:").split('_').mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar(Char::uppercase) }.joinToString("")
            attributes.add(name, value)
        }
    }
    val point = feature.geometry() as? com.mapbox.geojson.Point
    val place = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", label.orEmpty())
        addProperty("category", onxType.orEmpty())
        addProperty("source", source.orEmpty())
        addProperty("versionDate", "")
        add("attachments", JsonObject().apply { add("photos", JsonArray()) })
        add("attributes", attributes)
        add("geometry", JsonObject().apply {
            addProperty("type", feature.geometry()?.type() ?: "Point")
            add("coordinates", JsonArray())
            add("pointOnSurface", JsonObject().apply {
                addProperty("lat", point?.latitude() ?: 0.0)
                addProperty("lon", point?.longitude() ?: 0.0)
            })
        })
    }
    return runCatching {
        RichContentPlaceModelImpl_ResponseAdapter.RichContentPlaceModel
            .fromJson(Buffer().writeUtf8(place.toString()).jsonReader().apply { beginObject() }, CustomScalarAdapters.Empty)
    }.getOrNull()
}
