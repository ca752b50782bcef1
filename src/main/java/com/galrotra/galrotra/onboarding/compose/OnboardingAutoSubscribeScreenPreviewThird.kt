/*
 * Previews the auto-subscribe onboarding screen with both previewPageData flags passed as false.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

@Composable
fun OnboardingAutoSubscribeScreenPreviewThird() {
    OnboardingAutoSubscribeScreen(pageData = previewPageData(false, false), null)
}
