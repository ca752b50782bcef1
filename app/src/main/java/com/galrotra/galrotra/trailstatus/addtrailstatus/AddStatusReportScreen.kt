package com.galrotra.galrotra.trailstatus.addtrailstatus

/** The add-status sheet's screens. */
enum class AddStatusReportScreen {
    FORM,
    LOADING,
    THANK_YOU,
    OFFLINE,
}
