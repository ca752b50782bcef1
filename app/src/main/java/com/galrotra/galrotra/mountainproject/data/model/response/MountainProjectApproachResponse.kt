/*
 * Holds one approach record read from JSON, where coordinates may be null and the submitted_by key
 * maps to submittedBy.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.galrotra.common.geometry.ONXGeometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectApproachResponse(
    val id: Long,
    val title: String,
    val url: String,
    val description: String,
    val coordinates: ONXGeometry.ONXPoint?,

    @Json(name = "submitted_by")
    val submittedBy: String,
)
