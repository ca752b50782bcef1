/*
 * Parses UTM text of zone, band, easting and northing into a point through utmToPoint; a
 * non-match, or a null from utmToPoint, gives null.
 */
package com.galrotra.galrotra.search.coordinates

/**
 * UTM in metres: "12T 432238.01m 5076343.60m" or "12T 432238 m, 5076343 m".
 */
class UTMCoordinateFormat {
    private val pattern = Regex(
        "^(\\d{1,2})\\s*([C-HJ-NP-Xc-hj-np-x])\\s+(\\d+(?:\\.\\d+)?)\\s*m?\\s*[,\\s]\\s*(\\d+(?:\\.\\d+)?)\\s*m?$"
    )

    operator fun invoke(query: String): CoordinateSearchResult? {
        val match = pattern.matchEntire(query.trim()) ?: return null
        val (zone, band, easting, northing) = match.destructured
        return utmToPoint(zone.toInt(), band.first(), easting.toDouble(), northing.toDouble())
            ?.let(::CoordinateSearchResult)
    }
}
