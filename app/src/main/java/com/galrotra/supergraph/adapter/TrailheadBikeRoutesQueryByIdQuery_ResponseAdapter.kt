/*
 * Reads and writes the JSON response of TrailheadBikeRoutesQueryByIdQuery. Data reads the
 * trailheads array through Trailhead, which reads an id and an optional bikeRoutes array through
 * BikeRoute. Each fromJson loops over the field names in its RESPONSE_NAMES and stops when
 * selectName yields anything else. Required fields still null after the loop go to missingField.
 * BikeRoute reads __typename, rewinds, and hands the same object to the route preview fragment
 * adapter, so that adapter reads the object again from its start.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter

object TrailheadBikeRoutesQueryByIdQuery_ResponseAdapter {
  object Data : Adapter<TrailheadBikeRoutesQueryByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("trailheads")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadBikeRoutesQueryByIdQuery.Data {
      var _trailheads: List<TrailheadBikeRoutesQueryByIdQuery.Trailhead>? = null
      // selectName returns the index of the next field found in RESPONSE_NAMES. Any other result,
      // including the end of the object, takes the else branch and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing trailheads key makes missingField raise an error instead of building Data. An
      // empty JSON array still succeeds with an empty list.
      return TrailheadBikeRoutesQueryByIdQuery.Data(
        trailheads = _trailheads ?: missingField(reader, "trailheads")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadBikeRoutesQueryByIdQuery.Data,
    ) {
      writer.name("trailheads")
      Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
    }
  }

  object Trailhead : Adapter<TrailheadBikeRoutesQueryByIdQuery.Trailhead> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "bikeRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadBikeRoutesQueryByIdQuery.Trailhead {
      var _id: String? = null
      // bikeRoutes stays null both when the key is missing and when the server sends null. Neither
      // case is an error.
      var _bikeRoutes: List<TrailheadBikeRoutesQueryByIdQuery.BikeRoute>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each route object so that BikeRoute.fromJson can rewind it for a
          // second pass.
          1 -> _bikeRoutes = BikeRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadBikeRoutesQueryByIdQuery.Trailhead(
        id = _id ?: missingField(reader, "id"),
        bikeRoutes = _bikeRoutes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadBikeRoutesQueryByIdQuery.Trailhead,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("bikeRoutes")
      BikeRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.bikeRoutes)
    }
  }

  object BikeRoute : Adapter<TrailheadBikeRoutesQueryByIdQuery.BikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadBikeRoutesQueryByIdQuery.BikeRoute {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns to the start of this buffered object. The fragment adapter then reads it
      // from its first field, including fields the loop above did not select.
      reader.rewind()
      val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
      return TrailheadBikeRoutesQueryByIdQuery.BikeRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = _routeDetailsPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadBikeRoutesQueryByIdQuery.BikeRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, giving
      // one flat object shaped like the response.
      RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
    }
  }
}
