/*
 * Builds a lazy-list item for the zone's name: a small spacer followed by the Title composable.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Nothing is composed until the list invokes the lambda.
 */
internal fun titleItem(
    name: String,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing25))
    Title(name)
}
