/*
 * Projects a latitude and longitude in degrees onto UTM coordinates.
 * latitudeAndLongitudeToUTMCoordinates picks the zone and hemisphere and passes the zone's central
 * meridian to getTMCoordinatesFromLocation, whose transverse Mercator series uses
 * getArcLengthofMeridian. It then scales and offsets that result in place. latitudeToGridLetter
 * separately maps a latitude to a band letter.
 */
package com.galrotra.common.utils

import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Converts latitude and longitude to UTM (Universal Transverse Mercator) coordinates
 *
 * Assumes coordinate is valid.
 * @param latitude the latitude in degrees
 * @param: longitude the longitude in degrees
 *
 * @return: a UTMCoordinate object containing the easting, northing, gridZone, and hemisphere.
 */
class UTMConverter {

    /**
     * Applied to both axes after the series, which is evaluated at unit scale.
     */
    private val utmScaleFactor: Double = 0.9996
    private val utmDatum = UTMDatum(6378137.0, 6356752.3142)

    fun latitudeAndLongitudeToUTMCoordinates(latitude: Double, longitude: Double): UTMCoordinates {
        // Zones are 6 degrees wide, starting at -180. Example: longitude -73.9 gives floor(106.1)
        // = 106, then 106 / 6 + 1 = 18.67, truncated to zone 18.
        val utmGridZone = (floor(longitude + 180) / 6 + 1).toInt()
        val hemisphere = when {
            latitude < 0 -> UTMHemishpere.UTMHemisphereSouthern
            else -> UTMHemishpere.UTMHemisphereNorthern
        }
        val centralMeridian = getUTMCentralMeridian(utmGridZone)
        val longitudeInRadians  = Math.toRadians(longitude)
        val latitudeInRadians = Math.toRadians(latitude)

        val tmCoordinates = getTMCoordinatesFromLocation(
            latitudeInRadians = latitudeInRadians,
            longitudeInRadians = longitudeInRadians,
            lambda0 = centralMeridian
        )

        // getTMCoordinatesFromLocation always assigns both fields, so the 0.0 fallback only
        // satisfies the nullable type.
        var easting = tmCoordinates.easting ?: 0.0
        var northing = tmCoordinates.northing ?: 0.0
        northing *= this.utmScaleFactor
        // A southern latitude yields a negative series northing, and adding the 10,000,000 m false
        // northing makes it positive.
        if (northing < 0) {
            northing += 10000000
        }
        easting *= this.utmScaleFactor
        // The 500,000 m false easting keeps points west of the central meridian, where theta is
        // negative, positive.
        easting += 500000

        tmCoordinates.easting = easting
        tmCoordinates.northing = northing
        tmCoordinates.gridZone = utmGridZone
        tmCoordinates.hemisphere = hemisphere

        // This is the object built by getTMCoordinatesFromLocation, now holding the final values
        // plus zone and hemisphere.
        return tmCoordinates
    }

    private fun getUTMCentralMeridian(utmGridZone: Int): Double {
        // Zone 18 gives -183 + 108 = -75 degrees, returned in radians.
        return Math.toRadians(-183.0 + (utmGridZone * 6.0))
    }

    private fun getTMCoordinatesFromLocation(latitudeInRadians: Double, longitudeInRadians: Double, lambda0: Double): UTMCoordinates {
        val coordinates = UTMCoordinates()
        val equitorialRadius = this.utmDatum.equitorialRadius
        val polarRadius = this.utmDatum.polarRadius
        // Ratio (a² − b²) / b² of the datum radii; the next line scales it by cos² of the
        // latitude, so that term fades toward the poles.
        val eSquare = ((equitorialRadius.pow(2.0)) - polarRadius.pow(2.0)) / polarRadius.pow(2.0)
        val eSquarePrime = eSquare * (cos(latitudeInRadians).pow(2.0))
        // Prime-vertical radius of curvature; at the equator it reduces to exactly the equatorial
        // radius.
        val v = (equitorialRadius.pow(2.0)) / (polarRadius * sqrt(1 + eSquarePrime))
        val t = tan(latitudeInRadians).pow(2.0)
        // Offset from the zone's central meridian: easting uses its odd powers and northing its
        // even powers.
        val theta = longitudeInRadians - lambda0

        coordinates.easting = (
            (v * cos(latitudeInRadians) * theta) +
                (v / 6.0 * (cos(latitudeInRadians).pow(3.0)) * (1 - t + eSquarePrime) * theta.pow(3.0)) +
                (
                    (v / 120.0) * (cos(latitudeInRadians).pow(5.0)) *
                        (5 - (18 * t) + (t * t) + (14 * eSquarePrime) - (58 * t * eSquarePrime)) *
                        theta.pow(5.0)
                    ) +
                ((v / 5040.0) * (cos(latitudeInRadians).pow(7.0)) * (61 - (479 * t) + (179 * (t * t)) - (t * t * t)) * theta.pow(7.0))
            )

        coordinates.northing = (
            getArcLengthofMeridian(latitudeInRadians) +
                (
                    (tan(latitudeInRadians) / 2) * v *
                        (cos(latitudeInRadians).pow(2.0)) * theta.pow(2.0)
                    ) +
                (
                    (tan(latitudeInRadians) / 24.0) * v * (cos(latitudeInRadians).pow(4.0)) *
                        (5 - (t) + (9 * eSquarePrime) + (4 * (eSquarePrime * eSquarePrime))) *
                        theta.pow(4.0)
                    ) +
                ((tan(latitudeInRadians) / 720.0) * v * (cos(latitudeInRadians).pow(6.0)) * (61 - 58 * t + (t * t) + (270 * eSquarePrime) - (330 * t * eSquarePrime)) * theta.pow(6.0)) +
                ((tan(latitudeInRadians) / 40320.0) * v * (cos(latitudeInRadians).pow(8.0)) * (1385 - 3111 * t + (543 * (t * t)) - (t * t * t)) * theta.pow(8.0))
            )
        return coordinates
    }

