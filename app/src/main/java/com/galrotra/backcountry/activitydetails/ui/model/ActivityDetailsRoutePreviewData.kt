package com.galrotra.backcountry.activitydetails.ui.model

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * What a hike or bike route's preview card shows: its photo, promotions, name, the place it
 * starts from (featureTag), difficulty, length and elevation gain in the user's units.
 */
data class ActivityDetailsRoutePreviewData(
    val id: String,
    val activityType: ActivityDetailsActivity,
    val photo: BCPhoto?,
    val promotions: ImmutableList<ActivityDetailsPromotion>,
    val name: String,
    val featureTag: String?,
    val difficulty: BackcountryDifficulty,
    val routeLength: Double?,
    val routeLengthUnits: DistanceUnit,
    val totalElevationGain: Double?,
    val elevationUnits: DistanceUnit,
)
