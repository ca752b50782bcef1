/*
 * Renders the current-conditions part of a weather screen from one WeatherConditionParsed: a
 * heading, a last-updated line, an icon-and-temperature cluster, a scrolling row of stat cards
 * and, optionally, a game prediction score. WeatherCurrentlySection emits these in order by
 * calling CurrentWeatherCluster and then CurrentWeatherStatsRow. CurrentWeatherStatsRow builds
 * every card through the private CurrentWeatherItemStat, so all cards share one layout. The stats
 * row's only state is the current forecast hour, which an effect keyed on data fills in after
 * composition. Because of that, the precipitation card can only appear on a later recomposition,
 * never on the first frame.
 */
package com.galrotra.galrotra.weather.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galrotra.common.utils.round
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.customviews.weather.WindQuickStat
import com.galrotra.galrotra.weather.WeatherCondition.ForecastHour
import com.galrotra.galrotra.weather.WeatherIcon
import com.galrotra.galrotra.weather.ui.gameprediction.CurrentWeatherGamePredictionScore
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Emits its children with no Column or Row of its own, so the caller's layout scope decides how
 * they stack. The same caller modifier is reused for the heading, the last-updated text and the
 * cluster, while the stats row and the score get none of it.
 */
@Composable
fun WeatherCurrentlySection(
    modifier: Modifier = Modifier,
    data: WeatherConditionParsed,
    showGamePrediction: Boolean,
) {
    Text(
        text = stringResource(id = R.string.weather_currently),
        modifier = modifier,
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textBody0Bold,
    )
    // Adds top padding on top of the caller's modifier, so any padding the caller set applies to
    // this text twice over, once in the modifier and once added here.
    Text(
        text = stringResource(id = R.string.weather_last_updated, data.updatedDateTime),
        modifier = modifier.padding(top = YellowstoneTheme.spacing.spacing50),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textMetadata1,
    )
    // Only data is passed to the stats row, so modifiers given to this section never reach the
    // stat cards.
    CurrentWeatherCluster(modifier, data)
    CurrentWeatherStatsRow(data)
    if (showGamePrediction) {
        CurrentWeatherGamePredictionScore(
            modifier = Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing250,
                vertical = YellowstoneTheme.spacing.spacing200
            ),
            score = 42,
            onTooltipTriggerClicked = {}
        )
    }
}

/**
 * Lays out the condition icon at 84dp on the left and, to its right, a column holding the
 * temperature and feels-like texts over the day's high/low row.
 */
@Composable
fun CurrentWeatherCluster(
    modifier: Modifier = Modifier,
    data: WeatherConditionParsed,
) {
    // The caller's modifier is extended with this padding rather than replaced, so outer padding
    // and this padding add up.
    Row(
        modifier = modifier.padding(
            horizontal = YellowstoneTheme.spacing.spacing100,
            vertical = YellowstoneTheme.spacing.spacing200,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both the drawable and its content description come from the same data.icon value, so the
        // image and its spoken text always describe the same condition.
        val icon = WeatherIcon.getBlackAndWhiteIconResource(data.icon)
        Icon(
            painter = painterResource(id = icon),
            contentDescription = WeatherIcon.getIconDescription(
                LocalContext.current,
                data.icon
            ),
            modifier = Modifier
                .padding(end = YellowstoneTheme.spacing.spacing300)
                .size(84.dp),
            tint = YellowstoneTheme.colors.iconPrimary,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Bottom alignment makes the large temperature and the smaller feels-like text share a
            // bottom edge despite their different text styles.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // toInt truncates toward zero, so 72.9 shows as 72 and -3.7 as -3. A null
                // temperature reaches stringResourceOrUnknown as null.
                Text(
                    text = stringResourceOrUnknown(
                        R.string.weather_temperature_template,
                        data.temperature?.toInt()
                    ),
                    modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing50),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle2,
                )
                Text(
                    text = stringResourceOrUnknown(
                        R.string.weather_feels_like_degree,
                        data.feelsLike?.toInt()
                    ),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textBody1Bold,
                )
            }
            // High and low come from data.today, not from the current reading shown above.
            HighLowTempRow(
                modifier = Modifier
                    .padding(top = YellowstoneTheme.spacing.spacing50),
                highTemp = data.today.highTemperature,
                lowTemp = data.today.lowTemperature,
            )
        }
    }
}

/**
 * Card used for every stat: an icon slot, a value with its unit on one line, and a caption under
 * them. A null caption falls back to the unknown-data string.
 */
