/*
 * Builds the weather bottom-sheet rows for a parsed weather condition, and provides a composable
 * that shows an error message with a call-to-action. updateCurrentCondition first measures the
 * distance from the queried point to the condition's location, then submits one ordered list to a
 * BottomSheetAdapter. The hourly forecast and moon phase sections each choose between an empty
 * row, a loading row and a content row. That choice depends on whether the condition holds data
 * and on the view model's download flags. Rows that are tapped or scrolled call back into the same
 * view model.
 */
package com.galrotra.galrotra.activitydetails.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.geometry.calculateDistance
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherWeeklyForecast
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ActivityDetailsWeather() {
    YellowstoneTheme {

    }
}

/**
 * Must run inside a coroutine. The distance work moves to Dispatchers.Default, and submitList then
 * runs back on the caller's context. The title row always gets isOnline = true from here.
 */
internal suspend fun updateCurrentCondition(
    condition: WeatherConditionParsed,
    adapter: BottomSheetAdapter,
    weatherActivityViewModel: WeatherViewModel,
    queriedPoint: ONXGeometry.ONXPoint,
    unitSystem: UnitSystem
) {

    // No distance when the condition has no location
    val distanceMiles = withContext(Dispatchers.Default) {
        // Passes calculateDistance a two-point list (queried point first, then the condition
        // point), measured in the given unit system.
        condition.onXPoint?.let { conditionPoint ->
            calculateDistance(
                listOf(
                    queriedPoint,
                    conditionPoint
                ), unitSystem
            )
        }
    }

    // listOfNotNull drops only the optional weekly row. The titles, current conditions and section
    // rows always keep their fixed order.
    adapter.submitList(
        listOfNotNull(
            BottomSheetWeatherCurrentTitle(
                weatherConditionParsed = condition,
                isOnline = true,
                miles = distanceMiles,
            ),
            BottomSheetWeatherCurrentConditionsItem(weatherCondition = condition),
            if (condition.forecastDays.isNotEmpty()) {
                // Added only when there are forecast days; taps go to tappedWeekDetails.
                BottomSheetWeatherWeeklyForecast(
                    weatherCondition = condition,
                    onItemClicked = weatherActivityViewModel::tappedWeekDetails
                )
            } else {
                null
            },
            BottomSheetWeatherForecastTitle(),
            if (
                condition.forecastHours.isEmpty() &&
                condition.historicalHours.isEmpty() &&
                !weatherActivityViewModel.isDownloadingForecast() &&
                !weatherActivityViewModel.isDownloadingHistorical()
            ) {
                // Empty only when both hour lists are empty and neither the forecast nor the
                // historical download is running.
                BottomSheetWeatherForecastEmptyItem()
            } else if (
                condition.forecastHours.isEmpty() &&
                condition.historicalHours.isEmpty() &&
                (weatherActivityViewModel.isDownloadingForecast() || weatherActivityViewModel.isDownloadingHistorical())
            ) {
                // For example, if both hour lists are empty and only the historical download is
                // running, the loading row is shown.
                BottomSheetWeatherForecastLoadingItem()
            } else {
                // Reached when either hour list has entries. For example, if historical hours
                // exist but forecast hours are empty, the hourly item shows even while the
                // forecast is still downloading.
                BottomSheetWeatherForecastItem(
                    weatherCondition = condition,
                    onItemSelected = weatherActivityViewModel::scrolledHourlyForecast
                )
            },
            BottomSheetWeatherMoonPhasesTitle(),
            if (
                (condition.forecastDays.isNotEmpty() && condition.today.moonPhasename != null) ||
                weatherActivityViewModel.isDownloadingForecast()
            ) {
                // The moon section reaches here when there are forecast days and today has a moon
                // phase name, or when a forecast download is running. Loading is shown only when
                // forecastHours (not forecastDays) is empty and the download is still running.
                if (condition.forecastHours.isEmpty() && weatherActivityViewModel.isDownloadingForecast()) {
                    BottomSheetWeatherMoonPhasesLoadingItem()
                } else {
                    BottomSheetWeatherMoonPhasesItem(
                        weatherCondition = condition,
                        onItemSelected = weatherActivityViewModel::scrolledWeeklyMoonInfo
                    )
                }
            } else {
                // Shown when there are no forecast days, or today has no moon phase name, and no
                // forecast download is running.
                BottomSheetWeatherMoonPhasesEmptyItem()
            }

        )
    )

}

/**
 * Lays the error out top-start, with spacing400 above and below it. The message is inset
 * horizontally by spacing200, and ctaAction is passed unchanged to SimpleErrorDisplay.
 */
@Composable
internal fun UnhappyPathDisplay(
    displayData: SimpleErrorDisplayData,
    ctaAction: (() -> Unit),
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Empty space above the error
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))

        // Error message with cta
        SimpleErrorDisplay(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
            displayData = displayData,
            ctaAction = ctaAction
        )

        // Bottom space after the error
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))
    }
}
