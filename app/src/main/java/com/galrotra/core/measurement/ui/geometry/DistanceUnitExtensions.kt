/*
 * Maps each DistanceUnit to its abbreviation string resource; the when covers every enum constant
 * with no else branch, so a new unit won't compile until it gets a label here.
 */
package com.galrotra.core.measurement.ui.geometry

import androidx.annotation.StringRes
import com.galrotra.core.R
import com.galrotra.core.measurement.geometry.DistanceUnit

/**
 * The short label of this unit ("in", "ft", "km"...).
 */
@StringRes
fun DistanceUnit.abbreviatedStringRes(): Int = when (this) {
    DistanceUnit.INCH -> R.string.inches_abbreviation
    DistanceUnit.FOOT -> R.string.feet_abbreviation
    DistanceUnit.YARD -> R.string.yards_abbreviation
    DistanceUnit.MILE -> R.string.miles_abbreviation
    DistanceUnit.CENTIMETER -> R.string.centimeters_abbreviation
    DistanceUnit.METER -> R.string.meters_abbreviation
    DistanceUnit.KILOMETER -> R.string.kilometers_abbreviation
}
