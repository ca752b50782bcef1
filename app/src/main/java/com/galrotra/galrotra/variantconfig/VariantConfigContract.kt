package com.galrotra.galrotra.variantconfig

import com.galrotra.galrotra.components.RecyclerComponent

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

    /** The discover screen's list; a vertical that gives none shows an empty list. */
    val discoveryList: List<RecyclerComponent>
        get() = emptyList()

    companion object {
        /**
         * The running vertical's configuration. This build's vertical (`VariantConfig`, outside
         * the build) gives none of the members read through it, so it takes the defaults.
         */
        val config: VariantConfigContract = object : VariantConfigContract {}
    }
}
