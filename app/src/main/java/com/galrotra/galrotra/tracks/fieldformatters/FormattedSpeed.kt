package com.galrotra.galrotra.tracks.fieldformatters

import android.content.Context
import com.galrotra.common.units.DistanceUnit
import com.galrotra.galrotra.markups.line.Distance
import com.galrotra.galrotra.markups.line.unitFormat
import com.galrotra.galrotra.utils.AppConstants
import galrotra.hunt.R

/**
 * The average speed over [distance] in [millis]: miles an hour for imperial distances, kilometers
 * an hour for metric ones.
 */
data class FormattedSpeed(val distance: Distance, val millis: Long)

fun FormattedSpeed.format(context: Context): String {
    val hours = millis / 3_600_000.0
    val imperial = distance.unitFormat == AppConstants.UnitFormat.IMPERIAL
    val length = Distance.getDistanceValueInUnit(distance, if (imperial) DistanceUnit.MILE else DistanceUnit.KILOMETER)
    val speed = if (hours > 0) length / hours else 0.0
    val label = context.getString(if (imperial) R.string.track_speed_imperial else R.string.track_speed_metric)
    return String.format("%.1f $label", speed)
}
