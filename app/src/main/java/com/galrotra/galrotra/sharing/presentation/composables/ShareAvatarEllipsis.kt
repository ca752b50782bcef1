/*
 * Draws a round badge with a secondary background, a 1dp border in the stroke color and a centered
 * ellipsis. It sets no size itself, so the caller's modifier must give it one, for example a
 * SharerAvatarIconSize entry's size.
 */
package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The avatar that stands for the users past those shown: an ellipsis in a circle like [SharerAvatar]. */
@Composable
fun ShareAvatarEllipsis(modifier: Modifier = Modifier) {
    // Background comes before border in the chain, so the border is drawn over the fill's edge.
    // Both use the same circle shape.
    Box(
        modifier = modifier
            .background(YellowstoneTheme.colors.backgroundSecondary, CircleShape)
            .border(BorderStroke(1.dp, SolidColor(YellowstoneTheme.colors.strokePrimary)), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "…", color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1)
    }
}
