/*
 * Renders the hourly forecast: a row of day chips above a horizontally scrolling strip of hour
 * columns, with the two kept in step. WeatherHourlySection owns all shared state, which is the
 * selected chip index and two LazyListStates. Each is seeded from LocalWeatherSaveMap under a
 * string key and written back through a callback. Tapping a chip scrolls the hour strip to that
 * date's first hour. Scrolling the strip reports through a NestedScrollConnection, the date of the
 * last fully visible hour becomes the selected chip, and a LaunchedEffect then brings that chip
 * into view. Each hour column stacks a header, the hour summary and stat bar charts, with fixed
 * legends overlaid at the bottom start.
 */
package com.galrotra.galrotra.weather.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.galrotra.common.utils.displayDateTimeNumericMonthDayFormat
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.dayOfWeekLabel
import com.galrotra.galrotra.utils.label
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherIcon
import com.galrotra.galrotra.weather.hoursrecycler.WeatherHourItem
import com.galrotra.galrotra.weather.precipitationAmountForDisplay
import com.galrotra.galrotra.weather.precipitationChanceForDisplay
import com.galrotra.galrotra.weather.pressureStatForDisplay
import com.galrotra.galrotra.weather.ui.gameprediction.SetGamePredictorChanceBar
import com.galrotra.ui.compose.utils.isLazyListIndexFullyVisible
import com.galrotra.ui.compose.utils.lastFullyVisibleItemOrNull
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import kotlinx.coroutines.launch

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * One day chip as a Button showing the day-of-week label followed by the numeric month/day, filled
 * with surfacePrimary when selected and transparent otherwise, so only the selected date stands
 * out.
 */
@Composable
private fun HourlyDayIndicator(
    modifier: Modifier = Modifier,
    selected: Boolean,
    date: LocalDateTime,
    onClick: () -> Unit,
) {
    val containerShape = RoundedCornerShape(YellowstoneTheme.radii.radius100)
    Button(
        onClick,
        modifier = modifier,
        shape = containerShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selected) YellowstoneTheme.colors.surfacePrimary else Color.Transparent,
        ),
    ) {
        // The end padding separates the weekday from the date, and both texts are centred
        // vertically within the button's row.
        Text(
            modifier = Modifier
                .padding(end = YellowstoneTheme.spacing.spacing100)
                .align(Alignment.CenterVertically),
            text = dayOfWeekLabel(date),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1Bold,
        )
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = date.displayDateTimeNumericMonthDayFormat,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }
}

/**
 * Draws the precipitation and pressure bar charts for one hour and optionally a game-prediction
 * bar below them. The value precipBarWidth is passed as the height of every slot, including the
 * Spacer, so all columns in the strip keep equal height and line up with the 150 dp legend boxes
 * in HourStatGraphsOverlayLabels.
 */
@Composable
private fun HourStatGraphs(
    hourItem: WeatherHourItem,
    showGamePredictions: Boolean,
) {
    val hour = hourItem.hour

    val precipBarWidth = 150.dp

    // Precipitation chart: the bar fraction comes from getPrecipitationBarHeightForCompose, the
    // text beside it is the formatted amount and the label under it is the formatted chance.
    HourlyItemBarChart(
        color = colorResource(R.color.base_blue_30),
        barHeight = precipBarWidth,
        fraction = hour.getPrecipitationBarHeightForCompose,
        percentage = hour.precipitationAmountForDisplay.precipitationAmountForDisplay(),
        icon = {
            Image(
                painter = painterResource(R.drawable.ic_precip_rain_chart),
                contentDescription =
                    stringResource(
                        R.string.weather_content_description_precip_chart,
                        hour.label,
                    ),
                modifier = Modifier.size(20.dp),
            )
        },
        label = hour.precipitationChance.precipitationChanceForDisplay(),
        brush = Brush.horizontalGradient(
            listOf(colorResource(R.color.base_blue), colorResource(R.color.base_blue)),
        ),
    )

    // The remember is keyed on hour, so the trend lookup reruns only when the hour changes. With a
    // null pressureTrend the pair is null, which leaves the chart with no icon and a null label.
    val pressureDescAndRotation =
        remember(hour) { hour.pressureTrend?.let { getPressureTrendDescAndRotation(it.toInt()) } }

    // Pressure chart: the falling-pressure icon is rotated by the trend's rotation to show
    // direction. Its content description combines the hour label with the trend description, so
    // both come from the same remembered pair.
    HourlyItemBarChart(
        color = colorResource(R.color.base_red_30),
        barHeight = precipBarWidth,
        fraction = hour.getPressureBarHeightForCompose,
        percentage = hour.pressure.pressureStatForDisplay(),
        icon = {
            pressureDescAndRotation?.rotation?.let { rotation ->
                Image(
                    painter = painterResource(R.drawable.ic_pressure_falling_chart),
                    contentDescription =
                        stringResource(
                            R.string.weather_content_description_pressure_chart,
                            hour.label,
                            stringResource(pressureDescAndRotation.description),
                        ),
                    modifier = Modifier
                        .rotate(rotation.toFloat())
                        .size(20.dp),
                )
            }
        },
        label = pressureDescAndRotation?.description?.let { stringResource(it) },
        brush = Brush.horizontalGradient(
            listOf(colorResource(R.color.base_red), colorResource(R.color.base_red)),
        ),
    )

    if (showGamePredictions) {
        // Only forecast hours have a predictor bar, and the smart cast to ForecastHour is what
        // allows passing hour here.
        if (hour is WeatherCondition.ForecastHour) {
            SetGamePredictorChanceBar(
                percentage = precipBarWidth,
                hour = hour,
            )
        } else {
            // Non-forecast hours get an empty spacer of the same height, so past and future
            // columns stay level and the prediction legend still lines up.
            Spacer(modifier = Modifier.height(precipBarWidth))
        }
    }
}

