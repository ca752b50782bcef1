/*
 * Holds whether the basemap selection bottom sheet is shown; it starts hidden by default.
 */
package com.galrotra.galrotra.basemaps.lms.ui.state

data class LmsBasemapSelectBottomSheetVisibilityState(
    val isVisible: Boolean = false
)
