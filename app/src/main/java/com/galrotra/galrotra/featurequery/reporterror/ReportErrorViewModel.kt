package com.galrotra.galrotra.featurequery.reporterror

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.search.SearchRepository

/**
 * Whether an error report of a queried place is on its way. The Dagger graph builds it from the
 * search repository for the error report screen; the overview view models hold it through
 * [ReportErrorViewModelImpl].
 */
open class ReportErrorViewModel() : ViewModel() {
    constructor(searchRepository: SearchRepository) : this()

    open val errorReportIsBeingSent: LiveData<Boolean> = MutableLiveData(false)
}