/**
 * Shows one hour's time label, condition icon, temperature and wind in a column whose background
 * marks which part of the timeline the hour belongs to.
 */
@Composable
internal fun HourItem(hourItem: WeatherHourItem) {
    // Both values are remembered with hourItem as the key, so passing a different item recreates
    // them. Nothing in this file writes to them afterwards.
    val hour by remember(hourItem) { mutableStateOf(hourItem.hour) }
    // The wind speed is truncated to an Int and is null when windSpeed is missing, which is passed
    // straight to HourWindStat.
    val windSpeed by remember(hourItem) { mutableStateOf(hour.windSpeed?.toInt()) }

    // This is a when expression with no else, so the code compiles only if every Type value has a
    // branch. LAST and PAST share surfacePrimary, NEXT gets the yellow highlight and FUTURE is
    // transparent.
    val backgroundColor = when(hourItem.type) {
        WeatherHourItem.Type.LAST -> YellowstoneTheme.colors.surfacePrimary
        WeatherHourItem.Type.NEXT -> colorResource(R.color.base_yellow_20)
        WeatherHourItem.Type.FUTURE -> Color.Transparent
        WeatherHourItem.Type.PAST -> YellowstoneTheme.colors.surfacePrimary
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(vertical = YellowstoneTheme.spacing.spacing100),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        Text(
            text = hour.label,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1,
        )

        Icon(
            painter = painterResource(id = WeatherIcon.getHourlyIconResource(hour.icon)),
            contentDescription = WeatherIcon.getIconDescription(LocalContext.current, hour.icon ?: ""),
            modifier = Modifier.size(48.dp),
            tint = YellowstoneTheme.colors.iconPrimary,
        )

        // toInt truncates toward zero, so 21.8 becomes 21 and -0.7 becomes 0. A missing
        // temperature passes null to stringResourceOrUnknown.
        Text(
            text = stringResourceOrUnknown(
                R.string.weather_temperature_template,
                hour.temperature?.toInt(),
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
        )

        HourWindStat(hour.compassDirectionForDegreesInNorth, windSpeed)
    }
}

/**
 * Lays out the scrolling hour strip and places the static legend overlay on top of it inside one
 * Box.
 */
@Composable
private fun HourlyLazyRow(
    showGamePredictions: Boolean,
    listState: LazyListState,
    onPostScroll: () -> Unit,
    hourItems: List<WeatherHourItem>,
) {
    // The connection consumes nothing. It invokes the callback after the LazyRow has taken its
    // scroll and then returns the default result, Offset.Zero, so scrolling itself is unaffected.
    val nestedScrollConnection =
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                onPostScroll()
                return super.onPostScroll(consumed, available, source)
            }
        }

    // Because of the BottomStart alignment, the legend column sits at the bottom-left over the
    // stat graphs, which are the last element of each hour column.
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.BottomStart) {
        LazyRow(
            modifier = Modifier.nestedScroll(nestedScrollConnection),
            state = listState,
        ) {
            itemsIndexed(hourItems) { _, hourItem ->
                Column(
                    modifier = Modifier.hourItemWidth(context = LocalContext.current),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The order header, summary, graphs matters: the overlay legends align from
                    // the bottom, so the graphs must stay last in the column.
                    HourItemHeader(hourItem)

                    HourItem(hourItem)

                    HourStatGraphs(hourItem, showGamePredictions)
                }
            }
        }
        // The overlay is drawn after the LazyRow, so it paints above the hour columns and stays
        // put while they scroll underneath.
        HourStatGraphsOverlayLabels(showGamePredictions)
    }
}

