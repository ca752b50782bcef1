/*
 * Wraps Tag in a small variant, fixed at 20dp high, that always uses the bold metadata text style
 * and leaves text and colors to callers.
 */
package com.galrotra.yellowstone.ui.components.tags

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun SmallTag(
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    text: String,
    textColor: Color = YellowstoneTheme.colors.textPrimary
) {
    // The 20dp height is chained after the caller's modifier, and a null background color is
    // handed to Tag unchanged.
    Tag(
        modifier = modifier.height(20.dp),
        backgroundColor = backgroundColor,
        text = text,
        textColor = textColor,
        textStyle = YellowstoneTheme.typography.textMetadata1Bold
    )
}
