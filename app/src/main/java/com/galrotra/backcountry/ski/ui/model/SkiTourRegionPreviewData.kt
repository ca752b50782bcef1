package com.galrotra.backcountry.ski.ui.model

import com.galrotra.core.measurement.geometry.DistanceUnit

/**
 * A ski tour region as its preview cards show it: its danger, zone count and latest snow.
 */
data class SkiTourRegionPreviewData(
    val regionId: String,
    val regionName: String,
    val dangerRating: AvalancheSeverity,
    val zoneCount: Int?,
    val snowfallUnits: DistanceUnit,
    val snowAccumulation: Double?,
    val snowDepth: Double?,
)