/**
 * Legends for the chart bands, each in a 150 dp box with the text at the top. The prediction
 * legend appears under the same showGamePredictions condition as the predictor slot in
 * HourStatGraphs, so the stack height matches the graphs.
 */
@Composable
private fun HourStatGraphsOverlayLabels(showGamePredictions: Boolean) {
    Column(
        modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.height(150.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The backgroundPrimary fill behind the text keeps each legend readable over bars
            // scrolling beneath it.
            Text(
                modifier = Modifier
                    .background(YellowstoneTheme.colors.backgroundPrimary)
                    .padding(
                        YellowstoneTheme.spacing.spacing25,
                    ),
                text = buildAnnotatedString {
                    // The metric name is appended in the bold metadata span, then a space, then
                    // the unit in the regular style given by the Text's style.
                    withStyle(style = YellowstoneTheme.typography.textMetadata1Bold.toSpanStyle()) {
                        append(stringResource(R.string.weather_precipitation_label))
                    }
                    append(" ")
                    append(stringResource(R.string.weather_precipitation_unit))
                },
                color = colorResource(R.color.base_blue),
                style = YellowstoneTheme.typography.textMetadata1,
            )
        }

        Box(
            modifier = Modifier.height(150.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier
                    .background(YellowstoneTheme.colors.backgroundPrimary)
                    .padding(
                        YellowstoneTheme.spacing.spacing25,
                    ),
                text = buildAnnotatedString {
                    withStyle(style = YellowstoneTheme.typography.textMetadata1Bold.toSpanStyle()) {
                        append(stringResource(R.string.weather_pressure_label))
                    }
                    append(" ")
                    append(stringResource(R.string.weather_pressure_unit))
                },
                color = colorResource(R.color.base_orange),
                style = YellowstoneTheme.typography.textMetadata1,
            )
        }

        if (showGamePredictions) {
            Box(
                modifier = Modifier.height(150.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier
                        .background(YellowstoneTheme.colors.backgroundPrimary)
                        .padding(
                            YellowstoneTheme.spacing.spacing25,
                        ),
                    text = buildAnnotatedString {
                        withStyle(style = YellowstoneTheme.typography.textMetadata1Bold.toSpanStyle()) {
                            append(stringResource(R.string.weather_prediction_label))
                        }
                        append(" ")
                        append(stringResource(R.string.weather_prediction_definition))
                    },
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textMetadata1,
                )
            }
        }
    }
}

/**
 * Column header of fixed height spacing500, aligned to the bottom. Columns with no header text
 * still take the same height, which keeps every HourItem on the same baseline.
 */
