package com.galrotra.galrotra.search.coordinates

import com.galrotra.geometry.ONXPoint

/**
 * A hemisphere letter, before or after the number that it signs.
 */
internal const val HEMISPHERE = "([NSEWnsew])"

/**
 * Finds the two halves of a coordinate in [query] with [part]; nothing but commas and whitespace
 * may stand around them. [toDegrees] reads a half's degrees (without sign) from its match. A half
 * marked S or W is negative; halves marked E/W or N/S may come in either order, unmarked ones
 * are latitude first.
 */
internal fun parseDegreesPair(query: String, part: Regex, toDegrees: (MatchResult) -> Double?): ONXPoint? {
    val text = query.trim()
    val matches = findHalves(text, part)
    if (matches.size != 2) return null
    val rest = text.removeRange(matches[1].range).removeRange(matches[0].range)
    if (rest.any { !it.isWhitespace() && it != ',' }) return null

    val halves = matches.map { match ->
        val hemisphere = match.groupValues[1].ifEmpty { match.groupValues.last() }.uppercase().firstOrNull()
        val degrees = toDegrees(match) ?: return null
        hemisphere to degrees
    }
    val firstIsLongitude = halves[0].first in setOf('E', 'W') || halves[1].first in setOf('N', 'S')
    val (latitude, longitude) = if (firstIsLongitude) halves[1] to halves[0] else halves[0] to halves[1]
    if (latitude.first in setOf('E', 'W') || longitude.first in setOf('N', 'S')) return null
    val lat = if (latitude.first == 'S') -latitude.second else latitude.second
    val lon = if (longitude.first == 'W') -longitude.second else longitude.second
    if (lat !in -90.0..90.0 || lon !in -180.0..180.0) return null
    return ONXPoint(lat, lon)
}

/**
 * The halves that [part] finds in [text]. A half led by its hemisphere letter takes no trailing
 * one: in "N45.5 W110.5" the W leads the second half.
 */
internal fun findHalves(text: String, part: Regex): List<MatchResult> {
    val matches = part.findAll(text).filter { it.value.isNotBlank() }.toList()
    val taken = matches.firstOrNull()?.takeIf { it.groupValues[1].isNotEmpty() }?.groups?.last() ?: return matches
    return listOfNotNull(part.find(text.substring(0, taken.range.first))) + part.findAll(text, taken.range.first)
}
