package com.galrotra.galrotra.mountainproject.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A child area of an area, or an area of the discover list: counts may be absent.
 */
@JsonClass(generateAdapter = true)
data class MountainProjectChildrenResponse(
    val id: Long,
    val title: String,
    @Json(name = "route_type_counts") val routeTypeCounts: Map<String, Int>? = null,
    @Json(name = "child_areas_count") val childAreasCount: Int? = null,
)
