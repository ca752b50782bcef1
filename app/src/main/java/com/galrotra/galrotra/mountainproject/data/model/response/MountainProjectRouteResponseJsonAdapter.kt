/*
 * Converts a MountainProjectRouteResponse to and from a JSON object with seventeen keys, several
 * named differently from the Kotlin properties (package_id, height_feet, access_notes, thumbnail,
 * first_ascent, submitted_by). The constructor asks the Moshi instance once for each value
 * adapter, and both directions reuse them, so one adapter serves every field of the same type.
 * Reading matches each key against a prebuilt options table, keeps each value in a nullable local,
 * and builds the object only after the closing brace, when every key must have been seen. Writing
 * emits all seventeen keys in a fixed order.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MountainProjectRouteResponseJsonAdapter(

    moshi: Moshi

) : JsonAdapter<MountainProjectRouteResponse>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered by that position, so reordering or inserting a key here means renumbering those
     * branches; for example "pitches" is at index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "parent",
        "package_id", "url", "difficulty", "pitches", "height_feet", "types", "summary", "sections",
        "access_notes", "rating", "popularity", "thumbnail", "first_ascent", "submitted_by")


    /**
     * Shared by id and package_id, both read and written as primitive longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "id")


    /**
     * One string adapter covers seven fields: title, url, difficulty, summary, thumbnail,
     * first_ascent and submitted_by.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")


    /**
     * The nested parent object is read and written through Moshi's adapter for
     * MountainProjectParentResponse.
     */
    private val mountainProjectParentResponseAdapter: JsonAdapter<MountainProjectParentResponse> =
        moshi.adapter(MountainProjectParentResponse::class.java, emptySet(), "parent")


    /**
     * Shared by pitches and height_feet, both held as Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "pitches")


    /**
     * The parameterized List<String> type lets Moshi build a list adapter whose elements go
     * through its String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "types")


    /**
     * Used for both sections and access_notes, each a JSON array of title/html objects.
     */
    private val listOfMountainProjectTitleHtmlResponseAdapter: JsonAdapter<List<MountainProjectTitleHtmlResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MountainProjectTitleHtmlResponse::class.java), emptySet(), "sections")


    /**
     * rating is kept as a Float, while popularity below uses a Double.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
        emptySet(), "rating")


    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "popularity")

    override fun toString(): String {
        // 50 is only the starting capacity of the builder; the text can grow past it.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("MountainProjectRouteResponse").append(')')
        }
    }

    @Suppress("UNCHECKED_CAST", "ThrowableNotThrown")
    override fun fromJson(reader: JsonReader): MountainProjectRouteResponse {
        // Each local stays null until its key is read, so null after the loop means the key was
        // absent; if a key appears twice, the later value overwrites the earlier one.
        var id: Long? = null
        var title: String? = null
        var parent: MountainProjectParentResponse? = null
        var packageId: Long? = null
        var url: String? = null
        var difficulty: String? = null
        var pitches: Int? = null
        var heightInFeet: Int? = null
        var types: List<String>? = null
        var summary: String? = null
        var sections: List<MountainProjectTitleHtmlResponse>? = null
        var accessNotes: List<MountainProjectTitleHtmlResponse>? = null
        var rating: Float? = null
        var popularity: Double? = null
        var thumbnailUrl: String? = null
        var firstAscent: String? = null
        var submittedBy: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key in options, or -1 for any other name.
            when (reader.selectName(options)) {
                // A key present with a JSON null value fails here through unexpectedNull, which is
                // separate from a key that never appears, caught after the loop.
                0 -> id =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> parent = mountainProjectParentResponseAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("parent", "parent", reader)
                3 -> packageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageId", "package_id", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                5 -> difficulty = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "difficulty", "difficulty", reader)
                6 -> pitches = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pitches",
                    "pitches", reader)
                7 -> heightInFeet =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heightInFeet",
                        "height_feet", reader)
                // The first argument is "types_", not "types", so error messages for this field
                // carry that name.
                8 -> types =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_",
                        "types", reader)
                9 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
                    "summary", reader)
                10 -> sections = listOfMountainProjectTitleHtmlResponseAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("sections", "sections", reader)
                11 -> accessNotes = listOfMountainProjectTitleHtmlResponseAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("accessNotes", "access_notes", reader)
                12 -> rating = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
                    "rating", reader)
                13 -> popularity = doubleAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("popularity", "popularity", reader)
                14 -> thumbnailUrl = stringAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnail", reader)
                15 -> firstAscent = stringAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("firstAscent", "first_ascent", reader)
                16 -> submittedBy = stringAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("submittedBy", "submitted_by", reader)
                -1 -> {
                    // For an unknown key both the name and its value must be skipped; skipping
                    // only the name would leave the value to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order and the first one throws, so an object
        // lacking both "url" and "rating" reports only "url".
        return MountainProjectRouteResponse(id = id ?: throw Util.missingProperty("id", "id",
            reader), title = title ?: throw Util.missingProperty("title", "title", reader),
            parent = parent ?: throw Util.missingProperty("parent", "parent", reader),
            packageId = packageId ?: throw Util.missingProperty("packageId", "package_id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            difficulty = difficulty ?: throw Util.missingProperty("difficulty", "difficulty",
                reader),
            pitches = pitches ?: throw Util.missingProperty("pitches", "pitches", reader),
            heightInFeet = heightInFeet ?: throw Util.missingProperty("heightInFeet",
                "height_feet", reader),
            types = types ?: throw Util.missingProperty("types_", "types", reader),
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
            accessNotes = accessNotes ?: throw Util.missingProperty("accessNotes", "access_notes",
                reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            popularity = popularity ?: throw Util.missingProperty("popularity", "popularity",
                reader),
            thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnail",
                reader),
            firstAscent = firstAscent ?: throw Util.missingProperty("firstAscent", "first_ascent",
                reader),
            submittedBy = submittedBy ?: throw Util.missingProperty("submittedBy", "submitted_by",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: MountainProjectRouteResponse?) {
        // A null value cannot be written; callers that need JSON null use the nullSafe wrapper the
        // message points to.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, and all seventeen are always
        // written, so the output carries every key fromJson requires.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("parent")
        mountainProjectParentResponseAdapter.toJson(writer, value_.parent)
        writer.name("package_id")
        longAdapter.toJson(writer, value_.packageId)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("difficulty")
        stringAdapter.toJson(writer, value_.difficulty)
        writer.name("pitches")
        intAdapter.toJson(writer, value_.pitches)
        writer.name("height_feet")
        intAdapter.toJson(writer, value_.heightInFeet)
        writer.name("types")
        listOfStringAdapter.toJson(writer, value_.types)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("sections")
        listOfMountainProjectTitleHtmlResponseAdapter.toJson(writer, value_.sections)
        writer.name("access_notes")
        listOfMountainProjectTitleHtmlResponseAdapter.toJson(writer, value_.accessNotes)
        writer.name("rating")
        floatAdapter.toJson(writer, value_.rating)
        writer.name("popularity")
        doubleAdapter.toJson(writer, value_.popularity)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("first_ascent")
        stringAdapter.toJson(writer, value_.firstAscent)
        writer.name("submitted_by")
        stringAdapter.toJson(writer, value_.submittedBy)
        writer.endObject()
    }
}
