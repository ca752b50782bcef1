/*
 * Reads and writes LandingScreenData.SignInValuePropsData as a JSON object through Moshi, with one
 * key per constructor parameter. fromJson accepts the keys in any order and matches each one
 * against options by position. It records in the bit mask mask0 which of the eight optional keys
 * it saw. If all eight appeared it calls the ordinary constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor, which it looks up by reflection once and keeps in
 * constructorRef. The delegate adapters come from the Moshi instance when the adapter is created,
 * and fromJson and toJson share them.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.compose.SecondarySignInOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class LandingScreenData_SignInValuePropsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LandingScreenData.SignInValuePropsData>() {
    @Volatile
    private var constructorRef: Constructor<LandingScreenData.SignInValuePropsData>? = null

    /**
     * selectName returns the position of the matched name in this list, and the when branches and
     * mask bits in fromJson are keyed to those positions. Reordering or inserting names therefore
     * means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "list",
            "addFriction",
            "primaryLandingCtaText",
            "secondaryLandingCtaText",
            "createAccountCtaText",
            "signIntoAccountCtaText",
            "hideBackgroundImage",
            "showSecondarySignInOptionsOnLandingScreen",
            "secondarySignInOptions",
        )

    /**
     * The trailing name argument only labels the property in the error Moshi raises if it finds no
     * adapter for the type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "list",
        )

    /**
     * One instance serves all three boolean keys, just as the nullable string adapter below serves
     * all four text keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "addFriction",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "primaryLandingCtaText",
        )

    private val listOfSecondarySignInOptionsAdapter: JsonAdapter<List<SecondarySignInOptions>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SecondarySignInOptions::class.java,
            ),
            emptySet(),
            "secondarySignInOptions",
        )

    override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(")
                .append("LandingScreenData.SignInValuePropsData")
            append(')')
        }

    /**
     * Unknown keys are skipped, a repeated key overwrites the earlier value, and list is the only
     * key whose absence is an error. Example: {"list":["a"],"addFriction":true} leaves mask0 at
     * 0xfffffffd, so the reflective path runs and the seven unseen parameters take their declared
     * defaults.
     */
    override fun fromJson(reader: JsonReader): LandingScreenData.SignInValuePropsData {
        var list: List<String>? = null
        // Booleans start at false rather than null because the reflective call passes them into
        // primitive boolean parameters, which cannot take null. An unseen key keeps its mask bit
        // set, so the constructor ignores this false and uses its own default.
        var addFriction: Boolean? = false
        var primaryLandingCtaText: String? = null
        var secondaryLandingCtaText: String? = null
        var createAccountCtaText: String? = null
        var signIntoAccountCtaText: String? = null
        var hideBackgroundImage: Boolean? = false
        var showSecondarySignInOptionsOnLandingScreen: Boolean? = false
        var secondarySignInOptions: List<SecondarySignInOptions>? = null
        // Bit n stands for parameter n in options order, and a set bit tells the defaults
        // constructor to use that parameter's default. Starting from -1 sets every bit, and each
        // optional key that is read clears its own bit. Bit 0 (list) is never cleared because list
        // has no default and is checked separately.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for list fails at once, while a missing list is
                    // reported only after the loop, by missingProperty.
                    list =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "list",
                                "list",
                                reader,
                            )
                }
                1 -> {
                    addFriction =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "addFriction",
                                "addFriction",
                                reader,
                            )

                    // -1 and 0xfffffffd clears only bit 1, marking addFriction as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null still clears the bit, so {"primaryLandingCtaText":null} yields
                    // null instead of the constructor's default.
                    primaryLandingCtaText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    secondaryLandingCtaText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    createAccountCtaText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    signIntoAccountCtaText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    hideBackgroundImage =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hideBackgroundImage",
                                "hideBackgroundImage",
                                reader,
                            )

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    showSecondarySignInOptionsOnLandingScreen =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "showSecondarySignInOptionsOnLandingScreen",
                                "showSecondarySignInOptionsOnLandingScreen",
                                reader,
                            )

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // Unlike the text keys, this list rejects a JSON null instead of storing it.
                    secondarySignInOptions =
                        listOfSecondarySignInOptionsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "secondarySignInOptions",
                                "secondarySignInOptions",
                                reader,
                            )

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe01 is -1 with bits 1 through 8 cleared, which is reached only when all eight
        // optional keys were read. Each cleared bit means its variable was assigned a non-null
        // value, so the !! and the cast below cannot fail.
        if (mask0 == 0xfffffe01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            return LandingScreenData.SignInValuePropsData(
                list = list ?: throw Util.missingProperty("list", "list", reader),
                addFriction = addFriction!!,
                primaryLandingCtaText = primaryLandingCtaText,
                secondaryLandingCtaText = secondaryLandingCtaText,
                createAccountCtaText = createAccountCtaText,
                signIntoAccountCtaText = signIntoAccountCtaText,
                hideBackgroundImage = hideBackgroundImage!!,
                showSecondarySignInOptionsOnLandingScreen = showSecondarySignInOptionsOnLandingScreen!!,
                secondarySignInOptions = secondarySignInOptions as List<SecondarySignInOptions>,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            val localConstructor: Constructor<LandingScreenData.SignInValuePropsData> =
                this.constructorRef ?:
                    LandingScreenData.SignInValuePropsData::class.java.getDeclaredConstructor(
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The mask goes in as the int after the nine values, and the final null fills the
            // marker parameter that singles out the synthetic constructor. list is checked here
            // too because it has no mask bit to fall back on.
            return localConstructor.newInstance(
                list ?: throw Util.missingProperty("list", "list", reader),
                addFriction,
                primaryLandingCtaText,
                secondaryLandingCtaText,
                createAccountCtaText,
                signIntoAccountCtaText,
                hideBackgroundImage,
                showSecondarySignInOptionsOnLandingScreen,
                secondarySignInOptions,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all nine keys in options order and passes each property value through unchanged. The
     * writer's serializeNulls setting decides whether a null text value appears as a JSON null or
     * is dropped together with its key.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LandingScreenData.SignInValuePropsData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key names match those in options, so fromJson can read this output back. Nothing
        // here consults defaults, so every property is written even when it equals its default.
        writer.name("list")
        listOfStringAdapter.toJson(
            writer,
            value_.list,
        )

        writer.name("addFriction")
        booleanAdapter.toJson(
            writer,
            value_.addFriction,
        )

        writer.name("primaryLandingCtaText")
        nullableStringAdapter.toJson(
            writer,
            value_.primaryLandingCtaText,
        )

        writer.name("secondaryLandingCtaText")
        nullableStringAdapter.toJson(
            writer,
            value_.secondaryLandingCtaText,
        )

        writer.name("createAccountCtaText")
        nullableStringAdapter.toJson(
            writer,
            value_.createAccountCtaText,
        )

        writer.name("signIntoAccountCtaText")
        nullableStringAdapter.toJson(
            writer,
            value_.signIntoAccountCtaText,
        )

        writer.name("hideBackgroundImage")
        booleanAdapter.toJson(
            writer,
            value_.hideBackgroundImage,
        )

        writer.name("showSecondarySignInOptionsOnLandingScreen")
        booleanAdapter.toJson(
            writer,
            value_.showSecondarySignInOptionsOnLandingScreen,
        )

        writer.name("secondarySignInOptions")
        listOfSecondarySignInOptionsAdapter.toJson(
            writer,
            value_.secondarySignInOptions,
        )

        writer.endObject()
    }
}
