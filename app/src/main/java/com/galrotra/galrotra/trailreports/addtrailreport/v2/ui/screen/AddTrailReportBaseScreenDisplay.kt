package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.annotation.StringRes

/** A footer button of the trail report flow: its label. */
data class AddTrailReportBaseFooterButtonDisplay(@StringRes val buttonTextRes: Int)

/** What every page of the trail report flow shows: how far along it is and its footer buttons. */
data class AddTrailReportBaseScreenDisplay(
    val progress: Float,
    val prevButton: AddTrailReportBaseFooterButtonDisplay,
    val nextButton: AddTrailReportBaseFooterButtonDisplay,
)
