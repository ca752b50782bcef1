/*
 * Maps each location from the location manager to a speed stat and holds the latest as a state
 * flow. Sharing starts eagerly in viewModelScope, so updates run for the view model's whole life,
 * and the first value comes from the location already known at construction. The unit preference
 * is read again for every location.
 */
package com.galrotra.galrotra.drivingmode.stats.trackerstats.viewmodels

import android.content.Context
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.location.OnXLocationManager
import com.galrotra.common.units.UnitSystem
import com.galrotra.common.utils.fromSharedPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import galrotra.hunt.R
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The tracker's stats: the device's speed, from its location, in the user's units. */
@HiltViewModel
class TrackerStatsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    locationManager: OnXLocationManager,
) : ViewModel() {
    /** A stat as shown: its value and its unit. */
    data class TrackerStat(val statValue: String, val units: String)

    data class TrackerStatsState(val speed: TrackerStat)

    /**
     * StateFlow drops equal values, so a new location whose rounded speed and units match the last
     * one emits no new state.
     */
    val state: StateFlow<TrackerStatsState> = locationManager.currentLocation
        .map { TrackerStatsState(speedStat(it)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TrackerStatsState(speedStat(locationManager.currentLocation.value)))

    /** The location's speed (metres a second) in miles or kilometres an hour; "--" without one. */
    private fun speedStat(location: Location?): TrackerStat {
        val metric = UnitSystem.fromSharedPreferences(context) == UnitSystem.METRIC
        // Example: 10 m/s gives 36 km/h, or 22.37 mph shown as 22; no location, or one without a
        // speed, gives null and so "--".
        val perHour = location?.takeIf { it.hasSpeed() }?.speed?.times(if (metric) 3.6f else 2.23694f)
        return TrackerStat(
            statValue = perHour?.roundToInt()?.toString() ?: "--",
            units = context.getString(if (metric) R.string.tracker_stats_speed_kmh else R.string.tracker_stats_speed_mph),
        )
    }
}