    // Helper function to compute the arc length of a meridian
    private fun getArcLengthofMeridian(latitudeInRadians: Double): Double {
        val equatiorialRadius = this.utmDatum.equitorialRadius
        val polarRadius = this.utmDatum.polarRadius
        // The meridian arc is a series in n = (a − b) / (a + b). Alpha scales the latitude term,
        // and beta through epison weight sin(2φ) to sin(8φ), so the arc is 0 at the equator.
        val n = (equatiorialRadius - polarRadius) / (equatiorialRadius + polarRadius)
        val alpha = ((equatiorialRadius + polarRadius) / 2.0) * (1 + (n.pow(2.0) / 4) + (n.pow(4.0) / 64))
        val beta = ((-3.0 * n) / 2) + ((9 * n.pow(3.0)) / 16) + ((-3.0 * n.pow(5.0)) / 32)
        val gamma = ((15.0 * n.pow(2.0)) / 16) + ((-15.0 * n.pow(4.0)) / 32)
        val delta = ((-35.0 * n.pow(3.0)) / 48) + ((105.0 * n.pow(5.0)) / 256)
        val epison = ((315 * n.pow(4.0)) / 512)

        return alpha * (
            latitudeInRadians + (beta * sin(2 * latitudeInRadians)) + (gamma * sin(4 * latitudeInRadians)) + (delta * sin(6 * latitudeInRadians)) +
                (epison * sin(8 * latitudeInRadians))
            )
    }

    companion object {
        /**
         * All fields start null; getTMCoordinatesFromLocation fills easting and northing, then the
         * public method overwrites them and adds zone and hemisphere.
         */
        data class UTMCoordinates(
            var northing: Double? = null,
            var easting: Double? = null,
            var gridZone: Int? = null,
            var hemisphere: UTMHemishpere? = null,
        )

        data class UTMDatum(val equitorialRadius: Double, val polarRadius: Double)

        enum class UTMHemishpere {
            UTMHemisphereNorthern,
            UTMHemisphereSouthern,
        }

        fun latitudeToGridLetter(latitude: Double): String {
            // Rows are 8 degrees tall, counted away from the equator. Example: latitude 40.5 gives
            // floor(5.06) + 1 = 6, which maps to "T". Latitude 0 is not positive, so it picks "M". South
            // of the equator ceil rounds toward zero, so -12 gives row 1, which maps to "L".
            val row = if (latitude > 0) Math.floor(latitude / 8.0).toInt() + 1 else Math.abs(Math.ceil(latitude / 8.0)).toInt()
            // Values from 80 to 84 degrees north lie in band X; higher values, such as 85 (row 11), return "?".
            if (latitude >= 80.0 && latitude <= 84.0) {
                return "X"
            }
            // Latitude -90 gives ceil(-11.25) = -11, so row 11, which is outside both eleven-entry
            // tables.
            if (row < 0 || row > 10) {
                return "?"
            }

            // Positive latitudes give row 1 or more, so index 0 is not reached here; row 1 spans
            // latitudes above 0 and below 8.
            val northGridLetters = arrayOf("N", "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X")
            // Row 0 covers 0 down to just above -8 and gives M; row 10 covers -80 down to just
            // above -88 and repeats C.
            val southGridLetters = arrayOf("M", "L", "K", "J", "H", "G", "F", "E", "D", "C", "C")
            val letters = if (latitude > 0) northGridLetters else southGridLetters
            return letters[row]
        }
    }
}
