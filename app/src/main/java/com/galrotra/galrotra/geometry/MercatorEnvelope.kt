/*
 * Holds an axis-aligned rectangle as two SphericalMercator corners and exposes its x and y bounds
 * by reading them from those corners. Equality, hashing and the string form all derive from the
 * two corners, so two envelopes match exactly when both corner pairs compare equal under
 * SphericalMercator's own equals.
 */
package com.galrotra.galrotra.geometry

class MercatorEnvelope(private val lowerLeft: SphericalMercator, private val upperRight: SphericalMercator) {

    val xMin: Double
        get() = lowerLeft.x
    val xMax: Double
        get() = upperRight.x
    val yMin: Double
        get() = lowerLeft.y
    val yMax: Double
        get() = upperRight.y

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MercatorEnvelope) return false

        if (lowerLeft != other.lowerLeft) return false
        if (upperRight != other.upperRight) return false

        return true
    }

    /**
     * Combines the two corner hashes with the multiplier 31, matching equals, which compares the
     * same two corners.
     */
    override fun hashCode(): Int {
        var result = lowerLeft.hashCode()
        result = 31 * result + upperRight.hashCode()
        return result
    }

    override fun toString(): String {
        return "MercatorEnvelope(lowerLeft=$lowerLeft, upperRight=$upperRight)"
    }
}
