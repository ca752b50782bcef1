/*
 * Converts MountainProjectDiscoverResponse to and from a JSON object with a single areas key. The
 * list is handled by a Moshi adapter for List<MountainProjectChildrenResponse>, requested once at
 * construction. That adapter is built from a parameterized type, and it also converts each
 * element, so this class only opens and closes the object and routes the one key.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MountainProjectDiscoverResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MountainProjectDiscoverResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "areas"
    )

    /**
     * Types.newParameterizedType keeps the element type for Moshi, whereas a plain
     * List::class.java would lose it to erasure.
     */
    private val nullableListOfMountainProjectChildrenResponseAdapter:
            JsonAdapter<List<MountainProjectChildrenResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MountainProjectChildrenResponse::class.java), emptySet(), "areas")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("MountainProjectDiscoverResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MountainProjectDiscoverResponse {
        // No null check follows, so a missing areas key and an explicit null both leave areas
        // null, and neither one is an error.
        var areas: List<MountainProjectChildrenResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    areas = nullableListOfMountainProjectChildrenResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MountainProjectDiscoverResponse(
            areas = areas,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MountainProjectDiscoverResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("areas")
        nullableListOfMountainProjectChildrenResponseAdapter.toJson(writer, value_.areas)
        writer.endObject()
    }
}
