/*
 * Previews the auto-subscribe onboarding screen using sample data without a second subscription.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

@Composable
fun OnboardingAutoSubscribeScreenPreviewAlt() {
    OnboardingAutoSubscribeScreen(pageData = previewPageData(secondSubscription = false), null)
}
