package com.galrotra.galrotra.trailreports.addtrailreport.compose

import com.galrotra.galrotra.trailreports.RideType
import galrotra.hunt.R

/** The ride types a report can be made from, when the user has no garage ride to pick. */
fun getRideTypeList(): List<AddTrailReportSelectorItemDisplay> = listOf(
    AddTrailReportSelectorItemDisplay(RideType.MOTORCYCLE.name, R.string.add_trail_status_dirt_bike_title, R.drawable.ic_dirt_bike),
    AddTrailReportSelectorItemDisplay(RideType.ATV.name, R.string.add_trail_status_atv_title, R.drawable.ic_atv),
    AddTrailReportSelectorItemDisplay(RideType.UTV.name, R.string.add_trail_status_side_by_side_title, R.drawable.ic_sxs_light_dark),
    AddTrailReportSelectorItemDisplay(RideType.FOUR_BY_FOUR.name, R.string.add_trail_status_4x4_title, R.drawable.ic_jeep),
)
