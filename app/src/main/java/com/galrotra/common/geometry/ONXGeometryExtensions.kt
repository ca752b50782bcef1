package com.galrotra.common.geometry

import com.galrotra.common.geometry.ONXGeometry.ONXEnvelope
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.ONXGeometry.ONXPolygon
import com.galrotra.common.units.CoordinateFormat
import com.galrotra.common.utils.UTMConverter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.absoluteValue
import kotlin.math.roundToLong

/**
 * Convert the [ONXPoint] to a [String] which shows the [ONXPoint]'s [latitude] and [longitude] coordinates
 */
fun ONXPoint.toCoordString(): String {
    // Building from the string keeps the printed decimal digits, so HALF_EVEN rounds what the user
    // sees: 12.345675 becomes 12.34568 and 12.345665 becomes 12.34566. toPlainString keeps values
    // near zero out of exponent notation.
    val bdLatitude = BigDecimal(this.latitude.toString())
    val bdLongitude = BigDecimal(this.longitude.toString())
    val scaledLatitude = bdLatitude.setScale(5, RoundingMode.HALF_EVEN)
    val scaledLongitude = bdLongitude.setScale(5, RoundingMode.HALF_EVEN)
    return "${scaledLatitude.toPlainString()}, ${scaledLongitude.toPlainString()}"
}

/**
 * The sign is dropped; callers carry it in a hemisphere letter.
 */
private fun decimalToDMS(decimalNumber: Double): List<Double> {
    val nonNegativeNumber = decimalNumber.absoluteValue
    val degrees = nonNegativeNumber.toInt().toDouble()
    val minutes = ((nonNegativeNumber - degrees) * 60).toInt().toDouble()
    // Seconds come from the fraction left after whole minutes: 45.5125 gives 45°, 30', 45".
    // Floating error can yield 44.999..., which the two-decimal format rounds back to 45.00.
    val seconds = ((nonNegativeNumber - degrees) - (minutes / 60)) * 60 * 60
    return listOf(degrees, minutes, seconds)
}

/**
 *  converts a decimal number (that could represent degrees) into a pair of integer and remainder.
 * The integer represents the whole degrees and the remainder represents the fractional part of a degree,
 * which is then converted into minutes.
 * @param decimalNumber: a decimal number. This is meant for a number representing degrees (either for latitude or longitude).
 */
private fun decimalToDDM(decimalNumber: Double): Pair<Int, Double> {
    // 45.5125 gives (45, 30.75), shown as 45°30.7500.
    val nonNegativeNumber = decimalNumber.absoluteValue
    val degrees: Int = nonNegativeNumber.toInt()
    val rem = (nonNegativeNumber - degrees) * 60
    return Pair(degrees, rem)
}

/**
 * Represent the ONXPoint formatted for a [singleLine] layout with [format]
 */
