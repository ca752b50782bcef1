package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.weather.SkiTourWeather

/** Destination content that shows [SkiTourWeather] for the location given in the back stack entry arguments. */
internal val SkiTourDetailsWeatherDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Coordinates arrive as string arguments; the location stays null unless both parse.
    val latitude = backStackEntry.arguments?.getString("latitude")?.toDoubleOrNull()
    val longitude = backStackEntry.arguments?.getString("longitude")?.toDoubleOrNull()
    val weatherLocation = if (latitude != null && longitude != null) ONXPoint(latitude, longitude) else null
    SkiTourWeather(weatherLocation)
}
