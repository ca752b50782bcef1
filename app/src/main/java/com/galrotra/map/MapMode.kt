package com.galrotra.map

/**
 * The activity modes of the map: trails on foot and off-road, snow, mountain bike and climbing.
 */
enum class MapMode {
    DIRT,
    SNOW,
    MTB,
    CLIMB,
    ;

    companion object {
        /** The mode that a deep link's mode parameter names, by its name in any case; null for none. */
        fun fromDeepLinkMode(mode: String?): MapMode? = entries.firstOrNull { it.name.equals(mode, ignoreCase = true) }
    }
}
