/*
 * A Moshi-read climbing route. Every field is non-null with no default, so one missing or null
 * value fails the whole route. The Json names map snake_case keys, for example thumbnail to
 * thumbnailUrl.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectRouteResponse(
    val id: Long,
    val title: String,
    val parent: MountainProjectParentResponse,
    @Json(name = "package_id") val packageId: Long,
    val url: String,
    val difficulty: String,
    val pitches: Int,
    @Json(name = "height_feet") val heightInFeet: Int,
    val types: List<String>,
    val summary: String,
    val sections: List<MountainProjectTitleHtmlResponse>,
    @Json(name = "access_notes") val accessNotes: List<MountainProjectTitleHtmlResponse>,
    val rating: Float,
    val popularity: Double,
    @Json(name = "thumbnail") val thumbnailUrl: String,
    @Json(name = "first_ascent") val firstAscent: String,
    @Json(name = "submitted_by") val submittedBy: String,
)
