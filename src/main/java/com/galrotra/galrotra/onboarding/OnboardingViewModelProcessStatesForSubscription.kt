package com.galrotra.galrotra.onboarding

import androidx.lifecycle.viewModelScope

import com.galrotra.purchase.Subscription

import kotlinx.coroutines.launch

/**
 * Handle processing of the next step in onboarding if a state has been selected. Process differently if the user is Elite as well.
 * For Elite users, a successful update moves to the next page and a failure is emitted as an error.
 */
internal suspend fun OnboardingViewModel.processStatesForSubscription(subscription: Subscription) {
    when {
        // Elite is checked first, so Elite users never reach the premium-or-trial branch.
        subscription.isElite() -> {
            showProgressIndicator = true
            // With no selected states, nothing is updated and the progress indicator stays shown.
            selectedStates.value?.let {
                setupUserSubscriptionAndLayersUseCase.updateStatesSelected(it) { err ->
                    showProgressIndicator = false
                    err?.let {
                        viewModelScope.launch { _userSubscriptionAndLayersError.emit(it) }
                    } ?: advanceToNextOnboardingPage(onboardingStepAction = "next")
                }
            }
        }
        // Subscriptions matching neither branch leave onboarding untouched.
        isPremiumOrEliteOrTrials(subscription) -> {
            showProgressIndicator = true
            setupUserSubscriptionAndLayersUseCase.processSelectedStateForUser()
        }
    }
}
