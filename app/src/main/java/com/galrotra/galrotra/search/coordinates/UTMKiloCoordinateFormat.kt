/*
 * Turns a query written as UTM in kilometres into a coordinate search result. The trimmed query
 * must match the whole pattern, and a miss gives null. Its zone, band and two distances go to
 * utmToPoint, which can also give null.
 */
package com.galrotra.galrotra.search.coordinates

/**
 * UTM in kilometres: "12T 432.238km 5076.344km".
 */
class UTMKiloCoordinateFormat {
    private val pattern = Regex(
        "^(\\d{1,2})\\s*([C-HJ-NP-Xc-hj-np-x])\\s+(\\d+(?:\\.\\d+)?)\\s*km\\s*[,\\s]\\s*(\\d+(?:\\.\\d+)?)\\s*km$",
        RegexOption.IGNORE_CASE,
    )

    operator fun invoke(query: String): CoordinateSearchResult? {
        val match = pattern.matchEntire(query.trim()) ?: return null
        val (zone, band, easting, northing) = match.destructured
        // Kilometres become metres before conversion, so 432.238km is passed as 432238.0 m of
        // easting.
        return utmToPoint(zone.toInt(), band.first(), easting.toDouble() * 1000, northing.toDouble() * 1000)
            ?.let(::CoordinateSearchResult)
    }
}
