package com.galrotra.galrotra.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom sheet behaviour of the app's cards (a layout names it as its sheet's
 * `layout_behavior`): Material's sheet, open while it shows more than its peek height.
 */
class CardSystemBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Whether the sheet is expanded or half expanded. */
    val isOpen: Boolean
        @JvmName("isOpenState") get() = state == STATE_EXPANDED || state == STATE_HALF_EXPANDED

    /** [isOpen], for the callers that ask for it as a function. */
    fun isOpen(): Boolean = isOpen

    companion object {
        /** The card behaviour of [view], a child of a CoordinatorLayout that names it. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): CardSystemBottomSheetBehavior<V> =
            (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? CardSystemBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not a card bottom sheet")
    }
}
