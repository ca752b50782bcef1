/*
 * Distance pairs a Float length with its DistanceUnit and turns it into display text for several
 * screens. Each formatting method picks a unit per source unit: small values drop to the finer
 * unit, large ones rise to miles or kilometres, and the decimal places follow that choice. Results
 * come either as a plain string or as a FormattedDistance, which keeps the number and a unit label
 * that is resolved later with a Context. All conversions and comparisons go through
 * getDistanceValueInUnit, whose factor table covers every pair of the five units.
 */
package com.galrotra.common.data.markups

import android.content.Context
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.UnitSystem
import com.galrotra.common.utils.round
import kotlin.math.min

/**
 * Immutable value; the arithmetic and conversion methods return copies or new instances and leave
 * this one unchanged.
 */
data class Distance(
    val value: Float,
    val unit: DistanceUnit,
) {
    /**
     * Both secondary constructors narrow to Float, so a Double loses precision beyond what Float
     * can hold.
     */
    constructor(value: Double, unit: DistanceUnit) : this(value.toFloat(), unit)
    constructor(value: Int, unit: DistanceUnit) : this(value.toFloat(), unit)

    /**
     * Holds an already formatted number plus a label wrapper, so callers can resolve the text with
     * a Context when it is displayed.
     */
    data class FormattedDistance(
        val distance: String,
        val unitLabel: StringWrapper,
        val unitLabelRes: Int?,
    ) {
        // The number is passed through round and then formatted with exactly decimalPlaces digits,
        // using the default locale's decimal separator. unitLabelRes always receives the short
        // labelResource, even when fullUnitLabel selects the full name for unitLabel.
        constructor(distance: Float, unit: DistanceUnit, decimalPlaces: Int, fullUnitLabel: Boolean = false) : this (
            String.format("%.${decimalPlaces}f", round(distance, decimalPlaces)),
            if (fullUnitLabel) StringResource(unit.labelResourceFullName) else StringResource(unit.labelResource),
            unit.labelResource
        )

        // Joins the number and the resolved label with a single space.
        fun getDistanceWithUnitsString(context: Context) = "${distance} ${unitLabel.value(context)}"
    }

    /**
     * Uses the same thresholds as getFormattedDistance but returns a finished string built from
     * unit.label. The decimals are capped at 1 for the finer unit and 2 for the coarser one, and a
     * smaller maxDecimalPlaces lowers both caps.
     */
    fun getSmartDistanceString(maxDecimalPlaces: Int = 2): String {
        return when(unit) {
            DistanceUnit.FOOT -> {
                if (value < 3000F) {
                    // Example: 1500 ft becomes 500 yd, formatted with one place as "500.0"
                    // followed by the yard label.
                    formatValue(value / 3, DistanceUnit.YARD, min(1, maxDecimalPlaces))
                } else {
                    // Example: 6000 ft becomes about 1.136 mi, shown as "1.14" with two places.
                    formatValue(value / 5280, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.YARD -> {
                if (value < 1000F) {
                    formatValue(value, DistanceUnit.YARD, min(1, maxDecimalPlaces))
                } else {
                    formatValue(value / 1760, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.MILE -> {
                if (value < 0.568) { // 1000 yards ~= 0.568 miles
                    // Example: 0.3 mi becomes 528 yd and is shown as "528.0".
                    formatValue(value * 1760, DistanceUnit.YARD, min(1, maxDecimalPlaces))
                } else {
                    formatValue(value, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.METER -> {
                // Metres stay as metres below 500, so 750 m becomes 0.75 km.
                if (value < 500F) {
                    formatValue(value, DistanceUnit.METER, min(1, maxDecimalPlaces))
                } else {
                    formatValue(value / 1000, DistanceUnit.KILOMETER, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.KILOMETER -> {
                // Mirrors the metre branch: 0.3 km becomes 300 m.
                if (value < 0.5) {
                    formatValue(value * 1000, DistanceUnit.METER, min(1, maxDecimalPlaces))
                } else {
                    formatValue(value, DistanceUnit.KILOMETER, min(2, maxDecimalPlaces))
                }
            }
        }
    }

    /**
     * Chooses units and decimals exactly as getSmartDistanceString does, but returns a
     * FormattedDistance with the short label resource.
     */
    fun getFormattedDistance(
        maxDecimalPlaces: Int = 2
    ): FormattedDistance {
        return when(unit) {
            DistanceUnit.FOOT -> {
                if (value < 3000F) {
                    FormattedDistance(value / 3, DistanceUnit.YARD, min(1, maxDecimalPlaces))
                } else {
                    FormattedDistance(value / 5280, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.YARD -> {
                if (value < 1000F) {
                    FormattedDistance(value, DistanceUnit.YARD, min(1, maxDecimalPlaces))
                } else {
                    FormattedDistance(value / 1760, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.MILE -> {
                if (value < 0.568) { // 1000 yards ~= 0.568 miles
                    FormattedDistance(value * 1760, DistanceUnit.YARD, min(1, maxDecimalPlaces))
                } else {
                    FormattedDistance(value, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.METER -> {
                if (value < 500F) {
                    FormattedDistance(value, DistanceUnit.METER, min(1, maxDecimalPlaces))
                } else {
                    FormattedDistance(value / 1000, DistanceUnit.KILOMETER, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.KILOMETER -> {
                if (value < 0.5) {
                    FormattedDistance(value * 1000, DistanceUnit.METER, min(1, maxDecimalPlaces))
                } else {
                    FormattedDistance(value, DistanceUnit.KILOMETER, min(2, maxDecimalPlaces))
                }
            }
        }
    }

    /**
     * Navigation format. Below one tenth of a mile (or half a kilometre) it shows whole feet or
     * metres. Above that it shows miles or kilometres with one decimal, or none once the value
     * rounded to one place reaches 10. Yards are never shown here.
     */
    fun getFormattedDistanceNav(fullUnitLabel: Boolean): FormattedDistance {
        return when(unit) {
            DistanceUnit.FOOT -> {
                val valueInFeet = value
                // Example: 400 ft stays as "400" ft, while 6000 ft becomes about 1.1 mi with one
                // decimal.
                if (valueInFeet < 528F) { // 1/10 mile in feet
                    FormattedDistance(valueInFeet, DistanceUnit.FOOT, decimalPlaces = 0, fullUnitLabel)
                } else {
                    val valueInMiles = valueInFeet / 5280F
                    // The decimal count depends on the rounded value, so a value that rounds to
                    // 10.0 at one place is already shown with no decimals.
                    FormattedDistance(valueInMiles, DistanceUnit.MILE, decimalPlaces = if (round(valueInMiles, 1) >= 10) 0 else 1, fullUnitLabel)
                }
            }
            DistanceUnit.YARD -> {
                val valueInYards = value
                if (valueInYards < 176F) { // 1/10 mile in yards
                    // Yards switch to feet here: 100 yd is below 176 and becomes 300 ft with zero
                    // places.
                    FormattedDistance(valueInYards * 3, DistanceUnit.FOOT, decimalPlaces = 0, fullUnitLabel)
                } else {
                    val valueInMiles = valueInYards / 1760
                    FormattedDistance(valueInMiles, DistanceUnit.MILE, decimalPlaces = if (round(valueInMiles, 1) >= 10) 0 else 1, fullUnitLabel)
                }
            }
            DistanceUnit.MILE -> {
                val valueInMiles = value
                if (valueInMiles < 0.1) {
                    FormattedDistance(valueInMiles * 5280, DistanceUnit.FOOT, decimalPlaces = 0, fullUnitLabel)
                } else {
                    FormattedDistance(valueInMiles, DistanceUnit.MILE, decimalPlaces = if (round(valueInMiles, 1) >= 10) 0 else 1, fullUnitLabel)
                }
            }
            DistanceUnit.METER -> {
                val valueInMeters = value
                // Example: 750 m passes the 500 threshold and becomes 0.75 km, formatted with one
                // decimal.
                if (valueInMeters < 500F) { // 1/2 km in meters
                    FormattedDistance(valueInMeters, DistanceUnit.METER, decimalPlaces = 0, fullUnitLabel)
                } else {
                    val valueInKilometers = valueInMeters / 1000
                    FormattedDistance(valueInKilometers, DistanceUnit.KILOMETER, decimalPlaces = if (round(valueInKilometers, 1) >= 10) 0 else 1, fullUnitLabel)
                }
            }
            DistanceUnit.KILOMETER -> {
                val valueInKilometers = value
                if (valueInKilometers < 0.5) {
                    FormattedDistance(valueInKilometers * 1000, DistanceUnit.METER, decimalPlaces = 0, fullUnitLabel)
                } else {
                    FormattedDistance(valueInKilometers, DistanceUnit.KILOMETER, decimalPlaces = if (round(valueInKilometers, 1) >= 10) 0 else 1, fullUnitLabel)
                }
            }
        }
    }

    /**
     * Imperial values stay in feet up to half a mile (2640 ft) or 1000 yd, and switch to miles
     * above that. Metric units fall through to getFormattedDistance with its default of two
     * places, so maxDecimalPlaces does not reach that branch.
     */
    fun getElevationScrubberFormattedDistance(
        maxDecimalPlaces: Int
    ): FormattedDistance {
        return when(unit) {
            DistanceUnit.FOOT -> {
                if (value < 2640) { // 0.5 miles in feet
                    FormattedDistance(value, DistanceUnit.FOOT, min(1, maxDecimalPlaces))
                } else {
                    FormattedDistance(value / 5280, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.YARD -> {
                val valueInYards = value
                if (value < 1000) {
                    // Example: 500 yd becomes 1500 ft with at most one decimal.
                    FormattedDistance(valueInYards * 3, DistanceUnit.FOOT, min(1, maxDecimalPlaces))
                } else {
                    FormattedDistance(valueInYards / 1760, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            DistanceUnit.MILE -> {
                if (value < 0.568) { // 1000 yards ~= 0.568 miles
                    val valueInMiles = value
                    FormattedDistance(valueInMiles * 5280, DistanceUnit.FOOT, min(1, maxDecimalPlaces))
                } else {
                    FormattedDistance(value, DistanceUnit.MILE, min(2, maxDecimalPlaces))
                }
            }
            else -> this.getFormattedDistance()
        }
    }

    /**
     * Always uses the major unit (miles or kilometres) whatever the size, so 1500 m becomes 1.50
     * km and 300 ft becomes about 0.06 mi.
     */
    fun getFormattedDistanceMajor(
        maxDecimalPlaces: Int = 2
    ): FormattedDistance {
        return when(unit) {
            DistanceUnit.FOOT -> {
                FormattedDistance(value / 5280F, DistanceUnit.MILE, min(2, maxDecimalPlaces))
            }
            DistanceUnit.YARD -> {
                FormattedDistance(value / 1760F, DistanceUnit.MILE, min(2, maxDecimalPlaces))
            }
            DistanceUnit.MILE -> {
                FormattedDistance(value, DistanceUnit.MILE, min(2, maxDecimalPlaces))
            }
            DistanceUnit.METER -> {
                FormattedDistance(value / 1000F, DistanceUnit.KILOMETER, min(2, maxDecimalPlaces))
            }
            DistanceUnit.KILOMETER -> {
                FormattedDistance(value, DistanceUnit.KILOMETER, min(2, maxDecimalPlaces))
            }
        }
    }

    /**
     * Returns the same instance when already in miles or kilometres. Otherwise it returns a
     * converted copy; for example, 2640 ft becomes 0.5 mi.
     */
    fun getDistanceMajor(): Distance {
        return when(unit) {
            DistanceUnit.FOOT -> {
                this.copy(value / 5280F, DistanceUnit.MILE)
            }
            DistanceUnit.YARD -> {
                this.copy(value / 1760F, DistanceUnit.MILE)
            }
            DistanceUnit.MILE -> {
                this
            }
            DistanceUnit.METER -> {
                this.copy(value / 1000F, DistanceUnit.KILOMETER)
            }
            DistanceUnit.KILOMETER -> {
                this
            }
        }
    }

    /**
     * Goes to metres for METRIC and yards for IMPERIAL, not to the unit a display method would
     * choose.
     */
    fun convertTo(unitSystem: UnitSystem): Distance {
        return convertToUnitSystem(this, unitSystem)
    }

    /**
     * Always builds a new instance, even when unit equals this.unit.
     */
    fun convertTo(unit: DistanceUnit): Distance {
        val originalDistance = this
        return Distance(value = getDistanceValueInUnit(originalDistance, unit), unit = unit)
    }

    /**
     * Uses the plain unit.label and the default locale, so this string cannot switch to a
     * localized resource label.
     */
    private fun formatValue(value: Float, unit: DistanceUnit, decimalPlaces: Int): String {
        return String.format("%.${decimalPlaces}f %s", value, unit.label)
    }

    /**
     * The result keeps this.unit: 1 km minus 200 m converts 200 m to 0.2 km and gives 0.8 km.
     */
    operator fun minus(other: Distance): Distance = this.copy(this.value - getDistanceValueInUnit(other, this.unit))

    /**
     * The value is the ratio of the two lengths, while the unit stays this.unit. For example, 1 mi
     * divided by 880 yd gives 2 with unit MILE. A zero divisor follows Float rules and yields
     * Infinity or NaN.
     */
    operator fun div(other: Distance): Distance = this.copy(this.value / getDistanceValueInUnit(other, this.unit))

    /**
     * Both sides are compared in metres, so 1 mi (1609.34 m) is greater than 1600 m even though
     * the raw values differ in scale.
     */
    operator fun compareTo(other: Distance): Int = getDistanceValueInUnit(this, DistanceUnit.METER).compareTo(getDistanceValueInUnit(other, DistanceUnit.METER))

    companion object {
        // Single conversion table used by every operator and converter. The outer when picks the
        // source unit and the inner one the target, so all 25 pairs are covered exhaustively.
        // Example: 2 mi to metres is 2 × 1609.34 = 3218.68. The metric and imperial factors are
        // rounded constants, so converting there and back may not return the exact starting value.
        fun getDistanceValueInUnit(distance: Distance, unit: DistanceUnit): Float {
            val distanceValue = distance.value
            val distanceUnit = distance.unit
            return when (distanceUnit) {
                DistanceUnit.YARD -> {
                    when (unit) {
                        DistanceUnit.YARD -> distanceValue
                        DistanceUnit.MILE -> distanceValue / 1760f
                        DistanceUnit.METER -> distanceValue * 0.9144f
                        DistanceUnit.KILOMETER -> distanceValue * 0.0009144f
                        DistanceUnit.FOOT -> distanceValue * 3f
                    }
                }

                DistanceUnit.MILE -> {
                    when (unit) {
                        DistanceUnit.YARD -> distanceValue * 1760f
                        DistanceUnit.MILE -> distanceValue
                        DistanceUnit.METER -> distanceValue * 1609.34f
                        DistanceUnit.KILOMETER -> distanceValue * 1.60934f
                        DistanceUnit.FOOT -> distanceValue * 5280f
                    }
                }

                DistanceUnit.METER -> {
                    when (unit) {
                        DistanceUnit.YARD -> distanceValue * 1.09361f
                        DistanceUnit.MILE -> distanceValue * 0.000621371f
                        DistanceUnit.METER -> distanceValue
                        DistanceUnit.KILOMETER -> distanceValue / 1000f
                        DistanceUnit.FOOT -> distanceValue * 3.28084f
                    }
                }

                DistanceUnit.KILOMETER -> {
                    when (unit) {
                        DistanceUnit.YARD -> distanceValue * 1093.61f
                        DistanceUnit.MILE -> distanceValue * 0.621371f
                        DistanceUnit.METER -> distanceValue * 1000f
                        DistanceUnit.KILOMETER -> distanceValue
                        DistanceUnit.FOOT -> distanceValue * 3280.84f
                    }
                }

                DistanceUnit.FOOT -> {
                    when (unit) {
                        DistanceUnit.YARD -> distanceValue / 3f
                        DistanceUnit.MILE -> distanceValue / 5280f
                        DistanceUnit.METER -> distanceValue * 0.3048f
                        DistanceUnit.KILOMETER -> distanceValue * 0.0003048f
                        DistanceUnit.FOOT -> distanceValue
                    }
                }
            }
        }

        // Returns the same instance when the distance is already in the target base unit;
        // otherwise it returns a copy converted with getDistanceValueInUnit, for example 1 km
        // becoming 1000 m.
        fun convertToUnitSystem(distance: Distance, unitSystem: UnitSystem): Distance {
            return when (unitSystem) {
                UnitSystem.METRIC -> {
                    if (distance.unit == DistanceUnit.METER) {
                        distance
                    } else {
                        distance.copy(
                            value = getDistanceValueInUnit(distance, DistanceUnit.METER),
                            unit = DistanceUnit.METER
                        )
                    }
                }

                UnitSystem.IMPERIAL -> {
                    if (distance.unit == DistanceUnit.YARD) {
                        distance
                    } else {
                        distance.copy(
                            value = getDistanceValueInUnit(distance, DistanceUnit.YARD),
                            unit = DistanceUnit.YARD
                        )
                    }
                }
            }
        }
    }
}
