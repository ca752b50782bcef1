/*
 * Collects boolean values and, on true, asks milestoneChecklistRepository to show the milestone
 * checklist on launch; false does nothing.
 */
package com.galrotra.galrotra.onboarding

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OnboardingViewModelMaybeShowMilestoneChecklist21<T>(private val viewModel: OnboardingViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // A separate coroutine lets emit return without waiting for the repository call.
            viewModel.viewModelScope.launch {
                viewModel.milestoneChecklistRepository.showMilestoneChecklistOnLaunch()
            }
        }
    }
}
