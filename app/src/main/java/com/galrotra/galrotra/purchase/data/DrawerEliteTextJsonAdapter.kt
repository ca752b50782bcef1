/*
 * Converts DrawerEliteText to and from a JSON object with one key, menu_title. Reading walks the
 * object's names and matches each against a prebuilt options table. A matched value goes to a
 * delegate nullable-string adapter. Writing always emits the key, even when the title is null.
 */
package com.galrotra.galrotra.purchase.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrawerEliteTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrawerEliteText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("menu_title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),"menuTitle")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DrawerEliteText").append(')')
    }

    override fun fromJson(reader: JsonReader): DrawerEliteText {
        var menuTitle: String? = null
        reader.beginObject()
        selectName@ while(reader.hasNext()) {
            // selectName gives the index into options, so 0 means menu_title and -1 means any
            // other key, whose name and value are both skipped.
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated menu_title overwrites the earlier value, and an absent one leaves the
                // title null.
                0 -> menuTitle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DrawerEliteText(
            menuTitle = menuTitle
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrawerEliteText?) {
        if (value_ == null) {
            // A null object is refused here, while wrapping the adapter with nullSafe() writes
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("menu_title")
        nullableStringAdapter.toJson(writer, value_.menuTitle)
        writer.endObject()
    }
}
