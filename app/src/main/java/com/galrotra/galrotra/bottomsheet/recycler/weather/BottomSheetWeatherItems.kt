package com.galrotra.galrotra.bottomsheet.recycler.weather

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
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
    constructor(condition: WeatherConditionParsed, isMapQueryWeather: Boolean, distance: com.galrotra.core.measurement.geometry.Distance?) :
        this(condition.source, isMapQueryWeather, distance?.let { Distance(it.value, com.galrotra.common.units.DistanceUnit.valueOf(it.unit.name)) })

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
    constructor(condition: WeatherConditionParsed) : this(condition.source)

    override val viewType = BottomSheetComponent.WEATHER_CURRENT_CONDITIONS
}

/** The station's days; a tap on a day hands it to [onDayOfWeekInfoTapped]. */
class BottomSheetWeatherWeeklyForecast(
    val condition: WeatherCondition,
    val onDayOfWeekInfoTapped: ((WeatherCondition.ForecastDay) -> Unit)? = null,
) : IBottomSheetRecyclerViewItem {
    constructor(condition: WeatherConditionParsed, onDayOfWeekInfoTapped: (WeatherCondition.ForecastDay) -> Unit) :
        this(condition.source, onDayOfWeekInfoTapped)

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
class BottomSheetWeatherForecastItem(
    val condition: WeatherCondition,
    val onHourlyCellScrolled: (() -> Unit)? = null,
) : IBottomSheetRecyclerViewItem {
    /** [onHourlyCellScrolled] is told when the hours are scrolled through. */
    constructor(condition: WeatherConditionParsed, onHourlyCellScrolled: () -> Unit) : this(condition.source, onHourlyCellScrolled)

    override val viewType = BottomSheetComponent.WEATHER_FORECAST
}

/** The moon phases' title, and the rows that stand for them while they load or when there are none. */
class BottomSheetWeatherMoonPhasesTitle : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_MOON_PHASES_TITLE
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem) = other is BottomSheetWeatherMoonPhasesTitle
}

class BottomSheetWeatherMoonPhasesLoadingItem : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_MOON_PHASES_LOADING
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem) = other is BottomSheetWeatherMoonPhasesLoadingItem
}

class BottomSheetWeatherMoonPhasesEmptyItem : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_MOON_PHASES_EMPTY
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem) = other is BottomSheetWeatherMoonPhasesEmptyItem
}

/** Each forecast day's moon phase and illumination, side by side; [onScrolledHorizontally] is told when they are scrolled through. */
class BottomSheetWeatherMoonPhasesItem(
    val condition: WeatherConditionParsed,
    val onScrolledHorizontally: () -> Unit,
) : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.WEATHER_MOON_PHASES
}
