/*
 * Parses the promoted snow-routes response into Data, a list of SnowRoute objects, and an optional
 * RichPlace on each route. SnowRoute reads richPlace, id and __typename; id and __typename are
 * required, and richPlace may be null. RichPlace reads __typename first, then rewinds and hands
 * the same object to the RichContentPlacePreview fragment adapter. That rewind depends on
 * SnowRoute requesting RichPlace with obj(true), which buffers the object. toJson mirrors each
 * step and writes the fragment's fields into the RichPlace object after its __typename.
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
import com.galrotra.supergraph.PromotedSnowRoutesGroupQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

object PromotedSnowRoutesGroupQuery_ResponseAdapter {
  object Data : Adapter<PromotedSnowRoutesGroupQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("snowRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotedSnowRoutesGroupQuery.Data {
      var _snowRoutes: List<PromotedSnowRoutesGroupQuery.SnowRoute>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Routes are parsed one by one through SnowRoute; the list has no nullable wrapper, so
          // the array and each element must be present and non-null.
          0 -> _snowRoutes = SnowRoute.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "snowRoutes" fails here through missingField instead of yielding an
      // empty list.
      return PromotedSnowRoutesGroupQuery.Data(
        snowRoutes = _snowRoutes ?: missingField(reader, "snowRoutes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PromotedSnowRoutesGroupQuery.Data,
    ) {
      writer.name("snowRoutes")
      SnowRoute.obj().list().toJson(writer, customScalarAdapters, value.snowRoutes)
    }
  }

  object SnowRoute : Adapter<PromotedSnowRoutesGroupQuery.SnowRoute> {
    /**
     * The indices 0, 1 and 2 in the when below depend on this exact order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("richPlace", "id", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotedSnowRoutesGroupQuery.SnowRoute {
      var _richPlace: PromotedSnowRoutesGroupQuery.RichPlace? = null
      var _id: String? = null
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered reader lets RichPlace rewind. The nullable wrapper turns a JSON null into
          // a null richPlace without calling RichPlace at all.
          0 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // richPlace may stay null, but a missing id or __typename makes missingField fail the whole
      // parse.
      return PromotedSnowRoutesGroupQuery.SnowRoute(
        richPlace = _richPlace,
        id = _id ?: missingField(reader, "id"),
        __typename = ___typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PromotedSnowRoutesGroupQuery.SnowRoute,
    ) {
      writer.name("richPlace")
      // The buffering flag matches the one in fromJson; a null richPlace is written as an explicit
      // JSON null.
      RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object RichPlace : Adapter<PromotedSnowRoutesGroupQuery.RichPlace> {
    /**
     * The only name listed is __typename, so this loop records that value, passes over the rest of
     * the object, and the rewind below restarts at its first key.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotedSnowRoutesGroupQuery.RichPlace {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the fragment adapter see every field of the place object, not just those
      // after __typename.
      reader.rewind()
      val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
      // If __typename was absent, missingField fails the parse even though the fragment was
      // already read.
      return PromotedSnowRoutesGroupQuery.RichPlace(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlacePreview = richContentPlacePreview
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PromotedSnowRoutesGroupQuery.RichPlace,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields straight into the current object with no name of its own,
      // so they sit next to __typename.
      RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
    }
  }
}
