package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A divider band of [thickness] across the whole width, that sections of a sheet sit between. */
@Composable
fun FullWidthDivider(modifier: Modifier = Modifier, thickness: Dp) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(thickness)
            .background(YellowstoneTheme.colors.dividerBase),
    )
}
