/*
 * Describes one photo with its title, image and thumbnail URLs, submitter and rating; the JSON key
 * submitted_by maps to submittedBy.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectPhotoResponse(
    val id: Long,
    val title: String,
    val url: String,
    val thumbnail: String,
    @Json(name = "submitted_by") val submittedBy: String,
    val rating: Float,
)
