/*
 * Sets any BottomSheetBehavior, whatever its view type, to half expanded.
 */
package com.galrotra.galrotra.discover.trails

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Opens the sheet halfway. */
fun BottomSheetBehavior<*>.setHalfExpanded() {
    state = BottomSheetBehavior.STATE_HALF_EXPANDED
}
