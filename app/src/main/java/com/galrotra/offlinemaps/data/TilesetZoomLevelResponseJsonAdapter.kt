/*
 * Maps TilesetZoomLevelResponse to and from a JSON object keyed id, z_max and z_min. fromJson
 * fills three nullable locals while scanning keys, then requires every one of them when
 * constructing. toJson writes the three keys back in the same order. Both directions share one
 * String adapter and one Int adapter.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class TilesetZoomLevelResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TilesetZoomLevelResponse>() {
  public override fun fromJson(reader: JsonReader): TilesetZoomLevelResponse {
    var tileset: String? = null
    var zMax: Int? = null
    var zMin: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is id; a JSON null for any of these keys throws at once, naming both the
        // property and its JSON key.
        0 -> tileset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tileset", "id", reader)
        1 -> zMax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zMax", "z_max", reader)
        2 -> zMin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zMin", "z_min", reader)
        -1 -> {
          // For example, {"id":"a","z_max":14,"z_min":2,"x":1} skips x and yields tileset a with
          // zoom 2 to 14.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No ordering between zMin and zMax is checked; values are kept exactly as read.
    return TilesetZoomLevelResponse(
      tileset = tileset ?: throw Util.missingProperty("tileset", "id", reader),
      zMax = zMax ?: throw Util.missingProperty("zMax", "z_max", reader),
      zMin = zMin ?: throw Util.missingProperty("zMin", "z_min", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TilesetZoomLevelResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.tileset)
    writer.name("z_max")
    intAdapter.toJson(writer, value_.zMax)
    writer.name("z_min")
    intAdapter.toJson(writer, value_.zMin)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TilesetZoomLevelResponse").append(')')
  }

  /**
   * The order here defines indices 0, 1 and 2 used by fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "z_max",
      "z_min"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tileset")

  /**
   * This single adapter serves both zMax and zMin, although only zMax is passed as its name.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "zMax")
}
