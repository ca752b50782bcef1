/*
 * Converts a UTM position on the WGS 84 ellipsoid back to latitude and longitude with the series
 * form of the inverse transverse Mercator projection. The northing gives a meridian distance, and
 * from it the footpoint latitude phi1. Series in d, the scaled easting offset, then correct phi1
 * to the latitude and give the longitude east or west of the zone's central meridian.
 */
package com.galrotra.galrotra.search.coordinates

import com.galrotra.geometry.ONXPoint
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

private const val EQUATORIAL_RADIUS = 6378137.0
private const val FLATTENING = 1 / 298.257223563
private const val SCALE = 0.9996

/**
 * The WGS 84 point at a UTM position (the inverse transverse Mercator projection), or null for a
 * zone or easting that no point has. Latitude bands N and above are north of the equator.
 */
internal fun utmToPoint(zone: Int, band: Char, easting: Double, northing: Double): ONXPoint? {
    // Out-of-range input gives null before any maths: a zone outside 1 to 60, an easting outside
    // 100 to 900 km, or a northing outside 0 to 10,000 km.
    if (zone !in 1..60 || easting !in 100_000.0..900_000.0 || northing !in 0.0..10_000_000.0) return null
    // The band decides only the hemisphere, with C to M south and N to X north; the latitude
    // itself is not checked against the band.
    val north = band.uppercaseChar() >= 'N'
    val e2 = FLATTENING * (2 - FLATTENING)
    val ep2 = e2 / (1 - e2)
    val x = easting - 500_000.0
    // Southern northings carry a 10,000,000 m false northing, which is removed here so y is
    // negative south of the equator: 9,000,000 m in band H becomes -1,000,000 m.
    val y = if (north) northing else northing - 10_000_000.0

    val m = y / SCALE
    val mu = m / (EQUATORIAL_RADIUS * (1 - e2 / 4 - 3 * e2.pow(2) / 64 - 5 * e2.pow(3) / 256))
    val e1 = (1 - sqrt(1 - e2)) / (1 + sqrt(1 - e2))
    val phi1 = mu + (3 * e1 / 2 - 27 * e1.pow(3) / 32) * sin(2 * mu) +
        (21 * e1.pow(2) / 16 - 55 * e1.pow(4) / 32) * sin(4 * mu) +
        (151 * e1.pow(3) / 96) * sin(6 * mu) +
        (1097 * e1.pow(4) / 512) * sin(8 * mu)

    val n1 = EQUATORIAL_RADIUS / sqrt(1 - e2 * sin(phi1).pow(2))
    val t1 = tan(phi1).pow(2)
    val c1 = ep2 * cos(phi1).pow(2)
    val r1 = EQUATORIAL_RADIUS * (1 - e2) / (1 - e2 * sin(phi1).pow(2)).pow(1.5)
    // x is the offset from the central meridian after the 500,000 m false easting is removed,
    // scaled by the footpoint's radius and the 0.9996 scale factor.
    val d = x / (n1 * SCALE)

    val latitude = phi1 - (n1 * tan(phi1) / r1) * (
        d.pow(2) / 2 -
            (5 + 3 * t1 + 10 * c1 - 4 * c1.pow(2) - 9 * ep2) * d.pow(4) / 24 +
            (61 + 90 * t1 + 298 * c1 + 45 * t1.pow(2) - 252 * ep2 - 3 * c1.pow(2)) * d.pow(6) / 720
        )
    val longitude = (
        d - (1 + 2 * t1 + c1) * d.pow(3) / 6 +
            (5 - 2 * c1 + 28 * t1 - 3 * c1.pow(2) + 8 * ep2 + 24 * t1.pow(2)) * d.pow(5) / 120
        ) / cos(phi1)
    // Zones are 6 degrees wide, counted from 180 W, with the centre 3 degrees in: zone 12 gives 66
    // - 180 + 3 = -111.
    val centralMeridian = (zone - 1) * 6 - 180 + 3
    return ONXPoint(Math.toDegrees(latitude), centralMeridian + Math.toDegrees(longitude))
}
