/*
 * Converts the HikeRouteDetailsByIdQuery response between JSON and its model in two levels. Data
 * reads the required hikeRoutes array, and each element goes through HikeRoute. HikeRoute reads
 * __typename, rewinds, and lets the HikeRouteDetailsModel fragment adapter read the whole object
 * again. Elements are wrapped with obj(true) so each object is buffered and the rewind has a saved
 * start to return to.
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
import com.galrotra.supergraph.fragment.HikeRouteDetailsModelImpl_ResponseAdapter

object HikeRouteDetailsByIdQuery_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.HikeRouteDetailsByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("hikeRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteDetailsByIdQuery.Data {
      var _hikeRoutes: List<com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is what makes the reader.rewind() in HikeRoute.fromJson possible, since a
          // plain obj() would not buffer the element.
          0 -> _hikeRoutes = HikeRoute.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.HikeRouteDetailsByIdQuery.Data(
        hikeRoutes = _hikeRoutes ?: missingField(reader, "hikeRoutes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.HikeRouteDetailsByIdQuery.Data,
    ) {
      writer.name("hikeRoutes")
      HikeRoute.obj(true).list().toJson(writer, customScalarAdapters, value.hikeRoutes)
    }
  }

  object HikeRoute : Adapter<com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding after the __typename loop lets the fragment adapter start from the object's
      // first field rather than where selectName stopped.
      reader.rewind()
      val _hikeRouteDetailsModel = HikeRouteDetailsModelImpl_ResponseAdapter.HikeRouteDetailsModel.fromJson(reader, customScalarAdapters)
      // A missing __typename fails through missingField, but only after the fragment has already
      // been parsed from the rewound object.
      return com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        hikeRouteDetailsModel = _hikeRouteDetailsModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written flat into the same element object after __typename, with no
      // key of their own.
      HikeRouteDetailsModelImpl_ResponseAdapter.HikeRouteDetailsModel.toJson(writer, customScalarAdapters, value.hikeRouteDetailsModel)
    }
  }
}
