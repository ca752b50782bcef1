/*
 * Reads and writes OfflineMapsDetailZoomLevelResponse as a JSON object with keys max_area and
 * tilesets. fromJson collects each recognised value into a nullable local and constructs the
 * result only when both are set. toJson emits both keys in that order and rejects a null value
 * rather than writing JSON null.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class OfflineMapsDetailZoomLevelResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OfflineMapsDetailZoomLevelResponse>() {
  public override fun fromJson(reader: JsonReader): OfflineMapsDetailZoomLevelResponse {
    var maxAreaKms: Float? = null
    var tilesets: List<TilesetZoomLevelResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is max_area and 1 is tilesets, following options; explicit null for either key
        // throws immediately instead of counting as absent.
        0 -> maxAreaKms = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxAreaKms", "max_area", reader)
        1 -> tilesets = listOfTilesetZoomLevelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tilesets", "tilesets", reader)
        -1 -> {
          // For example, a detail_level key sent with this shape is unknown here, so it is dropped
          // along with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OfflineMapsDetailZoomLevelResponse(
      maxAreaKms = maxAreaKms ?: throw Util.missingProperty("maxAreaKms", "max_area", reader),
      tilesets = tilesets ?: throw Util.missingProperty("tilesets", "tilesets", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OfflineMapsDetailZoomLevelResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_area")
    floatAdapter.toJson(writer, value_.maxAreaKms)
    writer.name("tilesets")
    listOfTilesetZoomLevelResponseAdapter.toJson(writer, value_.tilesets)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("OfflineMapsDetailZoomLevelResponse").append(')')
  }

  /**
   * These names must stay in step with the branch indices used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "max_area",
      "tilesets"
  )

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "maxAreaKms")

  private val listOfTilesetZoomLevelResponseAdapter: JsonAdapter<List<TilesetZoomLevelResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TilesetZoomLevelResponse::class.java),
      emptySet(), "tilesets")
}
