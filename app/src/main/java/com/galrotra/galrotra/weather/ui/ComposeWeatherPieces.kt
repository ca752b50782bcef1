package com.galrotra.galrotra.weather.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.common.utils.toLocalDateTime
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.time.LocalDateTime
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

/** A day's high and low temperatures, "72° / 48°"; the unknown mark for one that is missing. */
@Composable
fun HighLowTempRow(modifier: Modifier = Modifier, highTemp: Float?, lowTemp: Float?) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)) {
        Text(
            text = stringResourceOrUnknown(R.string.weather_temperature_template, highTemp?.toInt()),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1Bold,
        )
        Text(text = "/", color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody1)
        Text(
            text = stringResourceOrUnknown(R.string.weather_temperature_template, lowTemp?.toInt()),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }
}

/** An hour's wind: where it comes from, "NW", over its speed in miles an hour. */
@Composable
internal fun HourWindStat(direction: String, windSpeed: Int?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = direction, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody2Bold)
        Text(
            text = "${windSpeed ?: stringResource(R.string.weather_unknown_data)} ${stringResource(R.string.weather_wind_measurement_imperial)}",
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody2,
        )
    }
}

/** An hour's column: a fifth of the screen's width, at least 72 dp. */
internal fun Modifier.hourItemWidth(context: Context): Modifier =
    width(maxOf(72f, context.resources.configuration.screenWidthDp / 5f).dp)

/** The hour's time of day on this device's clock. */
internal val WeatherCondition.DisplayHour.localDateTime: LocalDateTime? get() = time?.toLocalDateTime()

/** Where the hour's wind comes from, "NW"; empty when calm or unknown. */
internal val WeatherCondition.DisplayHour.compassDirectionForDegreesInNorth: String
    get() = windDirectionSourceInDegreesFromNorth?.let { compassPoints[(it / 45.0).roundToInt() % 8] }.orEmpty()

private val compassPoints = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

/** The precipitation bar's fill (0 to 1) on a log scale: none is empty, more comes ever closer to full. */
internal val WeatherCondition.DisplayHour.getPrecipitationBarHeightForCompose: Float
    get() = precipitationAmountForDisplay?.let { (1 - ln(2.0) / ln(2 + 50.0 * it)).toFloat() } ?: 0f

/**
 * The pressure bar's fill (0 to 1): half at 29.92 inHg, full at 31.84 and empty at 28.00, on a
 * cube-root scale either side; empty when unknown.
 */
internal val WeatherCondition.DisplayHour.getPressureBarHeightForCompose: Float
    get() = pressure?.let {
        val midPressure = 29.92f
        val direction = if (it > midPressure) 1 else -1
        direction * (abs(it - midPressure) / 1.92f).pow(1 / 3f) * 0.5f + 0.5f
    } ?: 0f
