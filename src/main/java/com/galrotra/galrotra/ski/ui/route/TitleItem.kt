/*
 * Renders the route name as the title item, preceded by a small spacer taken from the theme
 * spacing.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
private fun LazyItemScope.TitleItem(
    name: String
): Unit = with(YellowstoneTheme.spacing) {
    Spacer(modifier = Modifier.size(spacing25))
    Title(name)
}
