/*
 * Draws a banner whose background and message colour come from the alert level, with an icon slot
 * that defaults to a tinted alert icon. Title and subtitle are caller composables drawn as given,
 * without the level's text colour. Absent parts are skipped, and spacing falls only between the
 * parts drawn.
 */
package com.galrotra.yellowstone.ui.components.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.R
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.components.tags.SmallTag
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A message in a rounded banner, in the colours of its [alertLevel]: the [icon] (the level's own
 * unless given), then the [title], the [subtitle] and the [message] one under another, and a chip
 * with [bottomChipText] at the bottom.
 */
@Composable
fun YSMessageBanner(
    modifier: Modifier = Modifier,
    alertLevel: YSMessageAlertLevel,
    icon: @Composable () -> Unit = { YSMessageBannerIcon(alertLevel) },
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    message: String? = null,
    bottomChipText: String? = null,
) {
    val colors = YellowstoneTheme.colors
    // WARNING pairs a tag surface with the primary text colour rather than a message-specific pair
    // like the other levels.
    val (surface, text) = when (alertLevel) {
        YSMessageAlertLevel.ERROR -> colors.surfaceMessageError to colors.textMessageError
        YSMessageAlertLevel.SUCCESS -> colors.surfaceMessageSuccess to colors.textMessageSuccess
        YSMessageAlertLevel.WARNING -> colors.tagSurfaceHard to colors.textPrimary
        YSMessageAlertLevel.INFO -> colors.surfaceSecondary to colors.textMessageInfo
    }
    // Background comes before padding, so the rounded surface also fills the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(surface, RoundedCornerShape(YellowstoneTheme.radii.radius150))
            .padding(YellowstoneTheme.spacing.spacing200),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon aligns to the top, so it stays beside the first line however tall the column
        // grows.
        icon()
        Column(verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)) {
            title?.invoke()
            subtitle?.invoke()
            // Only this plain message takes the level's text colour.
            message?.let { Text(text = it, style = YellowstoneTheme.typography.textBody1, color = text) }
            // The chip sits on surfacePrimary whatever the level.
            bottomChipText?.let { SmallTag(backgroundColor = colors.surfacePrimary, text = it) }
        }
    }
}

/** The icon of an error banner. */
@Composable
fun YSMessageBannerIconError() = YSMessageBannerIcon(YSMessageAlertLevel.ERROR)

@Composable
private fun YSMessageBannerIcon(alertLevel: YSMessageAlertLevel) {
    // WARNING and INFO share iconPrimary. SUCCESS uses the alert colour, not a message-icon
    // colour.
    val tint: Color = when (alertLevel) {
        YSMessageAlertLevel.ERROR -> YellowstoneTheme.colors.iconMessageError
        YSMessageAlertLevel.SUCCESS -> YellowstoneTheme.colors.alertSuccess
        else -> YellowstoneTheme.colors.iconPrimary
    }
    // Every level draws the same drawable, told apart only by tint. With a null description,
    // accessibility services skip it.
    YSIcon(modifier = Modifier.size(24.dp), painter = painterResource(R.drawable.ys_alert), description = null, contentTint = tint)
}
