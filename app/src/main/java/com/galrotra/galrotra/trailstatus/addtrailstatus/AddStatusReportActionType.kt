package com.galrotra.galrotra.trailstatus.addtrailstatus

/** The steps of the add-status form. */
enum class AddStatusReportActionType {
    SELECT_DATE,
    SELECT_VEHICLE,
    SELECT_STATUS,
    SELECT_RATING,
}
