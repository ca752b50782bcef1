package com.galrotra.galrotra.weather

import com.galrotra.common.data.markups.Distance
import com.galrotra.common.units.DistanceUnit
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherWeeklyForecast

/**
 * The map query weather tab's rows for the downloaded weather: the conditions' title (with
 * [distance] from the queried point), the current conditions, the days (when there are any) and
 * the hourly forecast, or a loading or empty row while it has no hours.
 */
fun getWeatherRecyclerAdapterList(
    weatherViewModel: WeatherViewModel,
    forecastAndData: WeatherViewModel.WeatherForecastAndAccessoryData,
    distance: com.galrotra.core.measurement.geometry.Distance?,
): List<IBottomSheetRecyclerViewItem> {
    val condition = forecastAndData.conditions.source
    return listOfNotNull(
        BottomSheetWeatherCurrentTitle(
            condition = condition,
            isMapQueryWeather = true,
            distance = distance?.let { Distance(it.value, DistanceUnit.valueOf(it.unit.name)) },
        ),
        BottomSheetWeatherCurrentConditionsItem(condition = condition, isMapQueryWeather = true),
        if (condition.forecastDays.isNotEmpty()) BottomSheetWeatherWeeklyForecast(condition = condition) else null,
        BottomSheetWeatherForecastTitle(),
        when {
            condition.forecastHours.isNotEmpty() -> BottomSheetWeatherForecastItem(condition = condition)
            weatherViewModel.isDownloadingForecast -> BottomSheetWeatherForecastLoadingItem()
            else -> BottomSheetWeatherForecastEmptyItem()
        },
    )
}
