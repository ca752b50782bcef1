/*
 * Lists the selectable basemap imagery; preferences store each constant's name, and lmsLayerId
 * holds its layer id.
 */
package com.galrotra.galrotra.basemaps.v2.dao.model

enum class BasemapImageryPreference(val lmsLayerId: String) {
    DEFAULT(""),
    LEAF_OFF("aerial-leaf-off"),
    LIDAR("dynamic-hillshade"),
    RECENT("aerial-high-frequency"),
    WINTER_AERIAL("aerial-winter")
}
