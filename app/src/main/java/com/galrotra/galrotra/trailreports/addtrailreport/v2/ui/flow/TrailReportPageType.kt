package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow

/** The pages of the trail report flow. */
enum class TrailReportPageType {
    VEHICLE_SELECT,
    TRAIL_STATUS,
    DATE_TIME,
    DESCRIPTION,
    PHOTOS,
    ;

    /** The route the flow shows for this page. */
    fun toDisplay(): AddTrailReportRoute = when (this) {
        VEHICLE_SELECT -> AddTrailReportRoute.VehicleSelect
        TRAIL_STATUS -> AddTrailReportRoute.TrailStatus
        DATE_TIME -> AddTrailReportRoute.DateTime
        DESCRIPTION -> AddTrailReportRoute.Description
        PHOTOS -> AddTrailReportRoute.Photos
    }

    companion object {
        /** The pages in the order the flow walks them. */
        val defaultOrderedPages = listOf(VEHICLE_SELECT, TRAIL_STATUS, DATE_TIME, DESCRIPTION, PHOTOS)
    }
}

/** The screens of the trail report flow. */
sealed interface AddTrailReportRoute {
    data object VehicleSelect : AddTrailReportRoute
    data object TrailStatus : AddTrailReportRoute
    data object DateTime : AddTrailReportRoute
    data object Description : AddTrailReportRoute
    data object Photos : AddTrailReportRoute
}
