/*
 * Converts MountainProjectApproachResponse to and from a JSON object. fromJson reads the keys in
 * one pass, matches each against the options table and stores values in nullable locals. It builds
 * the data class only after endObject, so missing required keys are found at the end. toJson
 * writes the same six keys in a fixed order.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.galrotra.common.geometry.ONXGeometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for `MountainProjectApproachResponse`.
 */
class MountainProjectApproachResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MountainProjectApproachResponse>() {

    /**
     * The list order sets the indexes that fromJson's when matches; for example, "url" yields 2,
     * so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "url",
        "description",
        "coordinates",
        "submitted_by",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableONXPointAdapter: JsonAdapter<ONXGeometry.ONXPoint?> =
        moshi.adapter(ONXGeometry.ONXPoint::class.java, emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): MountainProjectApproachResponse {
        reader.beginObject()
        // Locals start as null, so after the loop a null means the key never appeared; a repeated
        // key overwrites the earlier value, so the last one wins.
        var id: Long? = null
        var title: String? = null
        var url: String? = null
        var description: String? = null
        var coordinates: ONXGeometry.ONXPoint? = null
        var submittedBy: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, which keeps the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null value fails here with unexpectedNull,
                // while an absent key fails later with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                // An explicit null and a missing key both leave coordinates as null.
                4 -> coordinates = nullableONXPointAdapter.fromJson(reader)

                5 -> submittedBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submittedBy", "submitted_by", reader)
            }
        }
        reader.endObject()

        // Required fields are checked in argument order, so if both id and url are missing, the
        // error names id.
        return MountainProjectApproachResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            coordinates = coordinates,
            submittedBy = submittedBy ?: throw Util.missingProperty("submittedBy", "submitted_by", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MountainProjectApproachResponse?) {
        if (value_ == null) {
            // A null value is rejected, so this adapter must be wrapped with nullSafe() to write
            // nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value_.id)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("url"); stringAdapter.toJson(writer, value_.url)
        writer.name("description"); stringAdapter.toJson(writer, value_.description)
        writer.name("coordinates"); nullableONXPointAdapter.toJson(writer, value_.coordinates)
        writer.name("submitted_by"); stringAdapter.toJson(writer, value_.submittedBy)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"MountainProjectApproachResponse"})"
}
