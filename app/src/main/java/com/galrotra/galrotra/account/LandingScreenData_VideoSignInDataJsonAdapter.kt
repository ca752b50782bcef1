/*
 * Converts LandingScreenData.VideoSignInData to and from a JSON object with Moshi, using one key
 * per constructor parameter, with videoUrl as the one required key. fromJson reads the keys in any
 * order and tracks in mask0 which of the eight optional keys appeared. It builds the result
 * directly when all of them did, and otherwise through Kotlin's synthetic defaults constructor,
 * which it finds by reflection and caches in constructorRef. toJson writes every property back
 * under the same names through the same delegate adapters, which are resolved once from Moshi at
 * construction.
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
class LandingScreenData_VideoSignInDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LandingScreenData.VideoSignInData>() {
    @Volatile
    private var constructorRef: Constructor<LandingScreenData.VideoSignInData>? = null

    /**
     * The when branches in fromJson and the bit each one clears follow these positions, so this
     * list cannot be reordered on its own.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "videoUrl",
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
     * Its result is typed non-null, yet fromJson still guards against a JSON null for videoUrl and
     * turns it into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "videoUrl",
        )

    /**
     * This is the single adapter used for addFriction, hideBackgroundImage and
     * showSecondarySignInOptionsOnLandingScreen alike. The trailing name only appears in a lookup
     * failure message.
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
        buildString(55) {
            append("GeneratedJsonAdapter(")
                .append("LandingScreenData.VideoSignInData")
            append(')')
        }

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. Example:
     * {"videoUrl":"v","hideBackgroundImage":true} clears only bit 6, so mask0 ends at 0xffffffbf
     * and the reflective path supplies defaults for the other seven optional parameters.
     */
    override fun fromJson(reader: JsonReader): LandingScreenData.VideoSignInData {
        var videoUrl: String? = null
        // These start at false because a null cannot be unboxed into the primitive boolean
        // parameters of the reflective call. When the key is absent, the still-set mask bit makes
        // the constructor use its default instead.
        var addFriction: Boolean? = false
        var primaryLandingCtaText: String? = null
        var secondaryLandingCtaText: String? = null
        var createAccountCtaText: String? = null
        var signIntoAccountCtaText: String? = null
        var hideBackgroundImage: Boolean? = false
        var showSecondarySignInOptionsOnLandingScreen: Boolean? = false
        var secondarySignInOptions: List<SecondarySignInOptions>? = null
        // A set bit n means parameter n takes its default, so -1 starts with every parameter
        // defaulted. Reading an optional key clears its bit. videoUrl at bit 0 is never cleared
        // because it has no default.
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
                    // An explicit null fails here. An absent videoUrl passes the loop and fails
                    // later, in missingProperty.
                    videoUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "videoUrl",
                                "videoUrl",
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

                    // This clears bit 1 (value 2) for addFriction. The other branches clear bits 2
                    // through 8 in the same way.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is accepted and still counts as supplied, so the property ends
                    // up null rather than defaulted.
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
                    // A JSON null is rejected for this list, unlike the four text keys.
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
        // The mask equals 0xfffffe01 only when bits 1 through 8 were all cleared, that is, when
        // every optional key was read. Each of those variables then holds a value read from JSON,
        // so the !! and the cast hold.
        if (mask0 == 0xfffffe01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return LandingScreenData.VideoSignInData(
                videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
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
            val localConstructor: Constructor<LandingScreenData.VideoSignInData> =
                this.constructorRef ?:
                    LandingScreenData.VideoSignInData::class.java.getDeclaredConstructor(
                        String::class.java,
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
            // The arguments are the nine values, then mask0, then null for the marker parameter.
            // videoUrl is checked again here because no mask bit covers it.
            return localConstructor.newInstance(
                videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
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
     * The output always carries all nine keys in options order, including values equal to their
     * defaults. A null text value is emitted as JSON null or left out with its key, depending on
     * the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LandingScreenData.VideoSignInData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // videoUrl is written through the non-null string adapter, matching how fromJson requires
        // it on the way in.
        writer.name("videoUrl")
        stringAdapter.toJson(
            writer,
            value_.videoUrl,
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
