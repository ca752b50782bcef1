/*
 * Previews the auto-subscribe onboarding screen using sample data that includes a second
 * subscription.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

@Composable
fun OnboardingAutoSubscribeScreenPreview() {
    OnboardingAutoSubscribeScreen(pageData = previewPageData(secondSubscription = true), null)
}
