/*
 * Read-only state a sign-in screen renders: CTA texts, secondary options list, and loading,
 * connectivity and error flags.
 */
package com.galrotra.galrotra.account.compose

interface SignInScreenState {
    val primaryLandingCtaText: String
    val secondaryLandingCtaText: String
    val secondarySignInOptions: List<SecondarySignInOptions>
    val isLoading: Boolean
    val hasInternetConnection: Boolean
    val showSecondarySignInOptionsOnLandingScreen: Boolean
    val showCompatibilityError: Boolean
}
