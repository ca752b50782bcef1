package com.galrotra.galrotra.spot.ui.state

import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.backcountry.common.ui.model.BackcountryRouteShape

/**
 * UI model for a route listed in a spot.
 */
data class SpotContent(
    val id: String,
    val name: String,
    val routeTypeIcon: Int? = null,
    val routeTypeLabel: Int? = null,
    val thumbnailUrl: String?,
    val timeInHours: Double? = null,
    val routePathType: BackcountryRouteShape?,
    val difficulty: BackcountryDifficulty,
    val distanceInMeters: Double,
    val elevationGainInMeters: Double,
    val isLocalExpertClassic: Boolean
)
