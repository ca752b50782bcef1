/*
 * Draws a tappable tile with an icon stacked above its text label, both taken from resource IDs.
 * The icon gets a circular background fill, plus a circular theme-colored outline when hasBorder
 * is true. The label string also serves as the icon's content description. A tap anywhere in the
 * padded column calls onClickAction.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun TrailCameraActionButton(
    modifier: Modifier,
    @StringRes labelRes: Int,
    @DrawableRes iconRes: Int,
    iconTint: Color = YellowstoneTheme.colors.iconPrimary,
    backgroundColor: Color = Color.Transparent,
    hasBorder: Boolean,
    onClickAction: () -> Unit
) {
    // Built from a fresh Modifier rather than the caller's modifier, so outer size and placement
    // apply only to the column; later steps only append to it.
    var iconModifier =
        Modifier
            .background(backgroundColor, CircleShape)

    if (hasBorder) {
        // Chained after background, so the outline draws over the fill on the same circle.
        iconModifier = iconModifier.border(
            YellowstoneTheme.spacing.spacing25,
            YellowstoneTheme.colors.strokePrimary,
            CircleShape
        )
    }
    // Clip comes before clickable so the press ripple stays inside the rounded corners. Padding
    // comes after clickable, so the padded area is part of the touch target.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100))
            .clickable(onClick = onClickAction)
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing100,
                vertical = YellowstoneTheme.spacing.spacing200
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = stringResource(id = labelRes),
            modifier = iconModifier,
            tint = iconTint
        )
        Text(
            text = stringResource(id = labelRes),
            modifier = Modifier.padding(
                top = YellowstoneTheme.spacing.spacing100
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textMetadata1Bold
        )
    }
}
