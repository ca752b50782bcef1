package com.galrotra.galrotra.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Reads and writes VideoSignInData as JSON through Moshi and delegates each field to a type
 * adapter that is resolved once, when the object is built. fromJson collects the fields, notes in
 * mask0 whether createAccountCTA was seen, and then picks either the direct constructor or a
 * cached reflective constructor that applies the default. toJson writes videoUrl, addFriction and
 * createAccountCTA in that order.
 */
class VideoSignInDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoSignInData>() {
    /**
     * selectName returns the position of the matched name here, so the branch numbers in fromJson
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoUrl", "addFriction",
        "createAccountCTA")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "videoUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        setOf(), "addFriction")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "createAccountCTA")

    @Volatile
    private var constructorRef: Constructor<VideoSignInData>? = null

    /**
     * 37 is the exact length: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VideoSignInData").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoSignInData {
        var videoUrl: String? = null
        var addFriction: Boolean? = null
        var createAccountCTA: String? = null
        // All bits start set; bit 2 stays set unless the createAccountCTA key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present videoUrl or addFriction with a JSON null value throws unexpectedNull;
                // a missing key fails later with missingProperty.
                0 -> videoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoUrl", "videoUrl", reader)
                1 -> addFriction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addFriction", "addFriction", reader)
                2 -> {
                    createAccountCTA = nullableStringAdapter.fromJson(reader)
                    // -1 and 0xfffffffb give -5, marking createAccountCTA as supplied, even when
                    // its value was null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With every defaultable field supplied, no reflection is needed.
        return if (mask0 == 0xfffffffb.toInt()) {
            VideoSignInData(
                videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
                addFriction = addFriction ?: throw Util.missingProperty("addFriction",
                        "addFriction", reader),
                createAccountCTA = createAccountCTA
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<VideoSignInData> = localConstructorRef ?:
                VideoSignInData::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 2 of mask0 makes the constructor use the declared default null for
            // createAccountCTA; the last argument fills the marker slot.
            constructor.newInstance(
                videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
                addFriction ?: throw Util.missingProperty("addFriction", "addFriction", reader),
                createAccountCTA,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VideoSignInData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value_.videoUrl)
        writer.name("addFriction")
        booleanAdapter.toJson(writer, value_.addFriction)
        writer.name("createAccountCTA")
        nullableStringAdapter.toJson(writer, value_.createAccountCTA)
        writer.endObject()
    }
}
