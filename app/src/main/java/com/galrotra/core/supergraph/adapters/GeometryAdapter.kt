/*
 * Carries the GeoJSONGeometry scalar between Apollo's JSON stream and the GeoJSON library's
 * Geometry by way of plain JSON text. Reading gathers the value as a map-and-list tree with
 * AnyAdapter, serialises it with Gson and hands the text to GeometryGeoJson to parse. Writing runs
 * the same steps in reverse.
 */
package com.galrotra.core.supergraph.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.google.gson.Gson
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.gson.GeometryGeoJson

/**
 * The GeoJSONGeometry scalar: any GeoJSON geometry object, as the map SDK's geometry.
 */
val geometryAdapter: Adapter<Geometry> = object : Adapter<Geometry> {
    private val gson = Gson()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Geometry =
        GeometryGeoJson.fromJson(gson.toJson(AnyAdapter.fromJson(reader, customScalarAdapters)))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Geometry) {
        AnyAdapter.toJson(writer, customScalarAdapters, gson.fromJson(value.toJson(), Map::class.java))
    }
}
