package com.galrotra.common.location.compass

import androidx.annotation.StringRes
import com.galrotra.common.R

/**
 * The eight directions of the compass rose, each facing [degrees] clockwise from north and
 * covering the 45 degree [range] around it.
 */
enum class CompassDirection(val degrees: Float, @StringRes val longResource: Int) {
    N(0f, R.string.compass_direction_north),
    NE(45f, R.string.compass_direction_northeast),
    E(90f, R.string.compass_direction_east),
    SE(135f, R.string.compass_direction_southeast),
    S(180f, R.string.compass_direction_south),
    SW(225f, R.string.compass_direction_southwest),
    W(270f, R.string.compass_direction_west),
    NW(315f, R.string.compass_direction_northwest);

    /**
     * The whole degrees this direction covers, from 22.5 degrees before it to 22.5 after; north
     * runs from 338 to 382, past 360.
     */
    val range: IntRange
        get() {
            val start = Math.round(degrees - HALF_SECTOR).toInt().let { if (it < 0) it + FULL_CIRCLE else it }
            return start..(start + 2 * HALF_SECTOR.toInt())
        }

    companion object {
        private const val FULL_CIRCLE = 360
        private const val HALF_SECTOR = 22.5f

        /**
         * The direction whose sector holds the bearing, in degrees, any value taken modulo 360.
         */
        fun fromDegrees(degrees: Double): CompassDirection {
            val bearing = ((degrees % FULL_CIRCLE) + FULL_CIRCLE) % FULL_CIRCLE
            return entries[(((bearing + HALF_SECTOR) / (2 * HALF_SECTOR)).toInt()) % entries.size]
        }

        /**
         * The direction at the middle of a range of bearings, clockwise from [beginning] to [end].
         */
        fun fromDegreeRange(beginning: Double, end: Double): CompassDirection {
            val span = ((end - beginning) % FULL_CIRCLE + FULL_CIRCLE) % FULL_CIRCLE
            return fromDegrees(beginning + span / 2)
        }
    }
}
