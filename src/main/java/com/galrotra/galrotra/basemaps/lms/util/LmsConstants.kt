package com.galrotra.galrotra.basemaps.lms.util

import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.lms.ui.imagery.state.BasemapImageryState
import com.galrotra.galrotra.basemaps.lms.ui.selection.state.BasemapSelectionState

/**
 * Fixed sample data for the basemap selection and imagery UI. Nothing here is loaded from outside
 * the app.
 */
object LmsConstants {
    /**
     * Exactly one entry has isSelected set to true, and all three are marked premium.
     */
    val testBasemapSelections = listOf(
        BasemapSelectionState(
            basemapName = "Satellite",
            basemapThumbnailIconId = R.drawable.basemap_satellite,
            isSelected = true,
            isPremium = true
        ),
        BasemapSelectionState(
            basemapName = "Hybrid",
            basemapThumbnailIconId = R.drawable.basemap_hybrid,
            isSelected = false,
            isPremium = true
        ),
        BasemapSelectionState(
            basemapName = "Topo",
            basemapThumbnailIconId = R.drawable.basemap_topo,
            isSelected = false,
            isPremium = true
        )
    )
    /**
     * The first three arguments are passed by position, so their order must match the
     * BasemapImageryState constructor. The entries mix isEnabled, isSelected and showBlackOverlay,
     * and two use very long title and description text to check for overflow.
     */
    val testImageryItems = listOf(
        BasemapImageryState(
            "Recent Imagery",
            "Less detail but updated frequently",
            R.drawable.ic_lms_recent_imagery,
            isEnabled = true,
            isSelected = true,
            showBlackOverlay = false
        ),
        BasemapImageryState(
            "Leaf-off Imagery",
            "Not available in all areas",
            R.drawable.ic_lms_leaf_off,
            isEnabled = false,
            isSelected = true,
            showBlackOverlay = false
        ),
        BasemapImageryState(
            "HD Topo",
            "Crystal clear terrain. Our best Topo yet.",
            R.drawable.ic_lms_hd_topo,
            isEnabled = false,
            isSelected = false,
            showBlackOverlay = false
        ),
        BasemapImageryState(
            "Some Long Imagery Title So I Can Feel Better That It Doesn't Overflow",
            "Not available in all areas and it's another long description in hopes that nothing breaks. This should also be enabled, but not available to click",
            R.drawable.ic_lms_leaf_off,
            isEnabled = true,
            isSelected = false,
            showBlackOverlay = false,
        ),
        BasemapImageryState(
            "Some Long Imagery Title So I Can Feel Better That It Doesn't Overflow",
            "Not available in all areas and it's another long description in hopes that nothing breaks.",
            R.drawable.ic_lms_hd_topo,
            isEnabled = true,
            isSelected = false,
            showBlackOverlay = true
        ),
        BasemapImageryState(
            "Normal Title Upsell",
            "Not available in all areas",
            R.drawable.ic_lms_hd_topo,
            isEnabled = true,
            isSelected = false,
            showBlackOverlay = true
        )
    )
}
