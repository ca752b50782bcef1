/*
 * Reads and writes SkiTourRegionPreviewModel JSON: the region's id and name, its avalanche
 * forecasts, a zone count and its snow telemetry sites. Each nested type has its own adapter
 * object. The region adapter reaches them through obj(), which opens and closes the nested JSON
 * object, and through list() and nullable() for arrays and nulls. There are no fragments or
 * rewinds here, so one forward pass over each object fills every field.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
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

object SkiTourRegionPreviewModelImpl_ResponseAdapter {
  object SkiTourRegionPreviewModel : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel> {
    /**
     * The indices of this list match the when branches in fromJson. For example, "zonesConnection"
     * is index 3 and "snowTelemetrySites" is index 4.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "avalancheForecasts", "zonesConnection", "snowTelemetrySites")

    /**
     * Only id is required. A region object that holds just an id parses with every other field
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel {
      var _id: String? = null
      var _name: String?? = null
      var _avalancheForecasts: List<SkiTourRegionPreviewModel.AvalancheForecast>?? = null
      var _zonesConnection: SkiTourRegionPreviewModel.ZonesConnection?? = null
      var _snowTelemetrySites: List<SkiTourRegionPreviewModel.SnowTelemetrySite>?? = null
      // Loops until selectName reports no further known key. Unknown keys are skipped and never
      // reach the when.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list may be null, but each element must be an object, because the element adapter
          // has no nullable() of its own. The same rule holds for snowTelemetrySites.
          2 -> _avalancheForecasts = AvalancheForecast.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // A null connection and {"count": null} stay distinct: the first gives zonesConnection =
          // null, and the second gives ZonesConnection(count = null).
          3 -> _zonesConnection = ZonesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _snowTelemetrySites = SnowTelemetrySite.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent id raises an error naming the field. All other fields keep whatever the loop
      // read, or null.
      return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        avalancheForecasts = _avalancheForecasts,
        zonesConnection = _zonesConnection,
        snowTelemetrySites = _snowTelemetrySites
      )
    }

    /**
     * Writes every key, including those whose value is null, in RESPONSE_NAMES order into an
     * object the caller has already opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("avalancheForecasts")
      AvalancheForecast.obj().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
      writer.name("zonesConnection")
      ZonesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.zonesConnection)
      writer.name("snowTelemetrySites")
      SnowTelemetrySite.obj().list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
    }
  }

  /**
   * Holds only dangerRating, read as a nullable Int, so an empty forecast object yields
   * dangerRating = null.
   */
  object AvalancheForecast : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("dangerRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast {
      var _dangerRating: Int?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast(
        dangerRating = _dangerRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast,
    ) {
      writer.name("dangerRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
    }
  }

  /**
   * Holds a single nullable count, so an empty object and an object with "count": null both yield
   * count = null.
   */
  object ZonesConnection : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection {
      var _count: Int?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection(
        count = _count
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection,
    ) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }

  /**
   * snowAccumulation is a required object, while snowDepth is a nullable Double. A site whose
   * snowAccumulation is absent or null therefore fails to parse.
   */
  object SnowTelemetrySite : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite> {
    private val RESPONSE_NAMES: List<String> = listOf("snowAccumulation", "snowDepth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite {
      var _snowAccumulation: SkiTourRegionPreviewModel.SnowAccumulation? = null
      var _snowDepth: Double?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper here, so a JSON null for snowAccumulation is not
          // accepted as a value.
          0 -> _snowAccumulation = SnowAccumulation.obj().fromJson(reader, customScalarAdapters)
          1 -> _snowDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField covers the case where the snowAccumulation key never appeared in the site
      // object.
      return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite(
        snowAccumulation = _snowAccumulation ?: missingField(reader, "snowAccumulation"),
        snowDepth = _snowDepth
      )
    }

    /**
     * Writes snowAccumulation as a nested object opened and closed by obj(), then snowDepth as a
     * number or null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite,
    ) {
      writer.name("snowAccumulation")
      SnowAccumulation.obj().toJson(writer, customScalarAdapters, value.snowAccumulation)
      writer.name("snowDepth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowDepth)
    }
  }

  /**
   * value is nullable, so a snowAccumulation of {} or {"value": null} becomes
   * SnowAccumulation(value = null) and the site still parses.
   */
  object SnowAccumulation : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation {
      var _value: Double?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation(
        value = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation,
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
