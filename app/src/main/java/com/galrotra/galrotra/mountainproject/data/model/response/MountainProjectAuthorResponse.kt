/*
 * Holds an author's name and avatar URL, read from the JSON keys name and avatar_url.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectAuthorResponse(
    val name: String,
    @Json(name = "avatar_url") val avatarUrl: String,
)
