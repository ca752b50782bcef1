/*
 * Converts a trailheads-by-id response between JSON and TrailheadSkiRoutesQueryByIdQuery objects.
 * Data reads the trailheads array through Trailhead, which reads each id and the optional
 * snowRoutes array through SnowRoute. SnowRoute reads only __typename itself. It then rewinds the
 * buffered object and passes the whole object to the SkiTourRoutePreviewModel fragment adapter, so
 * both parts come from the same JSON object. Writing follows the same order and puts the
 * fragment's fields inline after __typename.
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
import com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter

object TrailheadSkiRoutesQueryByIdQuery_ResponseAdapter {
  object Data : Adapter<TrailheadSkiRoutesQueryByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("trailheads")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadSkiRoutesQueryByIdQuery.Data {
      var _trailheads: List<TrailheadSkiRoutesQueryByIdQuery.Trailhead>? = null
      while (true) {
        // selectName yields the index of a field listed in RESPONSE_NAMES and -1 once no such
        // field remains, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the trailheads key never appeared, _trailheads is still null and missingField throws
      // instead of building Data.
      return TrailheadSkiRoutesQueryByIdQuery.Data(
        trailheads = _trailheads ?: missingField(reader, "trailheads")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadSkiRoutesQueryByIdQuery.Data,
    ) {
      writer.name("trailheads")
      Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
    }
  }

  object Trailhead : Adapter<TrailheadSkiRoutesQueryByIdQuery.Trailhead> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "snowRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadSkiRoutesQueryByIdQuery.Trailhead {
      var _id: String? = null
      var _snowRoutes: List<TrailheadSkiRoutesQueryByIdQuery.SnowRoute>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each route object so SnowRoute can rewind it. A JSON null for
          // snowRoutes yields null rather than an error, but the elements themselves are not
          // wrapped in nullable().
          1 -> _snowRoutes = SnowRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadSkiRoutesQueryByIdQuery.Trailhead(
        id = _id ?: missingField(reader, "id"),
        snowRoutes = _snowRoutes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadSkiRoutesQueryByIdQuery.Trailhead,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("snowRoutes")
      SnowRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowRoutes)
    }
  }

  object SnowRoute : Adapter<TrailheadSkiRoutesQueryByIdQuery.SnowRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadSkiRoutesQueryByIdQuery.SnowRoute {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns the reader to the start of this buffered object, so the fragment adapter
      // reads every field, including __typename, from the beginning.
      reader.rewind()
      val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read; if it was absent,
      // missingField throws here and the parsed fragment is discarded.
      return TrailheadSkiRoutesQueryByIdQuery.SnowRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        skiTourRoutePreviewModel = _skiTourRoutePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadSkiRoutesQueryByIdQuery.SnowRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields land in the same JSON object as
      // __typename, matching how fromJson read them.
      SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
    }
  }
}
