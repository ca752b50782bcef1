package com.galrotra.galrotra.account.compose

/**
 * The sign-in screen over a looping video ([url]); [addFriction] shows the logo and the buttons
 * over it, else the video alone.
 */
data class VideoSignInScreenState(
    val url: String?,
    val addFriction: Boolean = true,
    val unknownSignInError: Boolean = false,
    override val primaryLandingCtaText: String,
    override val secondaryLandingCtaText: String,
    override val secondarySignInOptions: List<SecondarySignInOptions> = emptyList(),
    override val isLoading: Boolean = false,
    override val hasInternetConnection: Boolean = true,
    override val showSecondarySignInOptionsOnLandingScreen: Boolean = false,
    override val showCompatibilityError: Boolean = false,
) : SignInScreenState
