/*
 * A Moshi-read climb comment: all five fields are required and created stays a raw Long.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectCommentResponse(
    val id: Long,
    val likes: Int,
    val message: String,
    val author: MountainProjectAuthorResponse,
    val created: Long,
)
