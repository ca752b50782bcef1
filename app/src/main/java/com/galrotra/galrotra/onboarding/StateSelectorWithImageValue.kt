package com.galrotra.galrotra.onboarding

/**
 * The state selector page's title, picture and button text ([cta]), as its feature flag's config
 * gives them: the page's header values.
 */
data class StateSelectorWithImageValue(val title: String?, val imageUrl: String?, val cta: String? = null)
