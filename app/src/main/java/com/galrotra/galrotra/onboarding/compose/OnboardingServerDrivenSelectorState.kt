package com.galrotra.galrotra.onboarding.compose

import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * The server-driven selector page: the features chosen on it, whether the primary button is on,
 * and the page's selection (its texts and the features it offers).
 */
data class OnboardingServerDrivenSelectorState(
    val selectedFeatures: Set<OnboardingResponseQuery.Feature>,
    val isPrimaryButtonEnabled: Boolean,
    val selection: OnboardingResponseQuery.OnOnboardingSelection? = null,
)
