/*
 * Maps the JSON response of HikeRichPlacePreviewsByIdQuery to and from its Kotlin model, with one
 * adapter object per nesting level. Data reads the required hikeRoutes list, and each HikeRoute
 * reads an optional richPlace. RichPlace reads __typename and then hands the same object to the
 * RichContentPlacePreview fragment adapter. For that hand-off RichPlace is wrapped with obj(true)
 * at each use, which buffers the object so the reader can be rewound to its start. toJson walks
 * the same levels in the same order, writing each key before its value.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.HikeRichPlacePreviewsByIdQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

object HikeRichPlacePreviewsByIdQuery_ResponseAdapter {
  object Data : Adapter<HikeRichPlacePreviewsByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("hikeRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRichPlacePreviewsByIdQuery.Data {
      var _hikeRoutes: List<HikeRichPlacePreviewsByIdQuery.HikeRoute>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list and its items are non-nullable here, unlike richPlace in HikeRoute, which is
          // wrapped in nullable().
          0 -> _hikeRoutes = HikeRoute.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent hikeRoutes key leaves _hikeRoutes null, and missingField then fails the parse
      // instead of returning an empty list.
      return HikeRichPlacePreviewsByIdQuery.Data(
        hikeRoutes = _hikeRoutes ?: missingField(reader, "hikeRoutes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRichPlacePreviewsByIdQuery.Data,
    ) {
      writer.name("hikeRoutes")
      HikeRoute.obj().list().toJson(writer, customScalarAdapters, value.hikeRoutes)
    }
  }

  object HikeRoute : Adapter<HikeRichPlacePreviewsByIdQuery.HikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("richPlace")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRichPlacePreviewsByIdQuery.HikeRoute {
      var _richPlace: HikeRichPlacePreviewsByIdQuery.RichPlace? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HikeRichPlacePreviewsByIdQuery.HikeRoute(
        richPlace = _richPlace
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRichPlacePreviewsByIdQuery.HikeRoute,
    ) {
      writer.name("richPlace")
      RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  object RichPlace : Adapter<HikeRichPlacePreviewsByIdQuery.RichPlace> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRichPlacePreviewsByIdQuery.RichPlace {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // selectName left the reader after __typename. rewind returns it to the start of the
      // buffered object so the fragment adapter sees every field of that object.
      reader.rewind()
      val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
      return HikeRichPlacePreviewsByIdQuery.RichPlace(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlacePreview = richContentPlacePreview
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRichPlacePreviewsByIdQuery.RichPlace,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No separate key is written for the fragment. Its fields go into the same object right
      // after __typename, mirroring how fromJson read both from one object.
      RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
    }
  }
}
