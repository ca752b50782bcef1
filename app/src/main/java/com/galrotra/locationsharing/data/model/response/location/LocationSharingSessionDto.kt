/*
 * Describes a location-sharing session from a response, with only id non-null. Outside the class,
 * only id, uploadFrequency and the nullable member list can be read.
 */
package com.galrotra.locationsharing.data.model.response.location

import com.galrotra.locationsharing.data.model.response.MemberDto
import com.galrotra.locationsharing.data.model.response.PermissionDto

import java.time.ZonedDateTime

data class LocationSharingSessionDto(
    val id: String,
    private val startDate: ZonedDateTime?,
    private val endDate: ZonedDateTime?,
    private val pollingFrequency: Int?,
    val uploadFrequency: Int?,
    private val maxActiveUsers: Int?,
    val members: List<MemberDto?>?,
    private val permissions: List<PermissionDto?>?
)
