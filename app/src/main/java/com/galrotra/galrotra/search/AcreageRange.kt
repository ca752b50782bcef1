/*
 * Holds optional acreage bounds and checks whether they form a usable range.
 */
package com.galrotra.galrotra.search

data class AcreageRange(val minRange: Float?, val maxRange: Float?) {
    fun isNull() = maxRange == null && minRange == null

    /**
     * A missing min counts as 0 and a missing max as 500, so min 600 with no max gives 600 < 500
     * and is invalid. Equal bounds are also invalid.
     */
    fun isValid() = !isNull() && (minRange ?: 0f) < (maxRange ?: 500f)
}
