package com.galrotra.galrotra.account

import com.squareup.moshi.JsonClass

/**
 * Moshi model for video sign-in whose createAccountCTA is null when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
data class VideoSignInData(
    val videoUrl: String,
    val addFriction: Boolean,
    val createAccountCTA: String? = null
)
