/*
 * Reads and writes a MountainProjectTitleHtmlResponse as a JSON object with keys title and html,
 * using one string adapter for both. Reading skips unknown keys, rejects an explicit null for
 * either key, and builds the object only once both were seen; writing always emits both keys.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MountainProjectTitleHtmlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MountainProjectTitleHtmlResponse>() {
    /**
     * Index 0 is title and 1 is html, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "html")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MountainProjectTitleHtmlResponse)"
    }

    override fun fromJson(reader: JsonReader): MountainProjectTitleHtmlResponse {
        var title: String? = null
        var html: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty; when both are absent, title is reported first.
        return MountainProjectTitleHtmlResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            html = html ?: throw Util.missingProperty("html", "html", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MountainProjectTitleHtmlResponse?) {
        // Null cannot be written directly; nullSafe is needed for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.endObject()
    }
}
