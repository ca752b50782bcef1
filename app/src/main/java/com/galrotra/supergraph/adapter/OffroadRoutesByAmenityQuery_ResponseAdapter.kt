/*
 * Turns the JSON data of OffroadRoutesByAmenityQuery into its model types and back again. Data
 * reads the offroadRoutes list and hands each element to OffroadRoute, which reads the optional
 * richPlace and passes it to RichPlace. RichPlace reads __typename, then rewinds and lets the
 * shared RichContentPlacePreview fragment adapter read the same object again. As a result, the
 * type name and the fragment fields end up in one model. Writing follows the same path, and the
 * fragment's fields are added to the object that already holds __typename.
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
import com.galrotra.supergraph.OffroadRoutesByAmenityQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

object OffroadRoutesByAmenityQuery_ResponseAdapter {
  object Data : Adapter<OffroadRoutesByAmenityQuery.Data> {
    /**
     * The position of a key in this list is the index selectName returns for it, and that index is
     * what the when branch maps to a field. The list and the branches must be changed together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("offroadRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRoutesByAmenityQuery.Data {
      var _offroadRoutes: List<OffroadRoutesByAmenityQuery.OffroadRoute>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This list is required. Each element is parsed as a JSON object by OffroadRoute. If the
          // key never appears, missingField below throws rather than giving an empty list.
          0 -> _offroadRoutes = OffroadRoute.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OffroadRoutesByAmenityQuery.Data(
        offroadRoutes = _offroadRoutes ?: missingField(reader, "offroadRoutes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRoutesByAmenityQuery.Data,
    ) {
      writer.name("offroadRoutes")
      OffroadRoute.obj().list().toJson(writer, customScalarAdapters, value.offroadRoutes)
    }
  }

  object OffroadRoute : Adapter<OffroadRoutesByAmenityQuery.OffroadRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("richPlace")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRoutesByAmenityQuery.OffroadRoute {
      var _richPlace: OffroadRoutesByAmenityQuery.RichPlace? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole richPlace object so that RichPlace can rewind and read it
          // twice. nullable() turns a JSON null into a null richPlace instead of failing.
          0 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OffroadRoutesByAmenityQuery.OffroadRoute(
        richPlace = _richPlace
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRoutesByAmenityQuery.OffroadRoute,
    ) {
      writer.name("richPlace")
      RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  object RichPlace : Adapter<OffroadRoutesByAmenityQuery.RichPlace> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRoutesByAmenityQuery.RichPlace {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the first key of the buffered object. The loop above has already read through
      // it, and the fragment adapter must read its own fields from the start.
      reader.rewind()
      val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
      return OffroadRoutesByAmenityQuery.RichPlace(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlacePreview = richContentPlacePreview
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRoutesByAmenityQuery.RichPlace,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first. The fragment writes its fields straight into the object that
      // already holds __typename, so they sit side by side as in the response.
      RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
    }
  }
}
