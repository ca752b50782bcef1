/*
 * Adapts the two-argument sign-in event callback into a single-argument action handler, always
 * passing a null screen origin.
 */
package com.galrotra.galrotra.account.compose

import com.galrotra.analyticsevents.external.AnalyticsEvent

class LegacyAuthScreenSignInHandler(
    private val onEvent: (SignInAction, AnalyticsEvent.ViewedSignInScreenOrigin?) -> Unit
) : (SignInAction) -> Unit {
    override fun invoke(action: SignInAction) {
        onEvent(action, null)
    }
}
