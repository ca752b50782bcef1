package com.galrotra.galrotra.search.coordinates

import com.galrotra.geometry.ONXPoint

/**
 * The point that a search text written as coordinates names.
 */
data class CoordinateSearchResult(val point: ONXPoint)
