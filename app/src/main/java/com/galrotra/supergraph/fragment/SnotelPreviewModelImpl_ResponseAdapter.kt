/*
 * Converts the snotel preview fragment between JSON and SnotelPreviewModel, with one adapter
 * object per class. Reading starts in SnotelPreviewModel.fromJson, which matches each key against
 * its name list and hands the snowAccumulation and airTemperature objects to the nested adapters
 * through obj(), which consumes the JSON object's braces around them. Writing mirrors this: each
 * toJson emits all of its keys in a fixed order, nulls included. The adapters hold no mutable
 * state beyond constant name lists.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SnotelPreviewModelImpl_ResponseAdapter {
  object SnotelPreviewModel : Adapter<com.galrotra.supergraph.fragment.SnotelPreviewModel> {
    /**
     * selectName returns a position in this list, and the when branches in fromJson are keyed by
     * those positions, so inserting or reordering a name shifts every branch after it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "stationId", "name", "elevation", "snowDepth", "snowAccumulation", "airTemperature")

    /**
     * Keys may arrive in any order; each is parsed into its own local and only combined after the
     * loop, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnotelPreviewModel {
      // Every local starts null, so for the four optional fields an absent key and an explicit
      // JSON null both end up as null.
      var _id: String? = null
      var _stationId: String?? = null
      var _name: String?? = null
      var _elevation: Double?? = null
      var _snowDepth: Double?? = null
      var _snowAccumulation: SnotelPreviewModel.SnowAccumulation? = null
      var _airTemperature: SnotelPreviewModel.AirTemperature? = null
      while (true) {
        // Any result other than 0 to 6 takes the else branch and stops reading keys for this
        // object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _elevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _snowDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the nested adapter so the braces of the JSON object are consumed around
          // SnowAccumulation.fromJson, which itself reads only keys.
          5 -> _snowAccumulation = SnowAccumulation.obj().fromJson(reader, customScalarAdapters)
          6 -> _airTemperature = AirTemperature.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when id, snowAccumulation or airTemperature never appeared, so no
      // model is built with those gaps; the optional fields pass through as read.
      return com.galrotra.supergraph.fragment.SnotelPreviewModel(
        id = _id ?: missingField(reader, "id"),
        stationId = _stationId,
        name = _name,
        elevation = _elevation,
        snowDepth = _snowDepth,
        snowAccumulation = _snowAccumulation ?: missingField(reader, "snowAccumulation"),
        airTemperature = _airTemperature ?: missingField(reader, "airTemperature")
      )
    }

    /**
     * Writes keys only; whoever calls it, such as obj(), must open the enclosing object before
     * this call and close it afterwards.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnotelPreviewModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("stationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stationId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("elevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevation)
      writer.name("snowDepth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowDepth)
      writer.name("snowAccumulation")
      SnowAccumulation.obj().toJson(writer, customScalarAdapters, value.snowAccumulation)
      writer.name("airTemperature")
      AirTemperature.obj().toJson(writer, customScalarAdapters, value.airTemperature)
    }
  }

  /**
   * Reads and writes the single nullable value key, and is reached from the parent adapter only
   * through obj().
   */
  object SnowAccumulation : Adapter<com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    /**
     * If value is absent or JSON null the result is SnowAccumulation(value = null) rather than an
     * error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation {
      var _value: Double?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation(
        value = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnotelPreviewModel.SnowAccumulation,
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Both temperatures are optional: an object with only high -3.5 yields high = -3.5 and low =
   * null, and toJson then writes low as null.
   */
  object AirTemperature : Adapter<com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature> {
    private val RESPONSE_NAMES: List<String> = listOf("high", "low")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature {
      var _high: Double?? = null
      var _low: Double?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _high = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _low = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature(
        high = _high,
        low = _low
      )
    }

    /**
     * Always writes both keys in high, low order, even when a value is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnotelPreviewModel.AirTemperature,
    ) {
      writer.name("high")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.high)
      writer.name("low")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.low)
    }
  }
}
