/*
 * Converts between JSON objects and MountainProjectAreaResponse values with Moshi. Each delegate
 * adapter is obtained once from the Moshi instance at construction and reused for every read and
 * write. fromJson walks the object's keys, maps each one to a branch by its position in the
 * options table, decodes the value with its delegate, and builds the response only after the
 * object is closed. toJson writes the same nineteen keys back in a fixed order through the same
 * delegates. When reading, every key except coordinates must be present and non-null.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.galrotra.common.geometry.ONXGeometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MountainProjectAreaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MountainProjectAreaResponse>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, and the when
     * branches in fromJson are keyed by those indices, so inserting or reordering a name here
     * shifts every branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "parent",
            "package_id",
            "breadcrumbs",
            "is_leaf",
            "url",
            "coordinates",
            "radius",
            "summary",
            "sections",
            "access_notes",
            "thumbnail",
            "rating",
            "popularity",
            "depth",
            "submitted_by",
            "route_type_counts",
            "children",
        )

    /**
     * Shared by id and package_id; the third argument is only a label Moshi uses in its error
     * messages, not the JSON key that is read.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    /**
     * One string adapter serves title, breadcrumbs, url, summary, thumbnail and submitted_by.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    private val mountainProjectParentResponseAdapter: JsonAdapter<MountainProjectParentResponse> =
        moshi.adapter(
            MountainProjectParentResponse::class.java,
            emptySet(),
            "parent",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isLeaf",
        )

    /**
     * Typed as nullable because coordinates is the only field stored without a null check, so a
     * JSON null or an absent key leaves it null.
     */
    private val nullableONXPointAdapter: JsonAdapter<ONXGeometry.ONXPoint?> =
        moshi.adapter(
            ONXGeometry.ONXPoint::class.java,
            emptySet(),
            "coordinates",
        )

    /**
     * Shared by radius and depth.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "radius",
        )

    /**
     * Used for both sections and access_notes, which have the same element type.
     */
    private val listOfMountainProjectTitleHtmlResponseAdapter: JsonAdapter<List<MountainProjectTitleHtmlResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MountainProjectTitleHtmlResponse::class.java,
            ),
            emptySet(),
            "sections",
        )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType,
            emptySet(),
            "rating",
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "popularity",
        )

    /**
     * The boxed Int class is used because a generic type argument cannot be a primitive, so a
     * primitive int token cannot parameterize Map.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "routeTypeCounts",
        )

    private val listOfMountainProjectChildrenResponseAdapter: JsonAdapter<List<MountainProjectChildrenResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MountainProjectChildrenResponse::class.java,
            ),
            emptySet(),
            "children",
        )

    override fun toString(): String {
        // The capacity 49 is exactly the length of the built text (21 + 27 + 1 characters), so the
        // builder never has to grow.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("MountainProjectAreaResponse").append(')')
        }
    }

    /**
     * Every local starts null, so after the loop a null means the key never appeared. This lets an
     * explicit JSON null be reported inside the loop through unexpectedNull, and an absent key be
     * reported at construction through missingProperty.
     */
    override fun fromJson(reader: JsonReader): MountainProjectAreaResponse {
        var id: Long? = null
        var title: String? = null
        var parent: MountainProjectParentResponse? = null
        var packageId: Long? = null
        var breadcrumbs: String? = null
        var isLeaf: Boolean? = null
        var url: String? = null
        var coordinates: ONXGeometry.ONXPoint? = null
        var radius: Int? = null
        var summary: String? = null
        var sections: List<MountainProjectTitleHtmlResponse>? = null
        var accessNotes: List<MountainProjectTitleHtmlResponse>? = null
        var thumbnailUrl: String? = null
        var rating: Float? = null
        var popularity: Double? = null
        var depth: Int? = null
        var submittedBy: String? = null
        var routeTypeCounts: Map<String, Int>? = null
        var children: List<MountainProjectChildrenResponse>? = null
        reader.beginObject()
        // Keys may arrive in any order. Duplicates are not rejected: a later value simply
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> parent = mountainProjectParentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent", "parent", reader)
                // Each error names both the Kotlin property and the JSON key, here packageId and
                // package_id, because the two spellings differ.
                3 -> packageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageId", "package_id", reader)
                4 -> breadcrumbs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breadcrumbs", "breadcrumbs", reader)
                5 -> isLeaf = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLeaf", "is_leaf", reader)
                6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // No null check, so a JSON null is accepted and stored as null.
                7 -> coordinates = nullableONXPointAdapter.fromJson(reader)
                8 -> radius = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius", reader)
                9 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
                10 -> sections = listOfMountainProjectTitleHtmlResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "sections", reader)
                11 -> accessNotes = listOfMountainProjectTitleHtmlResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessNotes", "access_notes", reader)
                12 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnail", reader)
                13 -> rating = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                14 -> popularity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popularity", "popularity", reader)
                15 -> depth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depth", "depth", reader)
                16 -> submittedBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submittedBy", "submitted_by", reader)
                17 -> routeTypeCounts = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routeTypeCounts", "route_type_counts", reader)
                18 -> children = listOfMountainProjectChildrenResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                -1 -> {
                    // On -1, selectName has not consumed the name, so the name must be skipped
                    // before the value. Unknown keys are therefore dropped silently.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required field is checked, so a missing-field error is
        // raised only after the whole object has been consumed.
        reader.endObject()
        // A required local that is still null here means its key never appeared. coordinates is
        // passed through as is, so an object without that key yields a response with null
        // coordinates.
        return MountainProjectAreaResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            parent = parent ?: throw Util.missingProperty("parent", "parent", reader),
            packageId = packageId ?: throw Util.missingProperty("packageId", "package_id", reader),
            breadcrumbs = breadcrumbs ?: throw Util.missingProperty("breadcrumbs", "breadcrumbs", reader),
            isLeaf = isLeaf ?: throw Util.missingProperty("isLeaf", "is_leaf", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            coordinates = coordinates,
            radius = radius ?: throw Util.missingProperty("radius", "radius", reader),
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
            accessNotes = accessNotes ?: throw Util.missingProperty("accessNotes", "access_notes", reader),
            thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnail", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            popularity = popularity ?: throw Util.missingProperty("popularity", "popularity", reader),
            depth = depth ?: throw Util.missingProperty("depth", "depth", reader),
            submittedBy = submittedBy ?: throw Util.missingProperty("submittedBy", "submitted_by", reader),
            routeTypeCounts = routeTypeCounts ?: throw Util.missingProperty("routeTypeCounts", "route_type_counts", reader),
            children = children ?: throw Util.missingProperty("children", "children", reader),
        )
    }

    /**
     * Writes the keys in the same order and spelling as the options table, so output read back
     * through fromJson round-trips. coordinates is handed to its adapter even when it is null;
     * whether that null pair is kept depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: MountainProjectAreaResponse?,
    ) {
        // A null top-level response is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call must be followed by exactly one value write, or the writer's state goes
        // out of step for the next key.
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("parent")
        mountainProjectParentResponseAdapter.toJson(writer, value.parent)
        // The JSON spelling is used here, not the Kotlin property name, matching what fromJson
        // expects.
        writer.name("package_id")
        longAdapter.toJson(writer, value.packageId)
        writer.name("breadcrumbs")
        stringAdapter.toJson(writer, value.breadcrumbs)
        writer.name("is_leaf")
        booleanAdapter.toJson(writer, value.isLeaf)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("coordinates")
        nullableONXPointAdapter.toJson(writer, value.coordinates)
        writer.name("radius")
        intAdapter.toJson(writer, value.radius)
        writer.name("summary")
        stringAdapter.toJson(writer, value.summary)
        writer.name("sections")
        listOfMountainProjectTitleHtmlResponseAdapter.toJson(writer, value.sections)
        writer.name("access_notes")
        listOfMountainProjectTitleHtmlResponseAdapter.toJson(writer, value.accessNotes)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("rating")
        floatAdapter.toJson(writer, value.rating)
        writer.name("popularity")
        doubleAdapter.toJson(writer, value.popularity)
        writer.name("depth")
        intAdapter.toJson(writer, value.depth)
        writer.name("submitted_by")
        stringAdapter.toJson(writer, value.submittedBy)
        writer.name("route_type_counts")
        mapOfStringIntAdapter.toJson(writer, value.routeTypeCounts)
        writer.name("children")
        listOfMountainProjectChildrenResponseAdapter.toJson(writer, value.children)
        // Closes the object opened at the top; omitting it leaves the writer inside the object.
        writer.endObject()
    }
}
