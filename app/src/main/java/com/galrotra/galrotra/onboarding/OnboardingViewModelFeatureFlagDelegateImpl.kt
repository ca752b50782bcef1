/*
 * Fetches the state selector flag through the repository on the main dispatcher and exposes the
 * result as a read-only StateFlow that stays null until the first fetch ends.
 */
package com.galrotra.galrotra.onboarding

import com.galrotra.common.result.ONXResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnboardingViewModelFeatureFlagDelegateImpl(
    private val mainDispatcher: CoroutineDispatcher,
) : OnboardingViewModelFeatureFlagDelegate {
    private val stateSelectorWithImageData = MutableStateFlow<ONXResult<StateSelectorWithImageValue>?>(null)

    override fun fetchStateSelectorFeatureFlag(scope: CoroutineScope, repo: OnboardingRepository) {
        // Runs in the caller's scope, so it is cancelled along with that scope. Calling again
        // launches another fetch, and the last one to finish sets the value.
        scope.launch(mainDispatcher) {
            stateSelectorWithImageData.value = repo.fetchStateSelectorWithImage()
        }
    }

    override fun getStateSelectorWithImageData(): StateFlow<ONXResult<StateSelectorWithImageValue>?> =
        stateSelectorWithImageData.asStateFlow()
}
