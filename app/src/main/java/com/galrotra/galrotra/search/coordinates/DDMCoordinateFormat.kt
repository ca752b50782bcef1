/*
 * Parses degrees-and-decimal-minutes text into a point, with parseDegreesPair splitting the halves
 * and applying the hemispheres.
 */
package com.galrotra.galrotra.search.coordinates

/**
 * Degrees and decimal minutes: "45° 50.219' N, 111° 52.347' W" or "N 45°50.2190, W 111°52.3470".
 */
class DDMCoordinateFormat {
    private val part = Regex("$HEMISPHERE?\\s*(\\d{1,3})\\s*°\\s*(\\d{1,2}(?:\\.\\d+)?)\\s*['′]?\\s*$HEMISPHERE?")

    operator fun invoke(query: String): CoordinateSearchResult? =
        parseDegreesPair(query, part) { match ->
            val minutes = match.groupValues[3].toDouble()
            // Minutes of 60 or more reject the query; otherwise 45° 50.219' gives 45 + 50.219/60 ≈
            // 45.83698.
            if (minutes >= 60) null else match.groupValues[2].toDouble() + minutes / 60
        }?.let(::CoordinateSearchResult)
}
