package com.galrotra.galrotra.trailreports.addtrailreport

/** The steps of the trail report form. */
enum class AddTrailReportActionType {
    SELECT_VEHICLE,
    SELECT_DATE,
    SELECT_STATUS,
    SELECT_CONDITION,
    SELECT_TRAFFIC,
    ADD_DESCRIPTION,
    ADD_PHOTOS,
}
