package com.galrotra.backcountry.ski.ui.util

import com.galrotra.backcountry.R
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.common.utils.formatNumber
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.common.wrap
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import kotlinx.collections.immutable.ImmutableList

/**
 * The avalanche danger stat of a card's first forecast; none without a forecast.
 */
fun AvalancheSeverity?.toMissionCriticalStat(): GridStatData? = this?.let {
    GridStatData.LargeShortGridStat(
        label = R.string.ski_tour_details_avalanche_danger_stat.asStringWrapper(),
        statValue = it.labelRes().asStringWrapper(),
        icon = R.drawable.ic_ski_tour_avalanche,
    )
}

/**
 * The slopes' aspects as one stat ("N, NE"), blurred for a basic user; none without aspects.
 */
fun ImmutableList<SlopeAspectCompassDirection>.toMissionCriticalStat(isLocked: Boolean): GridStatData? =
    takeIf { it.isNotEmpty() }?.let { aspects ->
        GridStatData.LargeShortGridStat(
            label = R.string.ski_tour_details_aspect_stat.asStringWrapper(),
            isBlurred = isLocked,
            statValue = aspects.joinToString(", ") { it.name }.wrap(),
            icon = R.drawable.ic_ski_tour_aspect,
        )
    }

/**
 * The snow that fell over the last days, in [userUnitPreferences], blurred for a basic user.
 */
fun Double.toRecentSnowfallLargeStat(userUnitPreferences: DistanceUnit, isLocked: Boolean): GridStatData =
    GridStatData.LargeShortGridStat(
        label = R.string.ski_tour_details_recent_snowfall_stat.asStringWrapper(),
        isBlurred = isLocked,
        statValue = formatNumber().wrap(),
        icon = R.drawable.ic_ski_tour_snow,
        statValueSubtext = userUnitPreferences.abbreviatedStringRes().asStringWrapper(),
    )

/**
 * The depth of the snow on the ground, in [userUnitPreferences], blurred for a basic user.
 */
fun Double.toSnowDepthLargeStat(userUnitPreferences: DistanceUnit, isLocked: Boolean): GridStatData =
    GridStatData.LargeShortGridStat(
        label = R.string.ski_tour_details_snow_depth_stat.asStringWrapper(),
        isBlurred = isLocked,
        statValue = formatNumber().wrap(),
        icon = R.drawable.ic_ski_tour_snow,
        statValueSubtext = userUnitPreferences.abbreviatedStringRes().asStringWrapper(),
    )

/**
 * The danger scale's word for this level.
 */
fun AvalancheSeverity.labelRes(): Int = displayTextRes
