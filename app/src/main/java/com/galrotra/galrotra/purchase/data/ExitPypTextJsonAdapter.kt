/*
 * Reads and writes ExitPypText as a JSON object with the single key exit_text. fromJson loops over
 * the object's names and keeps only the matching one, whose value a delegate nullable-string
 * adapter decodes. toJson writes that same key with the text, or with null when there is none.
 */
package com.galrotra.galrotra.purchase.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExitPypTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExitPypText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exit_text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),"exitText")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ExitPypText").append(')')
    }

    override fun fromJson(reader: JsonReader): ExitPypText {
        var exitText: String? = null
        reader.beginObject()
        selectName@ while(reader.hasNext()) {
            // Index 0 is exit_text in the options table, and -1 marks an unmatched key, which is
            // skipped together with its value.
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // With no exit_text key the text stays null, and with duplicates the last one
                // wins.
                0 -> exitText = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ExitPypText(
            exitText = exitText
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExitPypText?) {
        if (value_ == null) {
            // Callers must wrap this adapter with nullSafe() to write a null object as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exit_text")
        nullableStringAdapter.toJson(writer, value_.exitText)
        writer.endObject()
    }
}
