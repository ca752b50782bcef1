/*
 * Converts between GeoJSON Point geometry in GraphQL JSON and Mapbox Point objects, as a custom
 * scalar adapter. Both directions pass through AnyAdapter as a plain map, and both throw
 * IllegalStateException for any geometry type other than Point.
 */
package com.galrotra.core.supergraph.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.mapbox.geojson.Point

val pointAdapter: Adapter<Point> = object : Adapter<Point> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Point {
        // Reads the whole value into generic maps and lists first, so the type and coordinates
        // keys can be checked by name.
        val geoJson = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any>

        if (geoJson["type"] != "Point") {
            throw IllegalStateException("unsupported geometry type in pointAdapter ${geoJson["type"]}")
        }

        val coordinates = geoJson["coordinates"] as List<Double>
        // Index 0 is longitude and index 1 latitude, so [-105.5, 39.7] yields lng -105.5 and lat
        // 39.7; any further entries are ignored.
        return Point.fromLngLat(coordinates[0], coordinates[1])
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Point
    ) {
        when(value.type()) {
            "Point" -> {
                val geoJson = mapOf(
                    "type" to "Point",
                    "coordinates" to value.coordinates()
                )
                AnyAdapter.toJson(writer, customScalarAdapters, geoJson)
            }
            else -> throw IllegalStateException("unsupported geometry type: ${value.type()}")
        }
    }
}
