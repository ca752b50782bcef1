/*
 * Converts CompletedPurchase to and from a JSON object with the keys "type", "state" and "data".
 * fromJson reads the keys in any order into locals and skips keys it does not know. It builds the
 * object only after the closing brace, and fails if "type" or "data" never appeared. The "data"
 * value goes through the CompletedPurchaseParams adapter taken from the same Moshi instance.
 * toJson writes the three keys in a fixed order.
 */
package com.galrotra.purchase.core.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompletedPurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompletedPurchase>() {
    /**
     * The order of the names matters: selectName returns 0 for "type", 1 for "state" and 2 for
     * "data", and these match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "state", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "state")

    private val completedPurchaseParamsAdapter: JsonAdapter<CompletedPurchaseParams> =
        moshi.adapter(CompletedPurchaseParams::class.java, setOf(), "data")

    /**
     * The capacity is exact: 21 characters of prefix, 17 of the class name and 1 closing
     * parenthesis make 39.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CompletedPurchase").append(')')
    }

    override fun fromJson(reader: JsonReader): CompletedPurchase {
        var type: String? = null
        var state: String? = null
        var data: CompletedPurchaseParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its last value wins; a name that is not in options gives -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // Only "state" may be null or absent, and either way it ends up null.
                1 -> state = nullableStringAdapter.fromJson(reader)
                2 -> data = completedPurchaseParamsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data", "data", reader)
            }
        }
        reader.endObject()
        // A required key that never appeared throws here, after the whole object has been read.
        return CompletedPurchase(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            state = state,
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompletedPurchase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("state")
        // A null state is passed to the writer; whether its name appears in the output depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("data")
        completedPurchaseParamsAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
