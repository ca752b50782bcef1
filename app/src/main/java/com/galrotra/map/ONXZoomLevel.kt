package com.galrotra.map

import kotlin.math.roundToInt
import kotlin.math.log2
import kotlin.math.pow

/**
 * Represents a zoom level on the map view, clamped to the range 0..23.
 */
data class ONXZoomLevel private constructor(val level: Int) {

    /**
     * Scale halves with each level: level 0 gives 554678932 and level 1 gives 277339466.
     */
    val scale: Double = 554678932 / 2.0.pow(level)

    operator fun compareTo(other: ONXZoomLevel): Int {
        // Both levels lie in 0..23, so the difference cannot overflow.
        return this.level - other.level
    }

    companion object {
        /** The whole earth in view. */
        val THE_EARTH = fromLevel(0)
        val NEARBY_TRAIL = fromLevel(13)
        val DEEP_LINK = fromLevel(14)
        val SEARCH_RESULT: ONXZoomLevel = fromLevel(16)
        val QUERY_ZOOM_THRESHOLD = fromLevel(8)
        /** Near enough to tell one private parcel from its neighbours. */
        val PRIVATE_PROPERTY = fromLevel(15)

        /**
         * Builds a normalized ONXZoomLevel value.
         * Any value outside 0..23 will be coerced into range.
         */
        /** The level nearest [level]; null for a value that is no number. */
        fun fromLevel(level: Double): ONXZoomLevel? = if (level.isNaN()) null else fromLevel(level.roundToInt())

        fun fromLevel(level: Int): ONXZoomLevel {
            val coerceAtLeast = maxOf(0, minOf(level, 23))

            return ONXZoomLevel(coerceAtLeast)
        }

        /**
         * Builds ONXZoomLevel from a map scale; non-positive scales give level 0.
         */
        fun fromScale(scale: Double): ONXZoomLevel {
            if (scale <= 0) {
                return ONXZoomLevel(0)
            }
            // This inverts scale with truncation: a scale of 300000000 gives log2 ≈ 0.89, which is
            // level 0. Scales above the base give negative logs, which clamp to 0.
            return fromLevel(log2(554678932 / scale).toInt())
        }
    }
}
