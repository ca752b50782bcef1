package com.galrotra.backcountry.mountainproject.ui.state

import com.galrotra.galrotra.mountainproject.ui.state.ClimbFeatureType

/**
 * A climb feature read from the map tiles, as a climb card opens it.
 */
data class MountainProjectParams(
    val mtFeatureId: String,
    val mpId: String,
    val packageId: String,
    val name: String,
    val climbFeature: ClimbFeatureType,
    val origin: ClimbCardOrigin,
    val isLeaf: Boolean,
    val childAreaCount: Int,
    val routeTypeCounts: Map<String, Int>,
)
