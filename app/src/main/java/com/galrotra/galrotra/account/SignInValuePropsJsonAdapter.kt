/*
 * Converts SignInValueProps to and from JSON with Moshi, using one field adapter per type that is
 * fetched from the Moshi instance once, at construction. fromJson matches keys against options and
 * records in a bitmask whether createAccountCTA appeared. It then calls either the plain
 * constructor or a reflectively found constructor that fills defaults, cached in constructorRef.
 * toJson always writes the three keys in a fixed order.
 */
package com.galrotra.galrotra.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SignInValuePropsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignInValueProps>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches 0, 1
     * and 2 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "addFriction",
        "createAccountCTA")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
        "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        setOf(), "addFriction")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "createAccountCTA")

    @Volatile
    private var constructorRef: Constructor<SignInValueProps>? = null

    /**
     * Capacity 38 is the exact output length: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SignInValueProps").append(')')
    }

    override fun fromJson(reader: JsonReader): SignInValueProps {
        var list: List<String>? = null
        var addFriction: Boolean? = null
        var createAccountCTA: String? = null
        // Starts with every bit set; bit 2 still being set means createAccountCTA was absent and
        // must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for list or addFriction throws here, while an absent key
                // is caught only after the loop.
                0 -> list = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                1 -> addFriction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addFriction", "addFriction", reader)
                2 -> {
                    createAccountCTA = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), so -1 becomes 0xfffffffb (-5), even when the value
                    // read is null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals -5 only when createAccountCTA was present, so the ordinary constructor
        // can take all three values directly.
        return if (mask0 == 0xfffffffb.toInt()) {
            SignInValueProps(
                list = list ?: throw Util.missingProperty("list", "list", reader),
                addFriction = addFriction ?: throw Util.missingProperty("addFriction",
                        "addFriction", reader),
                createAccountCTA = createAccountCTA
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<SignInValueProps> = localConstructorRef ?:
                SignInValueProps::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask tells the constructor which parameters to default, and the final
            // null fills the marker parameter.
            constructor.newInstance(
                list ?: throw Util.missingProperty("list", "list", reader),
                addFriction ?: throw Util.missingProperty("addFriction", "addFriction", reader),
                createAccountCTA,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws rather than writing JSON null; wrapping the adapter with nullSafe handles
     * that case.
     */
    override fun toJson(writer: JsonWriter, value_: SignInValueProps?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfStringAdapter.toJson(writer, value_.list)
        writer.name("addFriction")
        booleanAdapter.toJson(writer, value_.addFriction)
        writer.name("createAccountCTA")
        nullableStringAdapter.toJson(writer, value_.createAccountCTA)
        writer.endObject()
    }
}
