/*
 * Stacks the app's progress circle above a caption in the secondary text color. Both are centered
 * across the full width, with design-system spacing as outer padding.
 */
package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A sharing screen while its first data loads: a spinner over [text]. */
@Composable
fun ScreenInitialLoading(text: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ONXProgressCircle()
        // The top padding on the text, not column spacing, sets the gap below the spinner, so
        // changing the column's arrangement leaves that gap as it is.
        Text(
            text = text,
            modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing150),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textSubtitle3,
        )
    }
}