fun ONXPoint.displayInFormat(
    singleLine: Boolean,
    format: CoordinateFormat
): String{
    return when (format) {
        CoordinateFormat.DMS -> {
            val decimalFormat = DecimalFormat("00.00")
            // Only strictly positive values get N or E, so zero latitude shows S and zero
            // longitude shows W. DecimalFormat uses the default locale, so the decimal separator
            // can vary by device.
            val northSouth = if (latitude > 0) "N" else "S"
            val dmsLat = decimalToDMS(latitude.absoluteValue)
            val sep = if (singleLine) ", " else "\n"
            val eastWest = if (longitude > 0) "E" else "W"
            val dmsLon = decimalToDMS(longitude.absoluteValue)
            "$northSouth ${dmsLat[0].toInt()}°${dmsLat[1].toInt()}\'${decimalFormat.format(dmsLat[2])}\"" +
                    "${sep}${eastWest} ${dmsLon[0].toInt()}°${dmsLon[1].toInt()}\'${decimalFormat.format(dmsLon[2])}\""
        }
        CoordinateFormat.DECIMAL -> {
            val decimalFormat = DecimalFormat("0.00000")
            val sep = if (singleLine) ", " else "\n"
            val lat = decimalFormat.format(latitude)
            "${lat}${sep}${decimalFormat.format(longitude)}"
        }
        CoordinateFormat.UTM -> {
            val utmCoordinate = UTMConverter().latitudeAndLongitudeToUTMCoordinates(latitude, longitude)
            val gridLetter = UTMConverter.latitudeToGridLetter(latitude)
            val sep = if (singleLine) ", " else "\n"
            "${utmCoordinate.gridZone}${gridLetter} ${utmCoordinate.easting?.toInt()} m${sep}${utmCoordinate.northing?.toInt()} m"
        }
        CoordinateFormat.DDM -> {
            val decimalFormat = DecimalFormat("0.0000")
            val northSouth = if (latitude > 0) "N" else "S"
            val ddmLat = decimalToDDM(latitude.absoluteValue)
            val sep = if (singleLine) ", " else "\n"
            val eastWest = if (longitude > 0) "E" else "W"
            val ddmLon = decimalToDDM(longitude.absoluteValue)
            "$northSouth ${(ddmLat.first)}°${decimalFormat.format(ddmLat.second)}${sep}${eastWest} ${ddmLon.first}°${decimalFormat.format(ddmLon.second)}"
        }
    }
}

// Encodes the points in the encoded polyline format, storing deltas between consecutive points
fun ONXPolygon.toPolyline(): String {
    var lastLat: Long = 0
    var lastLon: Long = 0

    val output = StringBuilder()

    for (point in points) {
        // Coordinates are fixed to five decimals. The first point's delta is taken from 0, so it
        // carries the absolute value.
        val lat = (point.latitude * 1E5).roundToLong()
        val lon = (point.longitude * 1E5).roundToLong()

        val dLat = lat - lastLat
        val dLon = lon - lastLon

        encode(output, dLat)
        encode(output, dLon)

        lastLat = lat
        lastLon = lon
    }

    return output.toString()
}

private fun encode(output: StringBuilder, v: Long) {
    var value = v
    // Shifting left puts the sign in bit 0, and inverting negatives keeps small magnitudes small:
    // -1 becomes 1 and 1 becomes 2.
    value = if (value < 0) {
        (value shl 1).inv()
    } else {
        value shl 1
    }

    // Emits 5-bit groups, lowest first. 0x20 marks that more groups follow, and adding 63 keeps
    // each character printable ASCII: 0 encodes as "?", -1 as "@", 1 as "A".
    while (value >= 0x20) {
        output.appendCodePoint((0x20 or (value and 0x1f).toInt()).toInt() + 63)
        value = value shr 5
    }

    output.appendCodePoint((value + 63).toInt())
}

/**
 * Helper method to find the middle [ONXPoint] between this [ONXPoint] and given [ONXPoint].
 * The middle is an approximation the math is simple finds midpoint of latitude and longitude.
 * Keep in mind this might not be absolutely accurate the closer the two [ONXPoint] are the
 * better the accuracy.
 * @return Returns the middle [ONXPoint] between this two [ONXPoint]
 * @param other The point to calculate middle of
 */
fun ONXPoint.findMiddleONXPoint(other: ONXPoint): ONXPoint {
    // A plain average of degrees, not a great-circle midpoint.
    return ONXPoint(
        latitude = (latitude + other.latitude) / 2,
        longitude = (longitude + other.longitude) / 2,
    )
}

/**
 * Convert the [ONXEnvelope]'s to [ONXPolygon] by using the [lowerLeft] and [upperRight]
 * @return [ONXPolygon] object
 */
fun ONXEnvelope.toONXPolygon(): ONXPolygon {
    // Corners run lower-left, lower-right, upper-right, upper-left, then repeat lower-left to
    // close the ring.
    return ONXPolygon(
        listOf(
            lowerLeft,
            ONXPoint(latitude = lowerLeft.latitude, longitude = upperRight.longitude),
            upperRight,
            ONXPoint(latitude = upperRight.latitude, longitude = lowerLeft.longitude),
            lowerLeft
        )
    )
}
