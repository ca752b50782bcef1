/*
 * Holds an elevation gain in meters with its precision and unit format, and renders it as text in
 * meters or feet.
 */
package com.galrotra.galrotra.tracks.fieldformatters

import android.content.Context
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.utils.AppConstants
import galrotra.hunt.R

/**
 * A climb of [meters], shown with [places] decimals in the units of [unitType].
 */
data class FormattedGain(val meters: Double, val places: Int, val unitType: AppConstants.UnitFormat) {
    constructor(gainInMeters: Double, decimals: Int, unitSystem: UnitSystem) : this(
        gainInMeters,
        decimals,
        if (unitSystem == UnitSystem.IMPERIAL) AppConstants.UnitFormat.IMPERIAL else AppConstants.UnitFormat.METRIC,
    )
}

fun FormattedGain.format(context: Context): String {
    val (unitValue, unitLabel) = when (unitType) {
        AppConstants.UnitFormat.IMPERIAL -> {
            // Converts meters to feet; 100 m gives 328.084 ft.
            Pair(meters * 3.28084, context.getString(R.string.track_gain_imperial))
        }

        else -> {
            Pair(meters, context.getString(R.string.track_gain_metric))
        }
    }
    // Builds the pattern at run time, so places 2 turns 328.084 into 328.08 followed by the label.
    return String.format("%.${places}f $unitLabel", unitValue)
}
