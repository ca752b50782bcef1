package com.galrotra.galrotra.tracks.fieldformatters

import android.content.Context
import com.galrotra.galrotra.utils.AppConstants
import galrotra.hunt.R

fun FormattedGain.format(context: Context): String {
    val (unitValue, unitLabel) = when (unitType) {
        AppConstants.UnitFormat.IMPERIAL -> {
            // Converts meters to feet, e.g. 100 m at 2 places gives 328.08.
            Pair(meters * 3.28084, context.getString(R.string.track_gain_imperial))
        }

        else -> {
            Pair(meters, context.getString(R.string.track_gain_metric))
        }
    }
    return String.format("%.${places}f $unitLabel", unitValue)
}
