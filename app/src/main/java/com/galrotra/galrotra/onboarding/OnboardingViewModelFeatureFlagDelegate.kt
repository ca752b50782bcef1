package com.galrotra.galrotra.onboarding

import com.galrotra.common.result.ONXResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The onboarding view model's feature flags: the state selector with its picture.
 */
interface OnboardingViewModelFeatureFlagDelegate {
    fun fetchStateSelectorFeatureFlag(scope: CoroutineScope, repo: OnboardingRepository)

    /** Null until the flag is fetched. */
    fun getStateSelectorWithImageData(): StateFlow<ONXResult<StateSelectorWithImageValue>?>
}
