/*
 * Error report view model that holds the feature query repository.
 */
package com.galrotra.galrotra.featurequery.reporterror

import com.galrotra.galrotra.featurequery.FeatureQueryRepository

class ReportErrorViewModelImpl(
    private val featureQueryRepository: FeatureQueryRepository,
) : ReportErrorViewModel()
