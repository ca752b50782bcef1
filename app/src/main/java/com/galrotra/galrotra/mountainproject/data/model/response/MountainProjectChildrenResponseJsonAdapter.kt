/*
 * Reads and writes MountainProjectChildrenResponse as a JSON object keyed in snake_case, using one
 * adapter per property type taken from the given Moshi. In fromJson, the last value wins when a
 * key repeats, unknown keys are skipped, and id and title are checked only after the object ends.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MountainProjectChildrenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MountainProjectChildrenResponse>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson: 0 id, 1 title, 2 route_type_counts, 3 child_areas_count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "route_type_counts",
        "child_areas_count"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The value type is the boxed Integer, matching Map<String, Int> as Java sees it. A JSON null
     * and an absent key both leave routeTypeCounts null.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Int::class.javaObjectType), emptySet(), "routeTypeCounts")

    /**
     * The boxed Int lets a JSON null, like an absent key, leave childAreasCount null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "childAreasCount")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("MountainProjectChildrenResponse").append(')')
    }

    /**
     * The nullable locals record which keys were seen. An id or title holding JSON null throws at
     * once; a missing one throws only after endObject.
     */
    override fun fromJson(reader: JsonReader): MountainProjectChildrenResponse {
        var id: Long? = null
        var title: String? = null
        var routeTypeCounts: Map<String, Int>? = null
        var childAreasCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; the name and its whole value, nested or not,
            // are skipped.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                2 -> routeTypeCounts = nullableMapOfStringIntAdapter.fromJson(reader)
                3 -> childAreasCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":5,"title":"Crag"} gives id 5, title Crag and both counts null, while
        // {"title":"Crag"} throws missingProperty for id.
        return MountainProjectChildrenResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            routeTypeCounts = routeTypeCounts,
            childAreasCount = childAreasCount,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MountainProjectChildrenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the options order, under their JSON names rather than the Kotlin
        // property names.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("route_type_counts")
        nullableMapOfStringIntAdapter.toJson(writer, value_.routeTypeCounts)
        writer.name("child_areas_count")
        nullableIntAdapter.toJson(writer, value_.childAreasCount)
        writer.endObject()
    }
}
