/*
 * Renders the current deer-movement card: a rounded row with a deer icon, the chance as a
 * percentage with its level below it, and an info icon that passes taps to the caller. The score
 * drives both texts. When the score is null, the level line is left out and the percentage text
 * goes through stringResourceOrUnknown.
 */
package com.galrotra.galrotra.weather.ui.gameprediction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.ui.stringResourceOrUnknown
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The current chance of deer movement ([score], 0 to 100) with its level; the info icon calls
 * [onTooltipTriggerClicked].
 */
@Composable
fun CurrentWeatherGamePredictionScore(modifier: Modifier = Modifier, score: Int?, onTooltipTriggerClicked: () -> Unit) {
    // The background is applied before the padding, so the rounded surface reaches the row's edges
    // while its content stays inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(YellowstoneTheme.colors.surfacePrimary, RoundedCornerShape(YellowstoneTheme.radii.radius100))
            .padding(YellowstoneTheme.spacing.spacing200),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative. A null content description keeps screen readers from announcing
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_buck_whitetail_light_dark),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
        // Weight 1 gives the texts all the width the icons leave, which pushes the info icon to
        // the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResourceOrUnknown(R.string.current_deer_movement_percent_template, score),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle4,
            )
            // The level label is looked up from a number, so a null score shows only the
            // percentage line.
            score?.let {
                Text(
                    text = stringResource(getMovementLabelResource(it)),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textMetadata1,
                )
            }
        }
        // Only this 20 dp icon is clickable. It has a description because it is an action.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = stringResource(R.string.current_deer_movement_info),
            modifier = Modifier.size(20.dp).clickable(onClick = onTooltipTriggerClicked),
            tint = YellowstoneTheme.colors.iconSecondary,
        )
    }
}
