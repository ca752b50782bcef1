package com.galrotra.yellowstone.ui.components.icon

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** An icon of the design system, tinted in the primary icon colour unless given another. */
@Composable
fun YSIcon(
    modifier: Modifier = Modifier,
    painter: Painter,
    description: String?,
    contentTint: Color = YellowstoneTheme.colors.iconPrimary,
) {
    Icon(painter = painter, contentDescription = description, modifier = modifier, tint = contentTint)
}
