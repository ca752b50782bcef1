/*
 * Shows an indeterminate circular progress spinner as one item of a lazy list.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.LoadingIndicatorItem() {
    CircularProgressIndicator()
}
