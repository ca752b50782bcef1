package com.galrotra.galrotra.onboarding

/**
 * The trial's text that onboarding shows, as its feature flag's config gives it.
 */
data class StandardTrialTextValue(val text: String)
