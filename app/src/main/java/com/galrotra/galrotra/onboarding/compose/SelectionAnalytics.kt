package com.galrotra.galrotra.onboarding.compose

import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * The features chosen on one selector page, keyed by the page's analytics id.
 */
data class SelectionAnalytics(
    val analyticsId: String,
    val selectedFeatures: Set<OnboardingResponseQuery.Feature>,
)
