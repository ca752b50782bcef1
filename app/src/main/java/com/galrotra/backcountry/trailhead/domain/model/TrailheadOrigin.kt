package com.galrotra.backcountry.trailhead.domain.model

import kotlinx.serialization.Serializable

/**
 * Where a trailhead card was opened from, with the label analytics report.
 */
@Serializable
enum class TrailheadOrigin(val analyticsValue: String) {
    DEEPLINK("share link"),
    MAP_TAP("map tap"),
}
