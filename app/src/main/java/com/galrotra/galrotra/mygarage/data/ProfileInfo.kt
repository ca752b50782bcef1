package com.galrotra.galrotra.mygarage.data

/**
 * The user shown at the head of the garage: name, email, membership level and picture.
 */
data class ProfileInfo(
    val name: String? = null,
    val email: String? = null,
    val subLevel: String? = null,
    val image: String? = null,
)
