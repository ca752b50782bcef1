/*
 * Parses degrees-minutes-seconds text into a point through parseDegreesPair.
 */
package com.galrotra.galrotra.search.coordinates

/**
 * Degrees, minutes and seconds: `45° 50' 13.93" N 111° 52' 21.40" W` or
 * `N 45°50'13.93", W 111°52'21.40"`.
 */
class DMSCoordinateFormat {
    private val part = Regex("$HEMISPHERE?\\s*(\\d{1,3})\\s*°\\s*(\\d{1,2})\\s*['′]\\s*(\\d{1,2}(?:\\.\\d+)?)\\s*[\"″]\\s*$HEMISPHERE?")

    operator fun invoke(query: String): CoordinateSearchResult? =
        parseDegreesPair(query, part) { match ->
            val minutes = match.groupValues[3].toInt()
            val seconds = match.groupValues[4].toDouble()
            // Minutes or seconds of 60 or more reject the query. Dividing by 60.0 avoids Int
            // division, so 45° 50' 13.93" gives ≈ 45.8372.
            if (minutes >= 60 || seconds >= 60) null
            else match.groupValues[2].toDouble() + minutes / 60.0 + seconds / 3600
        }?.let(::CoordinateSearchResult)
}
