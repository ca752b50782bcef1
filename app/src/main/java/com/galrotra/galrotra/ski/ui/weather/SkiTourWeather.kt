/*
 * Shows the backcountry weather report for an optional map point and gives it a close callback
 * that triggers the nearest back-press dispatcher.
 */
package com.galrotra.galrotra.ski.ui.weather

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.activitydetails.weather.BackcountryWeatherReport

@Composable
fun SkiTourWeather(point: ONXPoint?) {
    // The ?. chain yields null when no dispatcher owner is provided, so the callback then does
    // nothing instead of throwing.
    val topBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    BackcountryWeatherReport(
        point,
        { topBackDispatcher?.onBackPressed() }
    )
}
