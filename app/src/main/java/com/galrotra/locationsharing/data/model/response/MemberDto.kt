/*
 * Holds one member of a location-sharing session as it arrives in a response: account, device,
 * join and exit times, frequencies, activity flag and reported locations. Every field may be null.
 */
package com.galrotra.locationsharing.data.model.response

import com.galrotra.locationsharing.data.model.response.location.LocationDto

import java.time.ZonedDateTime

data class MemberDto(
    val accountId: String?,
    private val deviceId: String?,
    val joinDate: ZonedDateTime?,
    private val exitDate: ZonedDateTime?,
    private val mostRecentUpdate: ZonedDateTime?,
    private val pollingFrequency: Int?,
    private val uploadFrequency: Int?,
    val isActive: Boolean?,
    val locations: List<LocationDto?>?,
)
