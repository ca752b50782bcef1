/*
 * Picks a scale bar length and unit for the map. It treats widthInKM as the distance covered by
 * the full display width and walks a descending list of round lengths in the chosen unit system.
 * It returns the first length whose on-screen width fits between the inch bounds. If none fits, it
 * relaxes the lower bound in steps before giving up.
 */
package com.galrotra.galrotra.map.scalebar

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.content.res.Resources
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit

object ScalebarUtils {
    /**
     * Candidate bar lengths run from largest to smallest, and the loop returns the first one that
     * fits, so the longest fitting length wins.
     */
    private val metricPossibles = arrayOf(
        5000 to DistanceUnit.KILOMETER,
        2000 to DistanceUnit.KILOMETER,
        1000 to DistanceUnit.KILOMETER,
        500 to DistanceUnit.KILOMETER,
        200 to DistanceUnit.KILOMETER,
        100 to DistanceUnit.KILOMETER,
        50 to DistanceUnit.KILOMETER,
        20 to DistanceUnit.KILOMETER,
        10 to DistanceUnit.KILOMETER,
        5 to DistanceUnit.KILOMETER,
        2 to DistanceUnit.KILOMETER,
        5000 to DistanceUnit.METER,
        2000 to DistanceUnit.METER,
        1000 to DistanceUnit.METER,
        500 to DistanceUnit.METER,
        200 to DistanceUnit.METER,
        100 to DistanceUnit.METER,
        50 to DistanceUnit.METER,
        20 to DistanceUnit.METER,
        10 to DistanceUnit.METER,
        5 to DistanceUnit.METER,
        2 to DistanceUnit.METER
    )

    /**
     * Uses the same descending order as the metric list, in miles and then feet.
     */
    private val imperialPossibles = arrayOf(
        5000 to DistanceUnit.MILE,
        2000 to DistanceUnit.MILE,
        1000 to DistanceUnit.MILE,
        500 to DistanceUnit.MILE,
        200 to DistanceUnit.MILE,
        100 to DistanceUnit.MILE,
        50 to DistanceUnit.MILE,
        20 to DistanceUnit.MILE,
        10 to DistanceUnit.MILE,
        5 to DistanceUnit.MILE,
        2 to DistanceUnit.MILE,
        5000 to DistanceUnit.FOOT,
        2000 to DistanceUnit.FOOT,
        1000 to DistanceUnit.FOOT,
        500 to DistanceUnit.FOOT,
        200 to DistanceUnit.FOOT,
        100 to DistanceUnit.FOOT,
        50 to DistanceUnit.FOOT,
        20 to DistanceUnit.FOOT,
        10 to DistanceUnit.FOOT,
        5 to DistanceUnit.FOOT,
        2 to DistanceUnit.FOOT
    )

    /**
     * Returns the drawn width in inches, the round count and the unit, or null. For example, 1080
     * px at 400 dpi gives 2.7 in, and with widthInKM 10 a length of 10 km spans 2.7 in, which
     * fails a 2.0 maximum. The next length, 5 km, spans 1.35 in, which passes bounds of 1.0 and
     * 2.0.
     */
    @Suppress("ReturnCount", "MagicNumber")
    internal fun findScalebarData(
        resources: Resources,
        widthInKM: Double,
        system: UnitSystem,
        minWidthInches: Float,
        maxWidthInches: Float
    ): Triple<Float, Int, DistanceUnit>? {
        // A zero or negative span yields no scale bar.
        if (widthInKM <= 0.0) return null

        // Portrait reads xdpi and any other orientation reads ydpi, so the density paired with
        // widthPixels changes with rotation.
        val dpi =
            if (resources.configuration.orientation == ORIENTATION_PORTRAIT) resources.displayMetrics.xdpi else resources.displayMetrics.ydpi
        val displayWidthInches = resources.displayMetrics.widthPixels / dpi
        val distanceUnit = if (system == UnitSystem.METRIC) metricPossibles else imperialPossibles

        // Try the minimum width first, then progressively smaller fractions of it
        for (partition in listOf(
            minWidthInches,
            minWidthInches * 0.75f,
            minWidthInches * 0.5f,
            minWidthInches * 0.25f
        )) {
            for (possibleScale in distanceUnit) {
                // Calculate how many inches this possible takes on the display. If it lies between the
                // current lower bound and the maximum width, return this multiple and unit
                val amountPerInch = displayWidthInches / Distance.getDistanceValueInUnit(
                    Distance(widthInKM, DistanceUnit.KILOMETER),
                    possibleScale.second
                )
                // amountPerInch is actually inches per one unit, so multiplying it by the count
                // gives the bar's width in inches.
                val drawWidthInches = amountPerInch * possibleScale.first
                // Both bounds are exclusive, so a length landing exactly on either bound is
                // skipped.
                if (partition < drawWidthInches && drawWidthInches < maxWidthInches) {
                    return Triple(drawWidthInches, possibleScale.first, possibleScale.second)
                }
            }
        }
        // Reached when no candidate fits even a quarter of the minimum width, or when every
        // candidate exceeds maxWidthInches.
        return null
    }
}
