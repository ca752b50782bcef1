/*
 * Builds the fixed choices for the vehicle selector on the add trail status screen. There are four
 * entries, each keyed by a RideType constant's name and paired with a title string and an icon
 * drawable.
 */
package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

import com.galrotra.galrotra.trailreports.RideType
import galrotra.hunt.R

private val rideTypeList =  listOf(
    AddStatusSelectorItemDisplay(
        RideType.MOTORCYCLE.name,
        R.string.add_trail_status_dirt_bike_title,
        R.drawable.ic_dirt_bike),
    AddStatusSelectorItemDisplay(
        RideType.ATV.name,
        R.string.add_trail_status_atv_title,
        R.drawable.ic_atv),
    AddStatusSelectorItemDisplay(
        RideType.UTV.name,
        R.string.add_trail_status_side_by_side_title,
        R.drawable.ic_sxs_light_dark),
    AddStatusSelectorItemDisplay(
        RideType.FOUR_BY_FOUR.name,
        R.string.add_trail_status_4x4_title,
        R.drawable.ic_jeep)
)
/**
 * The four entries are wrapped with the VEHICLE selector type into one shared, ready-made display
 * value.
 */
val rideTypeDisplay = AddStatusSelectorDisplay(AddStatusSelectorType.VEHICLE, rideTypeList)
