package com.galrotra.galrotra.onboarding

/**
 * The state selector page's title and picture, as its feature flag's config gives them.
 */
data class StateSelectorWithImageValue(val title: String?, val imageUrl: String?)