@Composable
private fun HourItemHeader(hourItem: WeatherHourItem) {
    // Only the LAST item is titled with the past-hours string and only NEXT with the forecast
    // string. PAST and FUTURE fall to null and show no title.
    val headerTextRes = when(hourItem.type) {
        WeatherHourItem.Type.LAST -> R.string.weather_past_hours
        WeatherHourItem.Type.NEXT -> R.string.weather_forecast
        else -> null
    }

    // NEXT columns get the extra start padding, and they use spacing250, the same value as the
    // legend column's start padding.
    Column(
        modifier = Modifier
            .padding(
                start = if (hourItem.type == WeatherHourItem.Type.NEXT) YellowstoneTheme.spacing.spacing250 else 0.dp,
                bottom = YellowstoneTheme.spacing.spacing50
            )
            .height(YellowstoneTheme.spacing.spacing500)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weekday label appears only on the first hour of each day, marking day boundaries
        // within the continuous strip.
        if (hourItem.isFirstHourOfDay) {
            Text(
                modifier = Modifier
                    .padding(bottom = YellowstoneTheme.spacing.spacing50)
                    .fillMaxWidth(),
                text = hourItem.hour.dayOfWeekLabel,
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1Bold,
                textAlign = TextAlign.Start,
            )
        }

        headerTextRes?.let {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(it),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody2,
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Owns the chip and hour list states, restores them from the save map, and wires the two-way sync
 * between chip selection and hour scroll position.
 */
@Composable
internal fun WeatherHourlySection(
    modifier: Modifier = Modifier,
    showGamePredictions: Boolean,
    dates: List<LocalDateTime>,
    weatherHourItems: List<WeatherHourItem>,
) {
    val coroutineScope = rememberCoroutineScope()
    val saveMap = LocalWeatherSaveMap.current

    // Computed once, since remember has no key. indexOf needs an exact match, so dates must hold
    // start-of-day values. If today's midnight is absent the result is -1, meaning no chip is
    // selected.
    val todayStartOfDayIndex = remember {
        dates.indexOf(LocalDateTime.now().truncatedTo(ChronoUnit.DAYS))
    }

    // A saved selection takes priority over today's index, and each new value is written back
    // under the same key for later restoration.
    val selectedIndex = rememberSaveableIndexState(
        (saveMap.getSavedItem("HourlyDateIndicatorSelectedKey") as? WeatherSaverData.SaveSelectedIndexState)?.index ?: todayStartOfDayIndex,
    ) {
        saveMap.saveItem("HourlyDateIndicatorSelectedKey", it)
    }

    // The chip row restores its saved first index and offset, or starts at 0, 0.
    val savedDateIndicatorListState = saveMap.getSavedItem("HourlyDateIndicatorListKey") as? WeatherSaverData.SaveLazyListState
    val dateIndicatorListState = rememberSaveableLazyListState(
        savedDateIndicatorListState?.index ?: 0,
        savedDateIndicatorListState?.scrollOffset ?: 0,
    ) {
        saveMap.saveItem("HourlyDateIndicatorListKey", it)
    }

    // The strip starts at the first LAST item. indexOfFirst returns -1 when there is none, and
    // coerceAtLeast turns that into 0.
    val indexOfLastPastHour by remember { derivedStateOf { weatherHourItems.indexOfFirst { it.type == WeatherHourItem.Type.LAST }.coerceAtLeast(0) } }
    val savedHourListState = saveMap.getSavedItem("HourlyListKey") as? WeatherSaverData.SaveLazyListState
    val hourListState = rememberSaveableLazyListState(
        savedHourListState?.index ?: indexOfLastPastHour,
        savedHourListState?.scrollOffset ?: -150,
    ) {
        // Saving is skipped while the list is empty, so a position taken from an empty strip never
        // overwrites a stored one.
        if (weatherHourItems.isNotEmpty()) {
            saveMap.saveItem("HourlyListKey", it)
        }
    }

    // Runs on every selection change, whether from a tap or from scrolling. It scrolls the chip
    // row only when the chip is not fully visible, and the >= 0 check skips the -1 case.
    LaunchedEffect(key1 = selectedIndex.intValue) {
        if (selectedIndex.intValue >= 0 && !dateIndicatorListState.isLazyListIndexFullyVisible(selectedIndex.intValue)) {
            dateIndicatorListState.animateScrollToItem(index = selectedIndex.intValue)
        }
    }

    Column(
        modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.weather_forecast_hourly_forecast),
            modifier = modifier
                .padding(
                    bottom = YellowstoneTheme.spacing.spacing150,
                ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody0Bold,
        )

        LazyRow(
            state = dateIndicatorListState,
            contentPadding = PaddingValues(
                horizontal = YellowstoneTheme.spacing.spacing250,
            ),
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        ) {
            itemsIndexed(dates) { index, date ->
                HourlyDayIndicator(
                    selected = index == selectedIndex.intValue,
                    date = date,
                    onClick = {
                        coroutineScope.launch {
                            // Jumps to the first hour whose truncated date equals the chip's date.
                            // With no match, -1 becomes 0 and the strip goes to the start. For
                            // example, if that day's hours begin at index 30, the strip jumps to
                            // 30. The selection is set synchronously, before this launched scroll
                            // runs.
                            hourListState.scrollToItem(weatherHourItems.indexOfFirst { hour -> hour.hour.localDateTime?.truncatedTo(ChronoUnit.DAYS) == date }.coerceAtLeast(0))
                        }
                        selectedIndex.intValue = index
                    },
                )
            }
        }

        // After each scroll, the last fully visible hour's date picks the chip. For example, an
        // hour at 02:00 on the second day truncates to that midnight, indexOf gives 1 and chip 1
        // becomes selected.
        HourlyLazyRow(
            showGamePredictions = showGamePredictions,
            listState = hourListState,
            onPostScroll = {
                hourListState.lastFullyVisibleItemOrNull?.let { hourItemInfo ->
                    weatherHourItems.getOrNull(hourItemInfo.index)?.hour?.localDateTime?.truncatedTo(ChronoUnit.DAYS)?.let { localDateTime ->
                        val indexForDate = dates.indexOf(localDateTime)
                        // Dates not present in the list (-1) are ignored, and the state is written
                        // only when it differs, so the LaunchedEffect fires only on real changes.
                        if (indexForDate != selectedIndex.intValue && indexForDate >= 0) {
                            selectedIndex.intValue = indexForDate
                        }
                    }
                }
            },
            hourItems = weatherHourItems,
        )
    }
}
