package com.galrotra.galrotra.bottomsheet.recycler.weather

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.markups.line.Distance
import com.galrotra.galrotra.weather.WeatherCondition

/**
 * The weather rows of a bottom sheet: a station's name (with its distance from the tapped point
 * on a map query), its current conditions, its days, and its hourly forecast (or a loading or
 * empty row while it has no hours).
 */
class BottomSheetWeatherCurrentTitle(
    val condition: WeatherCondition,
    val isMapQueryWeather: Boolean = false,
    val distance: Distance? = null,
) : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_CURRENT_TITLE

    override fun hasSameContent(other: IBottomSheetRecyclerViewItem) = other is BottomSheetWeatherCurrentTitle &&
        other.condition.stationIdentifier == condition.stationIdentifier && other.isMapQueryWeather == isMapQueryWeather &&
        other.distance == distance
}

/** The current conditions; a tap runs [action] where one is given. */
class BottomSheetWeatherCurrentConditionsItem(
    val condition: WeatherCondition,
    val isMapQueryWeather: Boolean = false,
    val action: (() -> Unit)? = null,
) : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_CURRENT_CONDITIONS
}

class BottomSheetWeatherWeeklyForecast(val condition: WeatherCondition) : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_WEEKLY_FORECAST
}

class BottomSheetWeatherForecastTitle : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_FORECAST_TITLE
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem) = other is BottomSheetWeatherForecastTitle
}

class BottomSheetWeatherForecastEmptyItem : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_FORECAST_EMPTY
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem) = other is BottomSheetWeatherForecastEmptyItem
}

class BottomSheetWeatherForecastLoadingItem : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_FORECAST_LOADING
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem) = other is BottomSheetWeatherForecastLoadingItem
}

/** The station's days to pick from and its hours; picking a day scrolls the hours to it. */
class BottomSheetWeatherForecastItem(val condition: WeatherCondition) : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_FORECAST
}
