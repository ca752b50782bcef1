package com.galrotra.ui.compose.customcomposables.progressbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** How far along a flow is: a bar across the width, filled to [progress] (0 to 1). */
@Composable
fun ProgressBar(progress: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.textPrimary,
        trackColor = YellowstoneTheme.colors.dividerBase,
    )
}
