/*
 * Converts between JSON objects and OfflineMapDetailResponse using Moshi's streaming reader and
 * writer. fromJson matches each key to an index through options and hands the value to that
 * field's adapter. It builds the object only after the closing brace, and only if all three
 * properties were seen. toJson writes the same three keys in a fixed order: detail_level,
 * max_area, tilesets.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class OfflineMapDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OfflineMapDetailResponse>() {
  public override fun fromJson(reader: JsonReader): OfflineMapDetailResponse {
    var detailLevel: String? = null
    var maxAreaKMs: Float? = null
    var tilesets: List<TilesetZoomLevelResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a JSON null fails here at once, while an absent key fails later when
        // the object is built; a repeated key simply overwrites the earlier value, so the last one
        // wins.
        0 -> detailLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailLevel", "detail_level", reader)
        1 -> maxAreaKMs = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxAreaKMs", "max_area", reader)
        2 -> tilesets = listOfTilesetZoomLevelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tilesets", "tilesets", reader)
        -1 -> {
          // Unknown keys, where selectName returns -1, are skipped together with their whole
          // value, so extra fields are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing property throws in argument order, so an object lacking both max_area and
    // tilesets reports only maxAreaKMs.
    return OfflineMapDetailResponse(
      detailLevel = detailLevel ?: throw Util.missingProperty("detailLevel", "detail_level", reader),
      maxAreaKMs = maxAreaKMs ?: throw Util.missingProperty("maxAreaKMs", "max_area", reader),
      tilesets = tilesets ?: throw Util.missingProperty("tilesets", "tilesets", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OfflineMapDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail_level")
    stringAdapter.toJson(writer, value_.detailLevel)
    writer.name("max_area")
    floatAdapter.toJson(writer, value_.maxAreaKMs)
    writer.name("tilesets")
    listOfTilesetZoomLevelResponseAdapter.toJson(writer, value_.tilesets)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OfflineMapDetailResponse").append(')')
  }

  /**
   * The order of these names fixes the indices 0, 1 and 2 that fromJson's when branches rely on,
   * so reordering one means reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "detail_level",
      "max_area",
      "tilesets"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "detailLevel")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "maxAreaKMs")

  private val listOfTilesetZoomLevelResponseAdapter: JsonAdapter<List<TilesetZoomLevelResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TilesetZoomLevelResponse::class.java),
      emptySet(), "tilesets")
}
