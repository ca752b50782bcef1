package com.galrotra.galrotra.account.compose

/**
 * The sign-in screen that lists the app's value props ([valueProps]) over the background image,
 * or over a plain gradient when [hideBackgroundImage] is set.
 */
data class SignInWithValuePropsScreenState(
    val valueProps: List<String>?,
    val hideBackgroundImage: Boolean = false,
    val unknownSignInError: Boolean = false,
    override val primaryLandingCtaText: String,
    override val secondaryLandingCtaText: String,
    override val secondarySignInOptions: List<SecondarySignInOptions> = emptyList(),
    override val isLoading: Boolean = false,
    override val hasInternetConnection: Boolean = true,
    override val showSecondarySignInOptionsOnLandingScreen: Boolean = false,
    override val showCompatibilityError: Boolean = false,
) : SignInScreenState
