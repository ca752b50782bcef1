/*
 * Converts the RouteWithGeometry fragment between JSON and its data class. The outer adapter reads
 * one optional route key and hands it to Route through obj(true).nullable(), which lets the route
 * object be buffered or be null. Route reads __typename, id, name and geometry, and
 * geometryAdapter turns the geometry value into a Mapbox Geometry.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.geometryAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object RouteWithGeometryImpl_ResponseAdapter {
  /**
   * An empty object, or one with route set to null, gives RouteWithGeometry(route = null).
   */
  object RouteWithGeometry : Adapter<com.galrotra.supergraph.fragment.RouteWithGeometry> {
    private val RESPONSE_NAMES: List<String> = listOf("route")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteWithGeometry {
      var _route: com.galrotra.supergraph.fragment.RouteWithGeometry.Route? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _route = Route.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RouteWithGeometry(route = _route)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RouteWithGeometry) {
      writer.name("route")
      Route.obj(true).nullable().toJson(writer, customScalarAdapters, value.route)
    }
  }

  object Route : Adapter<com.galrotra.supergraph.fragment.RouteWithGeometry.Route> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "geometry")

    /**
     * __typename and id are required and raise a missing-field error when absent. name and
     * geometry stay null when absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteWithGeometry.Route {
      var __typename: String? = null
      var _id: String? = null
      var _name: String? = null
      var _geometry: com.mapbox.geojson.Geometry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // geometryAdapter builds the Mapbox Geometry, and nullable() maps a JSON null to a null
          // Geometry instead of passing it to that adapter.
          3 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RouteWithGeometry.Route(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        name = _name,
        geometry = _geometry,
      )
    }

    /**
     * Writes all four keys, nulls included, in RESPONSE_NAMES order into the object that the obj
     * wrapper has opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RouteWithGeometry.Route) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
    }
  }
}
