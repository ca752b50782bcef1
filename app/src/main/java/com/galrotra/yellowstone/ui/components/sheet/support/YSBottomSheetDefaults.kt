package com.galrotra.yellowstone.ui.components.sheet.support

import android.content.res.Resources

/**
 * When a drag ends, the sheet settles on the next anchor once it has moved past half the distance
 * to it, or once it is flung faster than 125 dp a second.
 */
object YSBottomSheetDefaults {
    val positionalThreshold: (totalDistance: Float) -> Float = { totalDistance -> totalDistance * 0.5f }
    val velocityThreshold: () -> Float = { 125 * Resources.getSystem().displayMetrics.density }
}
