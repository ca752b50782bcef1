/*
 * Holds two fixed lazy-list item bodies, each drawing only an empty spacer, differing solely in
 * which theme spacing value sets its size.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

object ComposableSingletonsSkiTourZoneListKt {
    /**
     * Modifier.size applies spacing100 to both width and height, giving a square gap.
     */
    internal val lambda650585693: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing100))
    }

    /**
     * Same square gap, sized by spacing200 instead.
     */
    internal val lambda_1771554028: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
    }
}
