/*
 * Reads and writes MountainProjectCommentResponse as a JSON object with the keys id, likes,
 * message, author and created. The per-type adapters are obtained once from Moshi at construction
 * and reused on every call. One Long adapter serves both id and created, and the nested author
 * object goes to whatever adapter Moshi resolves for MountainProjectAuthorResponse. fromJson
 * matches keys against a prebuilt option table, while toJson writes the same five keys in a fixed
 * order.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MountainProjectCommentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MountainProjectCommentResponse>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so
     * reordering them means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "likes",
        "message",
        "author",
        "created"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "likes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val mountainProjectAuthorResponseAdapter: JsonAdapter<MountainProjectAuthorResponse> =
        moshi.adapter(MountainProjectAuthorResponse::class.java, emptySet(), "author")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MountainProjectCommentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MountainProjectCommentResponse {
        // Every field starts as null, so after the loop a null means its key never appeared; a
        // repeated key just overwrites the earlier value.
        var id: Long? = null
        var likes: Int? = null
        var message: String? = null
        var author: MountainProjectAuthorResponse? = null
        var created: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // which is a different error from the missingProperty raised later for an
                    // absent key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes",
                            reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                            reader)
                }
                3 -> {
                    author = mountainProjectAuthorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
                }

                4 -> {
                    created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the reader is left at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is consumed, and the first
        // absent one in argument order raises missingProperty.
        return MountainProjectCommentResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            author = author ?: throw Util.missingProperty("author", "author", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MountainProjectCommentResponse?) {
        // This adapter handles only non-null values; a nullable position needs the nullSafe()
        // wrapper instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("likes")
        intAdapter.toJson(writer, value_.likes)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("author")
        mountainProjectAuthorResponseAdapter.toJson(writer, value_.author)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.endObject()
    }
}
