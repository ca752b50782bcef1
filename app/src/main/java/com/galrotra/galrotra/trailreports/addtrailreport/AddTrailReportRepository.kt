package com.galrotra.galrotra.trailreports.addtrailreport

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The trail reports the user adds: screens open on a trail follow each report submitted. */
class AddTrailReportRepository {
    private val _onReportSuccessfullySubmitted = MutableSharedFlow<Unit>()
    val onReportSuccessfullySubmitted: SharedFlow<Unit>
        get() = _onReportSuccessfullySubmitted.asSharedFlow()
}
