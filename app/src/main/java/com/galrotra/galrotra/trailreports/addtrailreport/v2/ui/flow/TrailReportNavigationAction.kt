package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow

/** The trail report flow's footer buttons: the previous page and the next one. */
enum class TrailReportNavigationAction {
    PREV,
    NEXT,
}
