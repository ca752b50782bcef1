package com.galrotra.galrotra.tracks.fieldformatters

import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.UnitSystem

/**
 * A high or low point of a profile, in feet for imperial units and in meters for metric ones.
 */
data class FormattedMaxMinPoint(val value: Float, val unit: DistanceUnit) {
    companion object {
        fun create(meters: Float, unitSystem: UnitSystem): FormattedMaxMinPoint =
            if (unitSystem == UnitSystem.IMPERIAL) {
                FormattedMaxMinPoint(meters * 3.28084f, DistanceUnit.FOOT)
            } else {
                FormattedMaxMinPoint(meters, DistanceUnit.METER)
            }
    }
}
