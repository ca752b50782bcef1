package com.galrotra.galrotra.search.coordinates

/**
 * Decimal degrees, latitude first: "45.83733, -111.87256" (or with hemisphere letters).
 */
class DecimalCoordinateFormat {
    private val part = Regex("$HEMISPHERE?\\s*([+-]?\\d{1,3}(?:\\.\\d+)?)\\s*°?\\s*$HEMISPHERE?")

    operator fun invoke(query: String): CoordinateSearchResult? =
        parseDegreesPair(query, part) { match -> match.groupValues[2].toDoubleOrNull() }
            ?.let { point ->
                // A signed value and a hemisphere letter together are ambiguous
                val signedWithLetter = findHalves(query.trim(), part).any { it.groupValues[2].startsWith("-") && (it.groupValues[1] + it.groupValues[3]).isNotEmpty() }
                if (signedWithLetter) null else CoordinateSearchResult(point)
            }
}
