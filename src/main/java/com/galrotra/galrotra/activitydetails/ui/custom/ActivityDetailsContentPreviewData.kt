package com.galrotra.galrotra.activitydetails.ui.custom

import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.core.measurement.distance.DistanceUnit
import com.galrotra.galrotra.activitydetails.data.model.ActivityDetailsActivity
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsPhoto
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsPromotion
import kotlinx.collections.immutable.ImmutableList

/**
 * Test data for a preview of the ActivityDetailContent
 */
data class ActivityDetailsContentPreviewData(
    val id: String,
    val activityType: ActivityDetailsActivity,
    val photo: ActivityDetailsPhoto?,
    val promotions: ImmutableList<ActivityDetailsPromotion>,
    val name: String,
    val featureTag: String?,
    val difficulty: BackcountryDifficulty,
    val routeLength: Double?,
    val routeLengthUnits: DistanceUnit,
    val totalElevationGain: Double?,
    val elevationUnits: DistanceUnit
)
