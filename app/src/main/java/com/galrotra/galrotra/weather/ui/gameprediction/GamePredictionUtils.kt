/*
 * Holds helpers shared by the game-prediction widgets: a horizontal orange-to-red gradient brush,
 * a mapping from a percent to a high, moderate or low movement label, and an hourly bar
 * composable. The bar reads one forecast hour's whitetail sighting chance and turns it into a
 * fraction and a label. It passes those, together with the same gradient brush, to
 * HourlyItemBarChart.
 */
package com.galrotra.galrotra.weather.ui.gameprediction

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getLabel
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.ui.HourlyItemBarChart
import com.galrotra.galrotra.weather.ui.stringResourceOrUnknown
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

private val gamePredictionColorGradient = listOf(
     Color(0xFFF5A623), // Start color : #F5A623
    Color(0xFFD0021B),   // End color : #D0021B
 )
 val gamePredictionGradientBrush = Brush.horizontalGradient(
    colors = gamePredictionColorGradient
)

/**
 * Checks run top-down, so 70 lands in the high branch even though the moderate range also holds
 * it. Values from 40 through 69 are moderate, anything below 40, including negatives, is low, and
 * values above 100 still count as high.
 */
@StringRes
internal fun getMovementLabelResource(decimalPercentage: Int): Int {
    return when {
        decimalPercentage >= 70 -> R.string.game_movement_label_high  // High activity
        decimalPercentage in 40..70 -> R.string.game_movement_label_moderate  // Moderate activity
        else -> R.string.game_movement_label_low  // Low activity
    }
}
@Composable
internal fun SetGamePredictorChanceBar(percentage: Dp, hour: WeatherCondition.ForecastHour, modifier: Modifier = Modifier) {
    // Keyed on hour, so the stored chance resets whenever a different forecast hour is passed in.
    val wtm = remember ( hour) {
        mutableStateOf(hour.whitetailSightingPercentChance)
    }
    val barchartColor = Color(0xFFF5A623)

    val decimalPercentage = wtm.value?.let {
        (it/100f)
    } ?: 0f
    HourlyItemBarChart(
        barchartColor,
        percentage,
        decimalPercentage,
        percentage = stringResourceOrUnknown(
            id = R.string.current_deer_movement_percent_template,
            arg = wtm.value
        ),
        {
        Icon(
            painter = painterResource(id = R.drawable.ic_whitetail),
            contentDescription = stringResource(
                id = R.string.weather_content_description_deer_movement_chart,
                hour.getLabel()
            ),
            modifier = Modifier.size(20.dp),
            tint = YellowstoneTheme.colors.iconPrimary
        )},
        if(wtm.value!=null) stringResource(getMovementLabelResource(wtm.value!!)) else null,
        modifier,
        gamePredictionGradientBrush)
}
