/*
 * Converts the RouteGeometryByCategoryQuery response between JSON and its models. Data holds a
 * required list of places, and each Place carries its typename plus the RouteWithGeometry
 * fragment. The fragment is read for every place without checking the typename: the reader rewinds
 * to the start of the place object and hands it to the fragment's adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.RouteGeometryByCategoryQuery
import com.galrotra.supergraph.fragment.RouteWithGeometryImpl_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object RouteGeometryByCategoryQuery_ResponseAdapter {
  object Data : Adapter<RouteGeometryByCategoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("places")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteGeometryByCategoryQuery.Data {
      var _places: List<RouteGeometryByCategoryQuery.Place>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its items may be null. obj(true) buffers each place so
          // Place.fromJson can rewind over it.
          0 -> _places = Place.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the places key never appeared, missingField throws.
      return RouteGeometryByCategoryQuery.Data(places = _places ?: missingField(reader, "places"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteGeometryByCategoryQuery.Data) {
      writer.name("places")
      Place.obj(true).list().toJson(writer, customScalarAdapters, value.places)
    }
  }

  object Place : Adapter<RouteGeometryByCategoryQuery.Place> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteGeometryByCategoryQuery.Place {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The typename pass has consumed the object, so rewinding lets the fragment adapter read the
      // same fields again from the start.
      reader.rewind()
      val routeWithGeometry = RouteWithGeometryImpl_ResponseAdapter.RouteWithGeometry.fromJson(reader, customScalarAdapters)
      // The missing-typename check runs only after the fragment has been parsed. A place without
      // __typename therefore still goes through the fragment adapter before missingField throws.
      return RouteGeometryByCategoryQuery.Place(
        __typename = __typename ?: missingField(reader, "__typename"),
        routeWithGeometry = routeWithGeometry,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteGeometryByCategoryQuery.Place) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same place object, directly after __typename.
      RouteWithGeometryImpl_ResponseAdapter.RouteWithGeometry.toJson(writer, customScalarAdapters, value.routeWithGeometry)
    }
  }
}
