package com.galrotra.galrotra.variantconfig

/** What each vertical of the app configures for itself. */
interface VariantConfigContract {
    /** The activities content can be reported for. */
    enum class ActivityType {
        HIKE,
        MTB,
        DIRTBIKE,
        ATV,
        SXS,
        MODIFIED,
        OVERLAND,
        SNOWMOBILING,
    }
}
