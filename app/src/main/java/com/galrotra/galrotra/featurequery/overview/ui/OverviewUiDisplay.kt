package com.galrotra.galrotra.featurequery.overview.ui

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.discover.recycler.nearbytrail.NearbyTrailItem
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.overview.FeatureQueryAttributes
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.trailstatus.TrailStatusConditionReportDisplayItem
import com.galrotra.galrotra.trailstatus.TrailStatusState
import com.galrotra.galrotra.weather.WeatherCondition

/** What the overview of a queried point shows. */
data class OverviewUiDisplay(
    val loading: Boolean = false,
    val featureQueryBasicData: FeatureQueryBasicData? = null,
    val featureQueryAttributes: FeatureQueryAttributes? = null,
    val richContentPlace: RichContentPlace? = null,
    val featureQueryNearbyTrails: List<NearbyTrailItem>? = null,
    val trailStatusState: TrailStatusState? = null,
    val elevationProfile: ElevationProfile? = null,
    val conditionsHistory: List<TrailStatusConditionReportDisplayItem>? = null,
    val showWeather: Boolean = false,
    val unitFormat: AppConstants.UnitFormat = AppConstants.UnitFormat.IMPERIAL,
    val weatherCondition: WeatherCondition? = null,
    val containedMarkups: List<MarkupModel>? = null,
)

/** Who hears of the overview's taps; each row's action (a nearby trail's, a hunt unit's details) is its own. */
interface OverviewUiListener
