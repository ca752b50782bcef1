package com.galrotra.galrotra.ski.ui.region.state

import com.galrotra.geometry.ONXPoint

/**
 * What the region overview knows of a region offline too: its id, name and location.
 */
data class SkiTourRegionOfflineContent(
    val id: String,
    val name: String,
    val location: ONXPoint?,
)
