/*
 * Draws one stateless pill: a small tinted icon followed by a label, on a rounded background. All
 * colours come from the caller.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A rounded pill of [backgroundColor]: an icon tinted [iconColor], then [text] in [textColor]. */
@Composable
fun ONXIconTextPill(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    @DrawableRes iconResId: Int,
    iconColor: Color,
    backgroundColor: Color,
) {
    // The modifier order puts the caller's modifier outside the pill and the colour under the
    // padding. The 50 percent corner radius rounds both ends fully, whatever the text length.
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is pinned to 12dp whatever the drawable's own size. The tint recolours it with
        // iconColor, and the null description leaves only the text for screen readers.
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(iconColor),
        )
        // The explicit textColor is passed separately from the theme's text style.
        Text(text = text, color = textColor, style = YellowstoneTheme.typography.textMetadata1Bold)
    }
}
