/*
 * Adapts a two-argument event callback into a handler that takes only the chosen
 * LoginButtonChoice.
 */
package com.galrotra.galrotra.account.compose

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * Sends [SignInAction.LandingLoginButton] actions with the map demo landing origin
 */
class MapXSignInContentLandingLoginButton(
    private val onEvent: (SignInAction, AnalyticsEvent.ViewedSignInScreenOrigin) -> Unit
) : (LoginButtonChoice) -> Unit {
    /**
     * Each call builds a new action from the choice, and the origin argument never varies.
     */
    override fun invoke(choice: LoginButtonChoice) {
        onEvent(
            SignInAction.LandingLoginButton(choice),
            AnalyticsEvent.ViewedSignInScreenOrigin.MAP_DEMO_LANDING
        )
    }
}
