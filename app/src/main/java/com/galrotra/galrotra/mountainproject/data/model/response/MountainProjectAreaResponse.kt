/*
 * Describes one area record decoded from JSON, including its parent, sections and access notes as
 * title/HTML entries, child entries and a map of route-type tag counts. Only coordinates is
 * nullable; with the generated adapter, every other property must appear with a non-null value.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.galrotra.common.geometry.ONXGeometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectAreaResponse(
    val id: Long,
    val title: String,
    val parent: MountainProjectParentResponse,

    @Json(name = "package_id")
    val packageId: Long,
    val breadcrumbs: String,

    @Json(name = "is_leaf")
    val isLeaf: Boolean,
    val url: String,
    val coordinates: ONXGeometry.ONXPoint?,
    val radius: Int,
    val summary: String,
    val sections: List<MountainProjectTitleHtmlResponse>,

    @Json(name = "access_notes")
    val accessNotes: List<MountainProjectTitleHtmlResponse>,

    @Json(name = "thumbnail")
    val thumbnailUrl: String,
    val rating: Float,
    val popularity: Double,
    val depth: Int,

    @Json(name = "submitted_by")
    val submittedBy: String,

    /** Route-type tag counts. */
    @Json(name = "route_type_counts")
    val routeTypeCounts: Map<String, Int>,
    val children: List<MountainProjectChildrenResponse>,
)
