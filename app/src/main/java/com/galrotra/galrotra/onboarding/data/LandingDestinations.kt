package com.galrotra.galrotra.onboarding.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * A destination that the soft landing offers: the screen it opens, the label its configuration
 * gives (null: the destination's own), and whether it needs a membership.
 */
data class LandingDestinations(
    val destination: LandingDestination,
    val isPaidFeature: Boolean,
    val text: String? = null,
)

/** The soft landing's destinations, each with its own label (`landing_destination_*`) and icon. */
enum class LandingDestination(@StringRes val textRes: Int, @DrawableRes val iconRes: Int) {
    TRAIL_REPORTS(R.string.landing_destination_trail_reports, com.galrotra.ui.R.drawable.ic_submit_trail_report),
    TRAIL_TERRAIN(R.string.landing_destination_trail_terrain, com.galrotra.ui.R.drawable.ic_onx_basemap_3d),
    WAYPOINTS(R.string.landing_destination_waypoints, R.drawable.ic_waypoint_pin),
    WIND_WEATHER(R.string.landing_destination_wind_weather, R.drawable.ic_wind_border),
}

/** The soft landing's sections, as its configured order names them. */
enum class SectionOrderType(val type: String) {
    FREE("free"),
    PAID("paid"),
}

@DrawableRes
fun getIconRes(destination: LandingDestinations): Int = destination.destination.iconRes

@StringRes
fun getDefaultTextResource(destination: LandingDestinations): Int = destination.destination.textRes
