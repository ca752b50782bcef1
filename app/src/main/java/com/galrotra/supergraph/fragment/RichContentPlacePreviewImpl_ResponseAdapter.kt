package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RichContentPlacePreviewImpl_ResponseAdapter {

   /**
    * Every attribute is nullable, so a field missing from the response leaves its variable null
    * and the read still succeeds.
    */
   object Attributes : Adapter<RichContentPlacePreview.Attributes> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichContentPlacePreview.Attributes {
         var bike: Boolean? = null
         var hikeBackpack: Boolean? = null
         var hikeDifficultyDisplay: String? = null
         var hikeHours: Double? = null
         var routeType: String? = null
         var motorHours: Double? = null
         var technicalRating: Int? = null
         var difficultyRating: String? = null
         var technicalRatingAggregate: Int? = null
         var colorRating: String? = null
         var backcountrySkiBoard: Boolean? = null
         var crossCountrySki: Boolean? = null
         var snowshoeMicrospike: Boolean? = null
         var lengthInMeters: Double? = null
         var elevationGain: Double? = null
         var elevationLoss: Double? = null

         // Each selectName result is an index into RESPONSE_NAMES. Any result outside 0..15 ends
         // the loop, and the object is built from whatever was read. If a name appears twice, the
         // later value overwrites the earlier one.
         while(true) {
           when (reader.selectName(RESPONSE_NAMES)) {
             0 -> bike = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             1 -> hikeBackpack = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             2 -> hikeDifficultyDisplay = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
             3 -> hikeHours = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             4 -> routeType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
             5 -> motorHours = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             6 -> technicalRating = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
             7 -> difficultyRating = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
             8 -> technicalRatingAggregate = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
             9 -> colorRating = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
             10 -> backcountrySkiBoard = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             11 -> crossCountrySki = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             12 -> snowshoeMicrospike = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             13 -> lengthInMeters = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             14 -> elevationGain = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             15 -> elevationLoss = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             else -> break
           }
         }
         // Arguments are positional and must follow the constructor's parameter order. Several
         // share a type, such as elevationGain and elevationLoss (both Double), so swapping them
         // here would still compile.
         return RichContentPlacePreview.Attributes(bike, hikeBackpack, hikeDifficultyDisplay, hikeHours, routeType, motorHours, technicalRating, difficultyRating, technicalRatingAggregate, colorRating, backcountrySkiBoard, crossCountrySki, snowshoeMicrospike, lengthInMeters, elevationGain, elevationLoss)
      }

      /**
       * Only name/value pairs are written, with no beginObject or endObject, so the caller must
       * already have opened the enclosing object. Null fields are still written, as explicit nulls
       * through the nullable adapters.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RichContentPlacePreview.Attributes) {
        writer.name("bike")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bike)
        writer.name("hikeBackpack")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hikeBackpack)
        writer.name("hikeDifficultyDisplay")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.hikeDifficultyDisplay)
        writer.name("hikeHours")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hikeHours)
        writer.name("routeType")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.routeType)
        writer.name("motorHours")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.motorHours)
        writer.name("technicalRating")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.technicalRating)
        writer.name("difficultyRating")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficultyRating)
        writer.name("technicalRatingAggregate")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.technicalRatingAggregate)
        writer.name("colorRating")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorRating)
        writer.name("backcountrySkiBoard")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.backcountrySkiBoard)
        writer.name("crossCountrySki")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.crossCountrySki)
        writer.name("snowshoeMicrospike")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.snowshoeMicrospike)
        writer.name("lengthInMeters")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lengthInMeters)
        writer.name("elevationGain")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
        writer.name("elevationLoss")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      }

      /**
       * A name's position here is its branch number in fromJson; for example, "technicalRating" is
       * index 6. Inserting or reordering a name without renumbering the branches would send values
       * into the wrong variables.
       */
      private val RESPONSE_NAMES = listOf("bike", "hikeBackpack", "hikeDifficultyDisplay", "hikeHours", "routeType", "motorHours", "technicalRating", "difficultyRating", "technicalRatingAggregate", "colorRating", "backcountrySkiBoard", "crossCountrySki", "snowshoeMicrospike", "lengthInMeters", "elevationGain", "elevationLoss")
    }
}
