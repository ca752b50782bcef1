package com.galrotra.galrotra.bottomsheet.header

import android.view.View

// The header of a bottom sheet: its view, title and subtitle.
interface IBottomSheetHeader {
    val view: View

    fun setTitle(title: CharSequence)

    fun setSubtitle(subtitle: CharSequence)

    /**
     * The empty named companion lets extension functions on IBottomSheetHeader.Factory be called
     * on the interface name.
     */
    companion object Factory
}
