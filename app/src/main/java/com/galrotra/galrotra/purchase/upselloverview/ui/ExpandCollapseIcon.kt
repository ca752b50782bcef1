/*
 * Draws a 24 dp down-chevron tinted with the theme's primary text color, at the top end of a box
 * that takes the caller's modifier. When expanded, the same drawable is rotated 180 degrees so it
 * points up.
 */
package com.galrotra.galrotra.purchase.upselloverview.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** An expandable card's chevron at the end of its row: down while collapsed, up while expanded. */
@Composable
fun ExpandCollapseIcon(modifier: Modifier = Modifier, expanded: Boolean) {
    Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {
        // With a null contentDescription, screen readers skip the icon, so they do not announce
        // the expanded state from it.
        Image(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.size(24.dp).rotate(if (expanded) 180f else 0f),
            colorFilter = ColorFilter.tint(YellowstoneTheme.colors.textPrimary),
        )
    }
}
