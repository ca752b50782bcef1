package com.galrotra.galrotra.utils

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Whether the sheet is open: expanded, or half expanded. */
fun BottomSheetBehavior<*>.isOpen(): Boolean =
    state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_HALF_EXPANDED

/** Whether the sheet is open: expanded, or half expanded. */
@get:JvmName("isOpenSheet")
val BottomSheetBehavior<*>.isOpen: Boolean
    get() = isOpen()
