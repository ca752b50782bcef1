package com.galrotra.common.units

import androidx.annotation.StringRes
import com.galrotra.common.R

/**
 * A unit of length: its short [label] as plain text, its short and full labels as string
 * resources, and the [system] it belongs to.
 */
enum class DistanceUnit(
    val label: String,
    @StringRes val labelResource: Int,
    @StringRes val labelResourceFullName: Int,
    val system: UnitSystem,
) {
    FOOT("ft", R.string.feet_abbreviation, R.string.label_feet, UnitSystem.IMPERIAL),
    YARD("yd", R.string.yards_abbreviation, R.string.label_yards, UnitSystem.IMPERIAL),
    MILE("mi", R.string.miles_abbreviation, R.string.label_miles, UnitSystem.IMPERIAL),
    METER("m", R.string.meters_abbreviation, R.string.label_meters, UnitSystem.METRIC),
    KILOMETER("km", R.string.kilometers_abbreviation, R.string.label_kilometers, UnitSystem.METRIC),
}
