package com.galrotra.galrotra.featurequery.reporterror

import androidx.lifecycle.LiveData

/**
 * Whether an error report of a queried place is on its way.
 */
interface ReportErrorViewModel {
    val errorReportIsBeingSent: LiveData<Boolean>
}
