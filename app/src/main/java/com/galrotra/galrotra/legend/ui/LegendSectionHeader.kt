package com.galrotra.galrotra.legend.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The heading of a section of the map legend.
 */
@Composable
fun LegendSectionHeader(text: String) {
    Text(
        text = text,
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4
    )
}
