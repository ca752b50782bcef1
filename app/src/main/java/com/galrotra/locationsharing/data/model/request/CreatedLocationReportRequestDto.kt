package com.galrotra.locationsharing.data.model.request

import com.galrotra.locationsharing.data.model.LocationUpdate
import java.time.ZonedDateTime

/**
 * One location report for a session: where the entity was, and when.
 */
data class CreatedLocationReportRequestDto(
    val locationUpdate: LocationUpdate,
    val sessionId: String,
    val entityType: String,
    val observedAt: ZonedDateTime,
)
