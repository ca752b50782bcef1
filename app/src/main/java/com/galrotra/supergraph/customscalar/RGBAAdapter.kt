/*
 * Converts a color custom scalar between a JSON string and RGBAColor using RGBAColor's hex string
 * parse and format methods. If either method returns null, it throws IllegalStateException instead
 * of producing a value.
 */
package com.galrotra.supergraph.customscalar

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.common.color.RGBAColor

val rgbaAdapter = object : Adapter<RGBAColor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RGBAColor {
        val stringColor = reader.nextString()

        // The string that failed to parse is included in the message.
        return RGBAColor.parseRGBHexString(stringColor) ?: throw IllegalStateException("unsupported color format in rgbaAdapter $stringColor")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RGBAColor) {
        writer.value(value.toRGBHexString() ?: throw IllegalStateException("unsupported color: $value"))
    }
}
