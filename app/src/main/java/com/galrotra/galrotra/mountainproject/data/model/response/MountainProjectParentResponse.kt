/*
 * Identifies a parent area by id and name, with optional coordinates that default to null when not
 * given.
 */
package com.galrotra.galrotra.mountainproject.data.model.response

import com.galrotra.common.geometry.ONXGeometry
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainProjectParentResponse(
    val id: Long,
    val name: String,
    val coordinates: ONXGeometry.ONXPoint? = null,
)
