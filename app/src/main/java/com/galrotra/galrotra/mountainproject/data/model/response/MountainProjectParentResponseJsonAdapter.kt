/*
 * Converts MountainProjectParentResponse to and from a JSON object with the keys id, name and
 * coordinates. id and name must be present and non-null, while coordinates may be null or absent.
 * fromJson records in a bitmask whether coordinates appeared. It then calls either the primary
 * constructor or the default-arguments constructor, so that an absent key receives the Kotlin
 * default. That second constructor is found by reflection once and cached in constructorRef.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.galrotra.common.geometry.ONXGeometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MountainProjectParentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MountainProjectParentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "coordinates"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableONXPointAdapter: JsonAdapter<ONXGeometry.ONXPoint?> =
        moshi.adapter(ONXGeometry.ONXPoint::class.java, emptySet(), "coordinates")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("MountainProjectParentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MountainProjectParentResponse {
        var id: Long? = null
        var name: String? = null
        var coordinates: ONXGeometry.ONXPoint? = null
        // All bits set means every parameter would use its default; bit 2 stands for coordinates,
        // the third constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    coordinates = nullableONXPointAdapter.fromJson(reader)
                    // -5 is ~4, so this clears bit 2: -1 (…11111111) and -5 (…11111011) gives -5.
                    // That marks coordinates as supplied even when its JSON value was null.
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only coordinates has a default, so -5 means every argument was supplied and the primary
        // constructor is enough; -1 means coordinates was absent.
        return if (mask0 == -5) {
            MountainProjectParentResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                coordinates = coordinates,
            )
        } else {
            // The extra Int is the mask, in which a set bit tells Kotlin to use that parameter's
            // default. The marker parameter identifies this constructor. With bit 2 set, the
            // passed coordinates value is ignored.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MountainProjectParentResponse> =
                this.constructorRef ?:
                    MountainProjectParentResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            String::class.java, ONXGeometry.ONXPoint::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are evaluated in order, so a missing id throws before name is checked and
            // no instance is created.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                coordinates,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MountainProjectParentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("coordinates")
        nullableONXPointAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }

    /**
     * Volatile makes the cached constructor visible to other threads. Racing first calls may each
     * look it up, and later calls reuse whichever one was stored.
     */
    @Volatile
    private var constructorRef: Constructor<MountainProjectParentResponse>? = null
}
