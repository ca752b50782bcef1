/*
 * Reads and writes APIOfflineMapV2Definition as a JSON object, using Moshi name selection to send
 * each key to a shared Date, String or Int adapter. fromJson collects values into nullable locals,
 * rejects explicit JSON nulls, skips unknown keys and fills absent keys with the same defaults the
 * data class declares. toJson writes all eight keys in a fixed order. Because the Date adapter is
 * looked up from the given Moshi instance, that instance needs an adapter for java.util.Date, or
 * construction fails.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.galrotra.common.utils.getUTC
import java.util.Date

class APIOfflineMapV2DefinitionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<APIOfflineMapV2Definition>() {
  /**
   * The index order must match the when branches in fromJson: selectName returns 0 for created_at
   * through 7 for uuid, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at",
      "map_detail", "name", "notes", "polyline", "region_version", "updated_at", "uuid")

  /**
   * Shared by createdAt and updatedAt; the trailing name only appears in Moshi's lookup error
   * messages.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "createdAt")

  /**
   * Reused for all five String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "mapDetail")

  /**
   * Int::class.java is the primitive int class, so this resolves Moshi's built-in int adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "regionVersion")

  override fun toString(): String = "GeneratedJsonAdapter(APIOfflineMapV2Definition)"

  /**
   * Example: {"name":"Trail","region_version":3,"extra":1} yields name Trail and regionVersion 3,
   * skips extra and defaults every other field, while {"name":null} throws instead of defaulting.
   */
  override fun fromJson(reader: JsonReader): APIOfflineMapV2Definition {
    var createdAt: Date? = null
    var mapDetail: String? = null
    var name: String? = null
    var notes: String? = null
    var polyline: String? = null
    var regionVersion: Int? = null
    var updatedAt: Date? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When selectName returns -1 it has not consumed the name, which is why that branch calls
      // skipName before skipValue.
      when (reader.selectName(this.options)) {
        // A key that is present with a JSON null throws the JsonDataException from unexpectedNull,
        // naming both the property and the JSON key; only an absent key gets the default.
        0 -> createdAt = this.dateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        1 -> mapDetail = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mapDetail",
            "map_detail", reader)
        2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> notes = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes",
            "notes", reader)
        4 -> polyline = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("polyline", "polyline", reader)
        5 -> regionVersion = this.intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("regionVersion", "region_version", reader)
        6 -> updatedAt = this.dateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("updatedAt", "updated_at", reader)
        7 -> uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These defaults repeat the data class defaults. The two dates are computed at parse time, so
    // parsing the same input twice can give different createdAt and updatedAt values when those
    // keys are missing.
    return APIOfflineMapV2Definition(
        createdAt = createdAt ?: getUTC(Date()),
        mapDetail = mapDetail ?: "",
        name = name ?: "",
        notes = notes ?: "",
        polyline = polyline ?: "",
        regionVersion = regionVersion ?: 0,
        updatedAt = updatedAt ?: Date(),
        uuid = uuid ?: ""
    )
  }

  /**
   * Writes every property, defaults included, in the same key order as options; a null value is
   * rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: APIOfflineMapV2Definition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    this.dateAdapter.toJson(writer, value_.createdAt)
    writer.name("map_detail")
    this.stringAdapter.toJson(writer, value_.mapDetail)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("notes")
    this.stringAdapter.toJson(writer, value_.notes)
    writer.name("polyline")
    this.stringAdapter.toJson(writer, value_.polyline)
    writer.name("region_version")
    this.intAdapter.toJson(writer, value_.regionVersion)
    writer.name("updated_at")
    this.dateAdapter.toJson(writer, value_.updatedAt)
    writer.name("uuid")
    this.stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
