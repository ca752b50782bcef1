package com.galrotra.galrotra.onboarding.data

/**
 * The auto-subscribe page's second button (the one that skips the purchase): its label and
 * whether it stands above or below the purchase button.
 */
data class SecondaryButtonConfig(
    val label: String,
    val position: SecondaryButtonPosition,
) {
    companion object {
        enum class SecondaryButtonPosition { UPPER, LOWER }
    }
}
