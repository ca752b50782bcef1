package com.galrotra.galrotra.featurequery.reporterror.util

import android.content.Context
import android.widget.Toast
import galrotra.hunt.R

/**
 * Tells the user that their previous error report is still being sent.
 */
fun Context.showErrorReportInFlightToast() {
    Toast.makeText(this, R.string.report_error_in_flight, Toast.LENGTH_SHORT).show()
}
