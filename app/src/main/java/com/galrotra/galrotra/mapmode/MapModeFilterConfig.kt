package com.galrotra.galrotra.mapmode

import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.map.MapMode

/**
 * The map's mode with the activities whose trails it shows ([activityTypes]) and those of the
 * mode it leaves out ([otherActivityTypes]); [myGarageFilteredId] is the garage ride the filter
 * was set from, if any. A new config shows every activity of its mode.
 */
data class MapModeFilterConfig(
    val mapMode: MapMode,
    val activityTypes: List<ActivityType> = mapMode.availableActivities(),
    val otherActivityTypes: List<ActivityType> = emptyList(),
    val myGarageFilteredId: String? = null,
)

/** The filters [config] applies: the activities it keeps when it leaves some of its mode's out, else none. */
fun appliedFilterCount(config: MapModeFilterConfig): Int =
    if (config.activityTypes.containsAll(config.mapMode.availableActivities())) 0 else config.activityTypes.size
