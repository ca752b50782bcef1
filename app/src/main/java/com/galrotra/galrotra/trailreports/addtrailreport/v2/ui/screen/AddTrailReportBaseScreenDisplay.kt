package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.annotation.StringRes
import galrotra.hunt.R

/** A footer button of the trail report flow: its label, and whether it takes taps. */
data class AddTrailReportBaseFooterButtonDisplay(@StringRes val buttonTextRes: Int, val enabled: Boolean = true)

/** What every page of the trail report flow shows: its title, how far along it is and its footer buttons. */
data class AddTrailReportBaseScreenDisplay(
    val progress: Float,
    val prevButton: AddTrailReportBaseFooterButtonDisplay,
    val nextButton: AddTrailReportBaseFooterButtonDisplay,
    @StringRes val headerTitle: Int = R.string.add_trail_report_title,
)
