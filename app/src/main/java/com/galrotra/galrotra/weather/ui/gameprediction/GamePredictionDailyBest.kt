/*
 * Draws a rounded, gradient-bordered card that sums up one day's deer movement: a donut ring
 * filled by the movement percentage with a whitetail icon in its center, next to two lines of
 * text. The percentage drives both the ring fill and the first line, whose movement label comes
 * from getMovementLabelResource in the shared helpers. The best time forms the second line. Either
 * input may be null; the ring then shows empty and the matching text falls back to the
 * unknown-data string.
 */
package com.galrotra.galrotra.weather.ui.gameprediction

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.simplegraphs.SimpleDonutGraph
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Captured once, when this file's top-level properties are first initialized, so it keeps that
 * moment instead of tracking the current time.
 */
internal val placeholderBestTime = ZonedDateTime.now()

@Composable
fun GamePredictionDailyBest(modifier: Modifier = Modifier, time: ZonedDateTime?, integer: Int?) {
    // Clip and border share the same corner radius, so the gradient outline follows the clipped
    // edge; padding comes last and sits inside the border.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100))
            .border(
                width = 2.dp,
                brush = gamePredictionGradientBrush,
                shape = RoundedCornerShape(YellowstoneTheme.radii.radius100)
            )
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing150,
                vertical = YellowstoneTheme.spacing.spacing100
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Converts the whole-number percent to the 0..1 fraction the donut expects, so 65 becomes
        // 0.65; a null percent draws an empty ring instead of failing.
        val decimalPercentage = integer?.let {
            ((integer)/100f)
        } ?: 0f

        SimpleDonutGraph(
            progress = decimalPercentage,
            arcStrokeWidth = 2.dp, modifier = Modifier
                .padding(end = YellowstoneTheme.spacing.spacing100),
            progressColor = YellowstoneTheme.colors.iconPrimary,
            trackColor = YellowstoneTheme.colors.surfacePrimary,
            outerInsets = 24.dp
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_whitetail),
                contentDescription = null
            )
        }


        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // For 65 this shows the percent template filled with 65, then a space and the moderate
            // label; for null it shows only the unknown-data string, with no label added.
            Text(
                text = (integer?.let {
                    stringResource(R.string.current_deer_movement_percent_template, it)
                } ?: stringResource(R.string.weather_unknown_data)) + (integer?.let {
                    " ${stringResource(getMovementLabelResource(it))}"
                } ?: ""),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textMetadata1Bold
            )
            // The "h a" pattern prints the hour on a 12-hour clock plus the day period, so 15:30
            // shows as 3 PM in an English locale and minutes are dropped.
            Text(
                text = stringResource(R.string.daily_deer_forecast_best_time) + " " + (time?.format(
                    DateTimeFormatter.ofPattern("h a")
                ) ?: stringResource(R.string.weather_unknown_data)),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textMetadata1,
                modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing25),
            )
        }
    }
}
