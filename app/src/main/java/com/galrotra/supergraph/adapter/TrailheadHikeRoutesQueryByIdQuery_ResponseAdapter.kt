/*
 * Reads and writes the JSON response of TrailheadHikeRoutesQueryByIdQuery. Data reads a required
 * trailheads array, and each element goes to Trailhead, which reads a required id and an optional
 * hikeRoutes array. Each HikeRoute element is buffered so its adapter can read __typename, rewind,
 * and pass the same object to the RouteDetailsPreviewModel fragment adapter. Writing follows the
 * same path, with the fragment fields flattened into each route object after __typename.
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
import com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter

object TrailheadHikeRoutesQueryByIdQuery_ResponseAdapter {
  object Data : Adapter<TrailheadHikeRoutesQueryByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("trailheads")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadHikeRoutesQueryByIdQuery.Data {
      var _trailheads: List<TrailheadHikeRoutesQueryByIdQuery.Trailhead>? = null
      // selectName returns the position of the next selected name in RESPONSE_NAMES. The else
      // branch, taken for any other result including the end of the object, ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the trailheads key never appeared, missingField raises an error naming it. An empty
      // array is accepted.
      return TrailheadHikeRoutesQueryByIdQuery.Data(
        trailheads = _trailheads ?: missingField(reader, "trailheads")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadHikeRoutesQueryByIdQuery.Data,
    ) {
      writer.name("trailheads")
      Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
    }
  }

  object Trailhead : Adapter<TrailheadHikeRoutesQueryByIdQuery.Trailhead> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "hikeRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadHikeRoutesQueryByIdQuery.Trailhead {
      var _id: String? = null
      // hikeRoutes may stay null, whether the key is absent or the server sent a JSON null. Only
      // id is checked with missingField below.
      var _hikeRoutes: List<TrailheadHikeRoutesQueryByIdQuery.HikeRoute>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each route object in full, which the rewind in HikeRoute.fromJson
          // needs. nullable() allows the whole list to be null.
          1 -> _hikeRoutes = HikeRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadHikeRoutesQueryByIdQuery.Trailhead(
        id = _id ?: missingField(reader, "id"),
        hikeRoutes = _hikeRoutes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadHikeRoutesQueryByIdQuery.Trailhead,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hikeRoutes")
      HikeRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.hikeRoutes)
    }
  }

  object HikeRoute : Adapter<TrailheadHikeRoutesQueryByIdQuery.HikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadHikeRoutesQueryByIdQuery.HikeRoute {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The reader goes back to the start of this route object, so the fragment adapter can read
      // any of its fields, not just those after __typename.
      reader.rewind()
      val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
      return TrailheadHikeRoutesQueryByIdQuery.HikeRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = _routeDetailsPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadHikeRoutesQueryByIdQuery.HikeRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields into the same object, after the __typename written
      // above.
      RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
    }
  }
}
