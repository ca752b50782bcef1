package com.galrotra.map

/**
 * The basemaps the map can show, each with the name analytics gives it.
 */
enum class BasemapInfo(val marketingString: String) {
    TOPO("topo"),
    HYBRID("hybrid"),
    AERIAL("aerial"),
    ;

    companion object {
        val DEFAULT = TOPO

        /**
         * The basemap a deep link names (its name in any case), or null for any other name.
         */
        fun fromString(name: String): BasemapInfo? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
