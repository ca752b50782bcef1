/*
 * Gets its view model through Hilt, passes its queryPoint to BackcountryWeatherReport and turns
 * the report's close callback into a system back press.
 */
package com.galrotra.galrotra.activitydetails.weather

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Entry point for Weather from Activity Details
 */
@Composable
fun ActivityDetailsWeather() {
    val vm: ActivityDetailsWeatherViewModel = hiltViewModel()
    // This is null when no dispatcher owner is present, and the close callback then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val queryPoint = vm.queryPoint

        BackcountryWeatherReport(queryPoint) {
            backDispatcher?.onBackPressed()
        }

}
