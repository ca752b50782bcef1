package com.galrotra.galrotra.mountainproject.ui.state

import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import java.util.SortedMap

/** What a climbing area's card opens with: the area, where it was picked and its parent area. */
data class MountainProjectParams(
    val mpId: String,
    val coreDataMpId: String,
    val packageId: String,
    val featureTitle: String,
    val selectorType: ClimbFeatureType,
    val origin: ClimbCardOrigin,
    val parentAreaMpId: String?,
    val parentAreaTitle: String?,
    val isLeaf: Boolean,
    val childCount: Int,
    val routeStats: SortedMap<String, Int>,
    val moveMap: Boolean,
)
