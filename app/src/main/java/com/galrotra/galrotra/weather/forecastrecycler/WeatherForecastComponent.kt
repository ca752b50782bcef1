package com.galrotra.galrotra.weather.forecastrecycler

/**
 * Ordinals serve as RecyclerView view types and delegate keys. Each constant needs a delegate
 * registered in WeatherForecastItemsAdapter.
 */
enum class WeatherForecastComponent {
    WEATHER_FORECAST_HOUR,
    WEATHER_FORECAST_SEPARATOR,
    WEATHER_FORECAST_VERTICAL_DIVIDER
}
