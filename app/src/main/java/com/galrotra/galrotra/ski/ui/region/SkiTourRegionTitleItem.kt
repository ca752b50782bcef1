/*
 * Shows the region name through Title as one lazy-list block, after a small top gap. The class
 * only holds the name and passes it on at each call.
 */
package com.galrotra.galrotra.ski.ui.region

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

private class SkiTourRegionTitleItem(
    private val name: String
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing25))
        Title(name)
    }
}
