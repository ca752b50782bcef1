/*
 * Builds map test data: a rich content place parsed from JSON text by the generated supergraph
 * adapter, and a map feature query at a point with chosen properties, by default the place's own
 * coordinates.
 */
package com.galrotra.testing

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.jsonReader
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import okio.Buffer

/** A rich content place as the supergraph sends it, with the given attributes (JSON members). */
fun richContentPlace(id: String, attributes: String = ""): RichContentPlaceModel {
    // The attributes text is pasted inside braces, so it takes JSON members separated by commas,
    // such as "a":1. The default empty text gives an empty object.
    val json = """{"id":"$id","name":"Place $id","category":"route","source":"onx","versionDate":"2024-05-01",
        "route":null,"attachments":{"photos":[]},"attributes":{$attributes},
        "geometry":{"type":"Point","coordinates":[-110.5,44.5],"pointOnSurface":{"lat":44.5,"lon":-110.5}}}"""
    // The reader is opened into the top-level object first, because the fragment adapter reads
    // member names from there.
    return RichContentPlaceModelImpl_ResponseAdapter.RichContentPlaceModel
        .fromJson(Buffer().writeUtf8(json).jsonReader().apply { beginObject() }, CustomScalarAdapters.Empty)
}

/** A feature found on the map at a point, with the given data properties. */
fun mapFeature(properties: Map<String, Any>, point: Point = Point.fromLngLat(-110.5, 44.5)): FeatureQuery {
    val props = JsonObject().apply {
        // Booleans and numbers stay JSON primitives. Anything else goes in as its toString text,
        // so a list becomes one string.
        properties.forEach { (key, value) ->
            when (value) {
                is Boolean -> addProperty(key, value)
                is Number -> addProperty(key, value)
                else -> addProperty(key, value.toString())
            }
        }
    }
    return FeatureQuery("route", RequestedFeature(Feature.fromGeometry(point, props), "routes", "routes", false), null)
}
