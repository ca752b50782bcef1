package com.galrotra.ui.customviews

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The app's indeterminate loading spinner.
 */
@Composable
fun ONXProgressCircle(modifier: Modifier = Modifier) {
    // Appended after the caller's modifier, so a caller's earlier size constrains it. 40.dp
    // applies only when none is set.
    CircularProgressIndicator(
        modifier = modifier.size(40.dp),
        color = YellowstoneTheme.colors.iconPrimary,
    )
}
