package com.galrotra.galrotra.onboarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect data from the standard trial text flow.
 */
internal class OnboardingViewModelFetchTrialText21<T>(private val viewModel: OnboardingViewModel) : FlowCollector<StandardTrialTextValue> {
    override suspend fun emit(value: StandardTrialTextValue) {
        // Each emitted value replaces the current standard trial text outright.
        viewModel._standardTrialText.value = value
    }
}
