/*
 * Immutable state for the map landing sign-in screen, holding loading, error, connectivity and
 * auth-flow flags plus optional texts and a map URL. By default the map is loading and an internet
 * connection is assumed.
 */
package com.galrotra.galrotra.account.compose

data class MapLandingDemoSignInScreenState(
    val isMapLoading: Boolean = true,
    val mapLoadingError: Boolean = false,
    val mapInteractable: Boolean = false,
    val hasInternetConnection: Boolean = true,
    val unknownSignInError: Boolean = false,
    val showLegacyAuthFlow: Boolean = false,

    val mapUrl: String? = null,
    val title1: String? = null,
    val cta: String? = null,
    val ctaSubtitle: String? = null,
    val createAccountTitle: String? = null,
    val valueProps: String? = null,

)
