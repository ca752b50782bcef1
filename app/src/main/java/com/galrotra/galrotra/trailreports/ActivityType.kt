package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.variantconfig.VariantConfigContract

/** The activity a trail report is made from. */
enum class ActivityType {
    HIKE,
    MTB,
    MOTORIZED,
    SNOWMOBILE,
}

/** The report activities of a place's activities, motorized ones as one. */
fun List<VariantConfigContract.ActivityType>.toReportActivityTypeList(): Set<ActivityType> = mapTo(mutableSetOf()) {
    when (it) {
        VariantConfigContract.ActivityType.HIKE -> ActivityType.HIKE
        VariantConfigContract.ActivityType.MTB -> ActivityType.MTB
        VariantConfigContract.ActivityType.SNOWMOBILING -> ActivityType.SNOWMOBILE
        VariantConfigContract.ActivityType.DIRTBIKE,
        VariantConfigContract.ActivityType.ATV,
        VariantConfigContract.ActivityType.SXS,
        VariantConfigContract.ActivityType.MODIFIED,
        VariantConfigContract.ActivityType.OVERLAND,
        -> ActivityType.MOTORIZED
    }
}
