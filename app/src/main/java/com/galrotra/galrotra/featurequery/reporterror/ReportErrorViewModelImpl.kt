package com.galrotra.galrotra.featurequery.reporterror

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.featurequery.FeatureQueryRepository

class ReportErrorViewModelImpl(
    private val featureQueryRepository: FeatureQueryRepository,
) : ReportErrorViewModel {
    override val errorReportIsBeingSent: LiveData<Boolean> = MutableLiveData(false)
}
