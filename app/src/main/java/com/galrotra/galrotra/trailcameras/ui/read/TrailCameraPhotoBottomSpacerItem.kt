/*
 * Holds a composable bottom spacer and draws it as a lazy grid item, without using the item scope
 * it receives.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class TrailCameraPhotoBottomSpacerItem(
    private val bottomSpacer: @Composable () -> Unit
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        bottomSpacer()
    }
}
