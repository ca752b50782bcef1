package com.galrotra.galrotra.weather

/** The weather forecast screen, as the deep links name it. */
typealias WeatherForecastFragment = WeatherForecastV3Fragment

/**
 * The forecast screen in Compose, as the deep links name it when the compose forecast is on. Its
 * fragment is in no file (its sheet, `weather/ui/WeatherBottomSheet`, is in the build), so the
 * forecast screen stands for it.
 */
typealias ComposeWeatherForecastFragment = WeatherForecastV3Fragment
