/*
 * Converts between JSON and the SkiTourRoutePreviewModel model and its nested forecast, photo and
 * rich-place objects. The top-level adapter scans fields by name into local variables, then builds
 * the model positionally, sending absent required fields to missingField. Photos are read from
 * buffered objects. Photo.fromJson reads __typename, rewinds, and passes the same object to
 * BackcountryPhotoModelImpl_ResponseAdapter, whose result is kept alongside the type name. toJson
 * mirrors this, writing fields in RESPONSE_NAMES order and leaving object braces to the obj()
 * wrappers or to the caller.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter

object SkiTourRoutePreviewModelImpl_ResponseAdapter {

   /**
    * Requires id, photos and __typename. Every other field may be absent or null and then stays
    * null.
    */
   object SkiTourRoutePreviewModel : Adapter<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel {
         var id: String? = null
         var aspects: List<SlopeAspect>? = null
         var atesRating: Int? = null
         var avalancheForecasts: List<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast?>? = null
         var elevationGain: Double? = null
         var elevationLoss: Double? = null
         var length: Double? = null
         var name: String? = null
         var photos: List<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo>? = null
         var promotionReasons: List<RoutePromotionReason>? = null
         var purpose: SnowRoutePurpose? = null
         var richPlace: com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.RichPlace? = null
         var __typename: String? = null

         // The index from selectName is the field's position in RESPONSE_NAMES. Any other result
         // ends the scan, and a repeated name overwrites the earlier value.
         while(true) {
           when (reader.selectName(RESPONSE_NAMES)) {
             0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
             1 -> aspects = SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
             2 -> atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
             // Both the list and each entry may be null, so [null, {dangerRating: 3}] becomes a
             // two-element list whose first item is null.
             3 -> avalancheForecasts = AvalancheForecast.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
             4 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             5 -> elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             6 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             7 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
             // obj(true) buffers each photo object because Photo.fromJson rewinds it. The list
             // itself is required, and its entries may not be null.
             8 -> photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
             9 -> promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
             10 -> purpose = SnowRoutePurpose_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
             11 -> richPlace = RichPlace.obj().nullable().fromJson(reader, customScalarAdapters)
             12 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
             else -> break
           }
         }
         // Arguments are positional, so their order must follow the model's constructor.
         // __typename comes last, matching its place in RESPONSE_NAMES.
         return com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel(
           id ?: missingField(reader, "id"),
           aspects,
           atesRating,
           avalancheForecasts,
           elevationGain,
           elevationLoss,
           length,
           name,
           photos ?: missingField(reader, "photos"),
           promotionReasons,
           purpose,
           richPlace,
           __typename ?: missingField(reader, "__typename")
         )
      }

      /**
       * Nullable fields are written as JSON null rather than omitted. photos reuses the buffered
       * obj(true) adapter, so each photo is written as its own object.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("aspects")
        SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)
        writer.name("atesRating")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
        writer.name("avalancheForecasts")
        AvalancheForecast.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
        writer.name("elevationGain")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
        writer.name("elevationLoss")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
        writer.name("length")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("photos")
        Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
        writer.name("promotionReasons")
        RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
        writer.name("purpose")
        SnowRoutePurpose_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purpose)
        writer.name("richPlace")
        RichPlace.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      }

      /**
       * Index order here drives the when branches in fromJson. A new field needs a name appended
       * here, a matching branch, and a constructor argument in the same position.
       */
      private val RESPONSE_NAMES = listOf("id", "aspects", "atesRating", "avalancheForecasts", "elevationGain", "elevationLoss", "length", "name", "photos", "promotionReasons", "purpose", "richPlace", "__typename")
    }

  /**
   * dangerRating is the only field and may be null, so an empty object reads as an
   * AvalancheForecast with a null rating.
   */
  object AvalancheForecast : Adapter<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("dangerRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast {
      var _dangerRating: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast(
        dangerRating = _dangerRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast,
    ) {
      writer.name("dangerRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
    }
  }

  /**
   * Reads one buffered photo object in two passes: first its own __typename, then the
   * BackcountryPhotoModel fragment.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Relies on the buffered reader that obj(true) in SkiTourRoutePreviewModel provides. The
      // rewind returns to the first field, so the fragment adapter sees the whole photo, including
      // __typename.
      reader.rewind()
      // Runs for every photo with no type test, unlike the inline fragments in
      // RichContentPlacePreview's Route.
      val backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment read, so a photo lacking it fails here,
      // after the fragment adapter has already run.
      return com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo(
        __typename = __typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = backcountryPhotoModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo,
    ) {
      // The fragment's fields are written into the same object right after __typename, with no
      // nested key of their own.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * id is the only field and is required. A richPlace sent as JSON null never reaches this
   * adapter, because the nullable() wrapper returns null first.
   */
  object RichPlace : Adapter<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.RichPlace> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.RichPlace {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.RichPlace(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.RichPlace,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
