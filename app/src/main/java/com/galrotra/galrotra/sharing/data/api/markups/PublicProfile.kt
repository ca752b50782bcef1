/*
 * Holds a person's public profile fields, mapped from JSON keys by Gson's SerializedName
 * annotations.
 */
package com.galrotra.galrotra.sharing.data.api.markups

import com.google.gson.annotations.SerializedName

/**
 * Only name has no default; the other fields may be null.
 */
data class PublicProfile(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("name")
    val name: String,
    @SerializedName("photo_url")
    val photoUrl: String? = null
)
