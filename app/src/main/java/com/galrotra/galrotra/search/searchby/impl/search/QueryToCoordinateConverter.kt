/*
 * Tries to read a free-text query as a coordinate. The query is offered to five format parsers in
 * a fixed order, and the first non-null result is returned, or null if no parser matches.
 */
package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.search.coordinates.CoordinateSearchResult
import com.galrotra.galrotra.search.coordinates.DDMCoordinateFormat
import com.galrotra.galrotra.search.coordinates.DMSCoordinateFormat
import com.galrotra.galrotra.search.coordinates.DecimalCoordinateFormat
import com.galrotra.galrotra.search.coordinates.UTMCoordinateFormat
import com.galrotra.galrotra.search.coordinates.UTMKiloCoordinateFormat

class QueryToCoordinateConverter(
) {
    private val decimalCoordinateFormat = DecimalCoordinateFormat()
    private val dmsCoordinateFormat = DMSCoordinateFormat()
    private val ddmCoordinateFormat = DDMCoordinateFormat()
    private val utmCoordinateFormat = UTMCoordinateFormat()
    private val utmKiloCoordinateFormat = UTMKiloCoordinateFormat()

    /**
     * The first matching parser wins and the rest are not called, so a query two formats accept is
     * read as the earlier one: decimal, then DDM, DMS, UTM and UTM kilo.
     */
    operator fun invoke(query: String): CoordinateSearchResult? = decimalCoordinateFormat(query)
        ?: ddmCoordinateFormat(query)
        ?: dmsCoordinateFormat(query)
        ?: utmCoordinateFormat(query)
        ?: utmKiloCoordinateFormat(query)
}