@Composable
private fun CurrentWeatherItemStat(
    icon: @Composable () -> Unit,
    value: String,
    unit: String,
    caption: String?,
) {
    // fillMaxHeight works together with the parent row's IntrinsicSize.Max height, so every card
    // stretches to the tallest card's height. Center arrangement then keeps shorter content, such
    // as the icon-less sunrise card, vertically centred.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                color = YellowstoneTheme.colors.surfacePrimary,
                shape = RoundedCornerShape(size = YellowstoneTheme.radii.radius100),
            )
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing300,
                vertical = YellowstoneTheme.spacing.spacing150,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The slot may emit nothing, as the sunrise and sunset cards pass an empty lambda.
        icon()
        Row(
            modifier = Modifier.padding(
                top = YellowstoneTheme.spacing.spacing100,
                bottom = YellowstoneTheme.spacing.spacing50,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = value,
                modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing25),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle4,
            )
            Text(
                text = unit,
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1Medium,
            )
        }
        // The 90dp width cap wraps long captions onto more lines instead of widening the card, and
        // a wrapped caption can make that card the tallest one.
        Text(
            text = caption ?: stringResource(id = R.string.weather_unknown_data),
            modifier = Modifier.widthIn(max = 90.dp),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textMetadata1,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Builds the wind, pressure, optional precipitation, sunrise and sunset cards in that order, so
 * the row holds four or five cards.
 */
@Composable
fun CurrentWeatherStatsRow(
    data: WeatherConditionParsed,
) {
    // The state starts as null, and remember has no key. After data changes, the old hour is still
    // shown until the effect below assigns the new one.
    var currentHour: ForecastHour? by remember { mutableStateOf(null) }
    // Keyed on data, so data.currentHour() runs again only when a different data value arrives,
    // not on every recomposition.
    LaunchedEffect(data) {
        currentHour = data.currentHour()
    }

    // horizontalScroll lets the cards run past the screen edge. The unbounded wrapContentWidth,
    // aligned to Start, lets the row measure wider than its parent, and IntrinsicSize.Max gives
    // the cards one shared height.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .horizontalScroll(rememberScrollState())
            .wrapContentWidth(align = Alignment.Start, unbounded = true)
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing250,
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = YellowstoneTheme.spacing.spacing150,
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // Truncates the source bearing and adds 180 so the arrow turns the opposite way. For
        // example, 270.6 becomes 270 + 180 = 450, which draws like 90. A null bearing leaves the
        // icon unrotated.
        val windRotation = data.windDirectionSourceInDegreesFromNorth?.let {
            it.toInt() + 180F
        } ?: 0F
        // An empty display direction selects the calm icon, but the computed rotation is still
        // applied to whichever icon is chosen.
        val windIcon =
            if (data.fullWindDirectionForDisplay.isNotEmpty())
                WindQuickStat.WIND_ARROW
            else
                WindQuickStat.CALM_WIND
        val windCardinalDirection = data.fullWindDirectionForDisplay

        // Wind speed is truncated with toInt, and a null speed shows the unknown-data string. The
        // unit is always the imperial wind label.
        CurrentWeatherItemStat(
            icon = {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_wind_border),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                    )
                    Image(
                        painter = painterResource(windIcon),
                        contentDescription = stringResource(R.string.weather_content_description_icon_wind),
                        modifier = Modifier
                            .size(20.dp)
                            .rotate(windRotation),
                    )
                }
            },
            value = data.windSpeed?.toInt()?.toString() ?: stringResource(R.string.weather_unknown_data),
            unit = stringResource(R.string.weather_wind_measurement_imperial),
            caption = windCardinalDirection,
        )

        // The first element of the pair is used as a string resource for the caption and the
        // second as a drawable. If the pair or its drawable is null, a 40dp spacer takes the
        // icon's place so the card keeps the same layout.
        val pressure = data.barometricPressureStringIconPair
        CurrentWeatherItemStat(
            icon = {
                if (pressure?.second == null) {
                    Spacer(Modifier.height(40.dp))
                } else {
                    Image(
                        painter = painterResource(pressure.second),
                        contentDescription = stringResource(R.string.weather_content_description_icon_pressure),
                        modifier = Modifier.size(40.dp),
                    )
                }
            },
            value = data.barometricPressureForDisplay,
            unit = stringResource(R.string.weather_pressure_measurement_inHg),
            caption = stringResource(pressure?.first ?: R.string.weather_unknown_data),
        )
        // No card is added until the effect has set currentHour. A null or zero amount also skips
        // the card, since takeIf keeps only values above 0.
        currentHour?.let { hour ->
            val precipitationIconResource = hour.icon?.let { icon ->
                WeatherIcon.getPrecipitationResource(icon)
            }
            // A null hour icon gives a null resource and a 40dp spacer. The amount shown is
            // round(precipAmount, 2) turned into a string.
            hour.precipitationAmountForDisplay
                ?.takeIf { it > 0.0f }
                ?.let { precipAmount ->
                    CurrentWeatherItemStat(
                        icon = {
                            if (precipitationIconResource == null) {
                                Spacer(modifier = Modifier.size(40.dp))
                            } else {
                                Image(
                                    painter = painterResource(precipitationIconResource),
                                    contentDescription = stringResource(R.string.weather_content_description_icon_precipitation),
                                    modifier = Modifier.size(40.dp),
                                )
                            }
                        },
                        value = round(precipAmount, 2).toString(),
                        unit = stringResource(R.string.weather_precip_measurement_imperial),
                        caption = hour.precipitationDescription,
                    )
                }
        }

        // Sunrise and sunset pass an empty icon, so their cards only reach the shared height
        // through fillMaxHeight.
        CurrentWeatherItemStat(
            icon = {},
            value = data.displaySunriseTime,
            unit = data.displaySunriseAMPM,
            caption = stringResource(id = R.string.weather_sunrise_label),
        )

        CurrentWeatherItemStat(
            icon = {},
            value = data.displaySunsetTime,
            unit = data.displaySunsetAMPM,
            caption = stringResource(id = R.string.weather_sunset_label),
        )
    }
}
