/*
 * Holds four optional expert rating scores, any of which may be null.
 */
package com.galrotra.galrotra.featurequery.overview

data class LocalExpertRatings(
    val quality: Double?,
    val solitude: Double?,
    val difficulty: Double?,
    val complexity: Double?
)
