/*
 * Draws a small label whose rounded patch is only as large as its single line of text plus side
 * padding.
 */
package com.galrotra.yellowstone.ui.components.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A one-line label on a rounded patch; without [backgroundColor] the patch takes the theme's
 * secondary surface.
 */
@Composable
fun Tag(
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    text: String,
    textColor: Color,
    textStyle: TextStyle,
) {
    // The background comes before the padding, so the 4 dp-cornered patch also covers the
    // spacing50 (4 dp) margin on each side.
    Box(
        modifier = modifier
            .background(backgroundColor ?: YellowstoneTheme.colors.surfaceSecondary, RoundedCornerShape(4.dp))
            .padding(horizontal = YellowstoneTheme.spacing.spacing50),
        contentAlignment = Alignment.Center,
    ) {
        // Longer text is cut off at the end of its one line rather than wrapping.
        Text(text = text, color = textColor, style = textStyle, maxLines = 1)
    }
}
