/*
 * Wraps OnboardingHeaderContent so it can be called within a Column's scope.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.OnboardingHeaderContentItem() {
    OnboardingHeaderContent()
}
