package com.galrotra.galrotra.data.distance

import androidx.compose.runtime.staticCompositionLocalOf
import com.galrotra.common.data.markups.Distance
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.UnitSystem

/** Formats distances in meters for the screens that show them, in a unit system. */
fun interface DistanceFormatter {
    fun format(meters: Double, unitSystem: UnitSystem): Distance.FormattedDistance
}

/**
 * The screens' distance formatter: as navigation shows distances (feet under a tenth of a mile,
 * meters under half a kilometer, else miles or kilometers to one place).
 */
val LocalDistanceFormatter = staticCompositionLocalOf {
    DistanceFormatter { meters, unitSystem ->
        Distance(meters, DistanceUnit.METER).convertTo(unitSystem).getFormattedDistanceNav(fullUnitLabel = false)
    }
}
