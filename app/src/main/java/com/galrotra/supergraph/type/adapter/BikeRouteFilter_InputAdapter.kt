/*
 * Writes a BikeRouteFilter input's fields into the JSON object that obj() opens around it, key by
 * key in declaration order. Every field is optional. A key appears only when its value is
 * Optional.Present, so Absent means the server sees the field as unset, and Present(null) sends an
 * explicit null. Nested filter objects are handed to their own input adapters, each wrapped with
 * obj() to add the braces.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.BikeRouteFilter

object BikeRouteFilter_InputAdapter : Adapter<BikeRouteFilter> {
  /**
   * Input types never come back in a response, so decoding one is treated as an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BikeRouteFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteFilter) {
    // Example: difficultyRating = Present(null) writes "difficultyRating": null, while Absent
    // writes no key at all.
    if (value.difficultyRating is Optional.Present) {
      writer.name("difficultyRating")
      BikeRouteDifficultyRatingFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.difficultyRating)
    }
    if (value.activityTypes is Optional.Present) {
      writer.name("activityTypes")
      ActivityTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.activityTypes)
    }
    // The five elevation fields and length below all share FloatFilter_InputAdapter, so each one
    // takes the same eq/neq/in/gt/lt/gte/lte comparison object.
    if (value.elevationGain is Optional.Present) {
      writer.name("elevationGain")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationGain)
    }
    if (value.elevationLoss is Optional.Present) {
      writer.name("elevationLoss")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationLoss)
    }
    if (value.elevationMax is Optional.Present) {
      writer.name("elevationMax")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationMax)
    }
    if (value.elevationMin is Optional.Present) {
      writer.name("elevationMin")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationMin)
    }
    if (value.elevationNetGain is Optional.Present) {
      writer.name("elevationNetGain")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationNetGain)
    }
    if (value.length is Optional.Present) {
      writer.name("length")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.length)
    }
    if (value.promotionReasons is Optional.Present) {
      writer.name("promotionReasons")
      RoutePromotionReasonsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.promotionReasons)
    }
    if (value.amenities is Optional.Present) {
      writer.name("amenities")
      AmenityFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.amenities)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.geometry is Optional.Present) {
      writer.name("geometry")
      GeometryFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.geometry)
    }
    if (value.locationError is Optional.Present) {
      writer.name("locationError")
      SpatialErrorFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.locationError)
    }
    // q and id are single nullable strings, written directly through StringAdapter rather than
    // through a nested filter object.
    if (value.q is Optional.Present) {
      writer.name("q")
      StringAdapter.nullable().present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.name)
    }
    // sameAs and identifiers share StringsFilter_InputAdapter, while name above uses the
    // single-string StringFilter_InputAdapter.
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    // A list of non-null strings: the list as a whole may be null, but its elements may not.
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.nullable().present().toJson(writer, customScalarAdapters, value.id)
    }
    // The property is backticked because null is a Kotlin keyword; the JSON key is still the plain
    // word null.
    if (value.`null` is Optional.Present) {
      writer.name("null")
      BooleanAdapter.nullable().present().toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      // Each status is written through the enum's own adapter as its rawValue string. The list may
      // be null, but its elements may not.
      writer.name("statuses")
      Status_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
