/*
 * Models the configurable content of a landing screen as a sealed type with a video variant and a
 * variant holding a list of strings. Both variants share call-to-action texts, display flags and
 * secondary sign-in options. A when expression over the sealed type can cover every variant
 * without an else branch.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.compose.SecondarySignInOptions
import com.squareup.moshi.JsonClass

/**
 * The interface types hideBackgroundImage and showSecondarySignInOptionsOnLandingScreen as
 * nullable, so reads through it need a null fallback even though both variants below override them
 * as non-null.
 */
sealed interface LandingScreenData {
    val addFriction: Boolean
    val primaryLandingCtaText: String?
    val secondaryLandingCtaText: String?
    val createAccountCtaText: String?
    val signIntoAccountCtaText: String?
    val hideBackgroundImage: Boolean?
    val showSecondarySignInOptionsOnLandingScreen: Boolean?
    val secondarySignInOptions: List<SecondarySignInOptions>

    /**
     * The generated Moshi adapter needs videoUrl, which has no default; JSON without it fails to
     * parse, while every other field falls back to its default.
     */
    @JsonClass(generateAdapter = true)
    data class VideoSignInData(
        val videoUrl: String,
        override val addFriction: Boolean = true,
        override val primaryLandingCtaText: String? = null,
        override val secondaryLandingCtaText: String? = null,
        override val createAccountCtaText: String? = null,
        override val signIntoAccountCtaText: String? = null,
        override val hideBackgroundImage: Boolean = false,
        override val showSecondarySignInOptionsOnLandingScreen: Boolean = false,
        override val secondarySignInOptions: List<SecondarySignInOptions> = emptyList(),
    ) : LandingScreenData

    /**
     * Uses the same defaults as the video variant; only list must be present in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class SignInValuePropsData(
        val list: List<String>,
        override val addFriction: Boolean = true,
        override val primaryLandingCtaText: String? = null,
        override val secondaryLandingCtaText: String? = null,
        override val createAccountCtaText: String? = null,
        override val signIntoAccountCtaText: String? = null,
        override val hideBackgroundImage: Boolean = false,
        override val showSecondarySignInOptionsOnLandingScreen: Boolean = false,
        override val secondarySignInOptions: List<SecondarySignInOptions> = emptyList(),
    ) : LandingScreenData
}
