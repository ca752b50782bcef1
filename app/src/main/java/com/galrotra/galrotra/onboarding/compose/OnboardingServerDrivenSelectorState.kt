package com.galrotra.galrotra.onboarding.compose

import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * The server-driven selector page: the features chosen on it and whether the primary button is on.
 */
data class OnboardingServerDrivenSelectorState(
    val selectedFeatures: Set<OnboardingResponseQuery.Feature>,
    val isPrimaryButtonEnabled: Boolean,
)
