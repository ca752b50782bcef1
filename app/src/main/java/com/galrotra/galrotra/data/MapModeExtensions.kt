package com.galrotra.galrotra.data

import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.map.MapMode

/** The map mode as analytics events name it: its name in lower case. */
fun MapMode.toAnalyticsString(): String = name.lowercase()

/**
 * The activities the map shows trails of in this mode: the vehicle widths in dirt mode, snowmobiles
 * in snow mode, mountain bikes in MTB mode and hiking in climb mode.
 */
fun MapMode.availableActivities(): List<VariantConfigContract.ActivityType> = when (this) {
    MapMode.DIRT -> listOf(
        VariantConfigContract.ActivityType.DIRTBIKE,
        VariantConfigContract.ActivityType.ATV,
        VariantConfigContract.ActivityType.SXS,
        VariantConfigContract.ActivityType.MODIFIED,
        VariantConfigContract.ActivityType.OVERLAND,
    )
    MapMode.SNOW -> listOf(VariantConfigContract.ActivityType.SNOWMOBILING)
    MapMode.MTB -> listOf(VariantConfigContract.ActivityType.MTB)
    MapMode.CLIMB -> listOf(VariantConfigContract.ActivityType.HIKE)
}
