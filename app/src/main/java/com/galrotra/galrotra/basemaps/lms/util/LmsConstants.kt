/*
 * Provides fixed sample data for the basemap screens: three selection states and six imagery
 * states, each pairing hard-coded text with a drawable resource. Nothing here reads input or
 * changes state, and callers only read the two lists. In the imagery list, shouldUpsell is true
 * only on the last two entries. Both of those have isEnabled true and isAvailable false, so no
 * entry pairs an upsell with an available item or with a disabled one.
 */
package com.galrotra.galrotra.basemaps.lms.util

import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.lms.ui.imagery.state.BasemapImageryState
import com.galrotra.galrotra.basemaps.lms.ui.selection.state.BasemapSelectionState

/**
 * As a Kotlin object, both lists are built once, on first access to LmsConstants, and every caller
 * gets the same List instances. listOf returns read-only lists, so entries cannot be added or
 * removed through them. The selection list puts Satellite first and also marks it selected, so
 * code that picks the first entry and code that picks the selected entry land on the same item.
 */
object LmsConstants {
    /**
     * Exactly one entry has isSelected set to true, and all three are available.
     */
    val testBasemapSelections = listOf(
        BasemapSelectionState(
            name = "Satellite",
            previewImage = R.drawable.basemap_satellite,
            isSelected = true,
            isAvailable = true
        ),
        BasemapSelectionState(
            name = "Hybrid",
            previewImage = R.drawable.basemap_hybrid,
            isSelected = false,
            isAvailable = true
        ),
        BasemapSelectionState(
            name = "Topo",
            previewImage = R.drawable.basemap_topo,
            isSelected = false,
            isAvailable = true
        )
    )
    /**
     * The first three arguments are passed by position, so their order must match the
     * BasemapImageryState constructor. The entries mix isEnabled, isAvailable and shouldUpsell,
     * and two use very long title and description text to check for overflow.
     */
    val testImageryItems = listOf(
        BasemapImageryState(
            "Recent Imagery",
            "Less detail but updated frequently",
            R.drawable.ic_lms_recent_imagery,
            isEnabled = true,
            isAvailable = true,
            shouldUpsell = false
        ),
        BasemapImageryState(
            "Leaf-off Imagery",
            "Not available in all areas",
            R.drawable.ic_lms_leaf_off,
            isEnabled = false,
            isAvailable = true,
            shouldUpsell = false
        ),
        BasemapImageryState(
            "HD Topo",
            "Crystal clear terrain. Our best Topo yet.",
            R.drawable.ic_lms_hd_topo,
            isEnabled = false,
            isAvailable = false,
            shouldUpsell = false
        ),
        BasemapImageryState(
            "Some Long Imagery Title So I Can Feel Better That It Doesn't Overflow",
            "Not available in all areas and it's another long description in hopes that nothing breaks. This should also be enabled, but not available to click",
            R.drawable.ic_lms_leaf_off,
            isEnabled = true,
            isAvailable = false,
            shouldUpsell = false,
        ),
        BasemapImageryState(
            "Some Long Imagery Title So I Can Feel Better That It Doesn't Overflow",
            "Not available in all areas and it's another long description in hopes that nothing breaks.",
            R.drawable.ic_lms_hd_topo,
            isEnabled = true,
            isAvailable = false,
            shouldUpsell = true
        ),
        BasemapImageryState(
            "Normal Title Upsell",
            "Not available in all areas",
            R.drawable.ic_lms_hd_topo,
            isEnabled = true,
            isAvailable = false,
            shouldUpsell = true
        )
    )
}
