/*
 * Which entity a location belongs to, by type and id.
 */
package com.galrotra.locationsharing.data.model.response.location

data class LocationEntityDto(
    val type: String?,
    val id: String?,
)
