package com.galrotra.galrotra.trailstatus

/**
 * Static description of trail status banner
 */
data class TrailStatusBanner(
    val daysAgo: Int,
    val access: String?
)
