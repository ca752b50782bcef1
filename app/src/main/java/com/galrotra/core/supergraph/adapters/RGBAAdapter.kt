package com.galrotra.core.supergraph.adapters

import android.graphics.Color
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.galrotra.common.RGBAColor

/**
 * The RGBA scalar: a colour as a hex string, "#RRGGBB" or "#AARRGGBB", as RGBAColor. A string of
 * another form throws.
 */
val rgbaAdapter: Adapter<RGBAColor> = object : Adapter<RGBAColor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RGBAColor =
        RGBAColor(Color.parseColor(reader.nextString()))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RGBAColor) {
        writer.value(value.toMapboxLiteral())
    }
}
