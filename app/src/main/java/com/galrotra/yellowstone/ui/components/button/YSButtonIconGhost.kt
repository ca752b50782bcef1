/*
 * Draws a circular, outlined, icon-only button whose diameter is the size's height, for example
 * 40dp for MED. The ghost colours give both its stroke and its icon tint, chosen by the enabled
 * state.
 */
package com.galrotra.yellowstone.ui.components.button

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.components.button.colors.YSButtonColorsGhost

/** A round ghost button showing only an icon, as tall and wide as its size. */
@Composable
fun YSButtonIconGhost(
    modifier: Modifier = Modifier,
    size: YSButtonSize = YSButtonSize.MED,
    content: YSIconContent,
    state: YSButtonState = YSButtonState.ENABLED,
    onClick: () -> Unit,
) {
    val enabled = state == YSButtonState.ENABLED
    val colors = YSButtonColorsGhost()
    // Clipping comes before the border and clickable, so the ripple stays inside the circle. No
    // background is drawn, so only the outline and icon show. When disabled, the button still
    // draws in its disabled colours, but taps are ignored.
    Box(
        modifier = modifier
            .size(size.height)
            .clip(CircleShape)
            .border(1.dp, colors.stroke(enabled), CircleShape)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon stays 16dp at any size, so a LARGE button centres it in a 48dp circle.
        Icon(content.painter, content.contentDescription, Modifier.size(16.dp), tint = colors.content(enabled))
    }
}
