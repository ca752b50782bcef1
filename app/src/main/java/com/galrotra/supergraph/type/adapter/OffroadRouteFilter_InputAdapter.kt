/*
 * Serializes an OffroadRouteFilter into the JSON variables of a GraphQL request, one key per
 * filter field. The model is write-only here: reading throws, and toJson emits only the fields
 * whose Optional is Present. Most fields hand off to another filter's input adapter wrapped with
 * obj(), so nested filters become nested JSON objects. Scalar fields such as q, id and null go
 * through the library's nullable scalar adapters directly.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.OffroadRouteFilter

/**
 * Stateless singleton, so one instance can serve every request; it writes only the members of the
 * object and leaves the surrounding braces to its caller, the same way it calls the nested input
 * adapters through obj().
 */
object OffroadRouteFilter_InputAdapter : Adapter<OffroadRouteFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteFilter {
    // Input objects only travel from client to server, so a response never needs to be parsed into
    // this type, and any attempt fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Expects the writer to already be inside an open JSON object. Keys are written in the fixed
   * order below, and a field left Absent produces no key at all.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffroadRouteFilter) {
    // Absent and a present null are kept apart. Optional.Absent skips the key entirely, while
    // Optional.Present(null) writes "technicalRating": null, which the server can read differently
    // from an omitted filter.
    if (value.technicalRating is Optional.Present) {
      writer.name("technicalRating")
      // present() unwraps the Optional, nullable() writes a JSON null for a null payload and
      // otherwise delegates, and obj() opens and closes the nested object around
      // IntFilter_InputAdapter's own members.
      IntFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.technicalRating)
    }
    if (value.activityTypes is Optional.Present) {
      writer.name("activityTypes")
      ActivityTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.activityTypes)
    }
    if (value.elevationGain is Optional.Present) {
      writer.name("elevationGain")
      // All five elevation fields and length share FloatFilter_InputAdapter, so any change to that
      // adapter affects all six keys together.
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
    if (value.q is Optional.Present) {
      writer.name("q")
      // A plain nullable string, written as a bare JSON value with no obj() wrapper.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      // sameAs and identifiers both go through StringsFilter_InputAdapter and differ only in their
      // key.
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      // The list itself may be null, but StringAdapter without nullable() expects every element to
      // be a non-null string.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    // Backticks are needed because null is a Kotlin keyword; on the wire the key is the literal
    // string "null".
    if (value.`null` is Optional.Present) {
      writer.name("null")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      // Status values are written with a response adapter, and the list as a whole may be null.
      Status_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
