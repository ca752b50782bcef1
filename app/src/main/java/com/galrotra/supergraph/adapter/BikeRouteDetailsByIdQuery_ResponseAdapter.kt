/*
 * Converts the bike-route-details query response: Data holds a required list of BikeRoute objects.
 * Each BikeRoute is its __typename plus a fragment model read by
 * BikeRouteDetailsModelImpl_ResponseAdapter. Each list element is buffered with obj(true), which
 * lets BikeRoute read __typename, rewind, and hand the whole object to the fragment adapter.
 * toJson writes __typename and then the fragment's fields into the same JSON object.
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
import com.galrotra.supergraph.fragment.BikeRouteDetailsModelImpl_ResponseAdapter

object BikeRouteDetailsByIdQuery_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.BikeRouteDetailsByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("bikeRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteDetailsByIdQuery.Data {
      var _bikeRoutes: List<com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its elements are wrapped in nullable(), and an absent bikeRoutes
          // key throws through missingField below.
          0 -> _bikeRoutes = BikeRoute.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.BikeRouteDetailsByIdQuery.Data(
        bikeRoutes = _bikeRoutes ?: missingField(reader, "bikeRoutes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.BikeRouteDetailsByIdQuery.Data,
    ) {
      writer.name("bikeRoutes")
      BikeRoute.obj(true).list().toJson(writer, customScalarAdapters, value.bikeRoutes)
    }
  }

  object BikeRoute : Adapter<com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind and fragment read run for every element, with no possibleTypes check, because
      // the fragment applies to each bike route.
      reader.rewind()
      val _bikeRouteDetailsModel = BikeRouteDetailsModelImpl_ResponseAdapter.BikeRouteDetailsModel.fromJson(reader, customScalarAdapters)
      // The missing-__typename check runs only after the fragment has been parsed, since
      // missingField is evaluated while the constructor arguments are built.
      return com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        bikeRouteDetailsModel = _bikeRouteDetailsModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields with no name of its own, flattening them into the object
      // right after __typename.
      BikeRouteDetailsModelImpl_ResponseAdapter.BikeRouteDetailsModel.toJson(writer, customScalarAdapters, value.bikeRouteDetailsModel)
    }
  }
}
