package com.galrotra.galrotra.mapmode

import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.map.MapMode

/**
 * The map's mode with its trail filter: the activities whose trails show ([activities]) and the
 * mode's other activities, whose trails are filtered out ([availableActivities]).
 */
data class MapModeFilterConfig(
    val mapMode: MapMode,
    val activities: List<ActivityType> = mapMode.availableActivities(),
    val availableActivities: List<ActivityType> = emptyList(),
)
