/*
 * Renders a bottom bar of two equal-width buttons: an outlined negative button on the left and a
 * filled positive button on the right, with label resource ids defaulting to cancel and save. The
 * landscape flag is read from the current context and switches both the row height and the button
 * heights to their landscape values. When showDivider is true, a thin stroke-coloured line is
 * drawn along the top edge of the caller's modifier. The composable keeps no state and passes each
 * click straight to the caller's callback, and only the positive button can be disabled.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun TrailCameraBottomSheetControlButtons(
    modifier: Modifier = Modifier,
    positiveEnabled: Boolean = true,
    @StringRes negativeButtonTextId: Int = R.string.cancel,
    @StringRes positiveButtonTextId: Int = R.string.save,
    showDivider: Boolean = true,
    onNegativeButtonPressed: () -> Unit,
    onPositiveButtonPressed: () -> Unit,
) {
    val context = LocalContext.current
    val isLandscapeMode = context.isLandscapeMode
    // Read here, during composition, so the drawBehind lambda can use a plain colour value while
    // drawing.
    val strokeBase = YellowstoneTheme.colors.strokeBase

    // Draws a 1dp divider line along the top edge
    val dividerModifier = if (showDivider) {
        modifier.drawBehind {
            // The line runs at y = 0 across the full measured width, and its width is converted
            // from 1dp to pixels on each draw.
            drawLine(
                color = strokeBase,
                start = Offset(x = 0f, y = 0f),
                end = Offset(x = size.width, y = 0f),
                strokeWidth = 1.dp.toPx(),
            )
        }
    } else {
        // Without a divider, the caller's modifier is used unchanged as the base of the chain.
        modifier
    }

    // The row's fixed height centres both buttons vertically. Because each button has weight 1f,
    // the two buttons share the width left after their padding equally.
    Row(
        modifier = dividerModifier
            .height(if (isLandscapeMode) LANDSCAPE_TRAIL_CAM_BOTTOM_BUTTON_HEIGHT else TRAIL_CAM_BOTTOM_BUTTON_HEIGHT)
            .background(color = YellowstoneTheme.colors.backgroundPrimary),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding of spacing250 on the start side and spacing50 on the end side mirrors the
        // positive button's padding. This gives equal outer margins and a gap of two spacing50
        // between the buttons.
        OutlinedButton(
            onClick = onNegativeButtonPressed,
            modifier = Modifier
                .padding(
                    start = YellowstoneTheme.spacing.spacing250,
                    end = YellowstoneTheme.spacing.spacing50,
                )
                .height(
                    if (isLandscapeMode) YellowstoneTheme.spacing.spacing400 else YellowstoneTheme.spacing.spacing600,
                )
                .weight(1f),
            elevation = null,
            shape = RoundedCornerShape(size = YellowstoneTheme.spacing.spacing150),
            border = BorderStroke(width = 1.dp, color = YellowstoneTheme.colors.strokeBase),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = YellowstoneTheme.colors.backgroundPrimary,
            ),
        ) {
            Text(
                text = stringResource(id = negativeButtonTextId),
                style = LocalBrandTypography.current.button1,
                color = YellowstoneTheme.colors.textPrimary,
            )
        }
        // Clicks are blocked only when positiveEnabled is false, and in that case the background
        // switches to buttonSurfacePrimaryDisabled.
        Button(
            onClick = onPositiveButtonPressed,
            modifier = Modifier
                .padding(
                    start = YellowstoneTheme.spacing.spacing50,
                    end = YellowstoneTheme.spacing.spacing250,
                )
                .height(
                    if (isLandscapeMode) YellowstoneTheme.spacing.spacing400 else YellowstoneTheme.spacing.spacing600,
                )
                .weight(1f),
            enabled = positiveEnabled,
            elevation = null,
            shape = RoundedCornerShape(size = YellowstoneTheme.spacing.spacing150),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = YellowstoneTheme.colors.brandPrimary,
                disabledBackgroundColor = YellowstoneTheme.colors.buttonSurfacePrimaryDisabled,
            ),
        ) {
            // The label colour is fixed, so it does not change when the button is disabled.
            Text(
                text = stringResource(id = positiveButtonTextId),
                style = LocalBrandTypography.current.button1,
                color = YellowstoneTheme.colors.buttonTextPrimaryActive,
            )
        }
    }
}
