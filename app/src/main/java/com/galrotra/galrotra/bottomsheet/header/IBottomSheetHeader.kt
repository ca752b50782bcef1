package com.galrotra.galrotra.bottomsheet.header

// Marker interface for bottom sheet headers.
interface IBottomSheetHeader {
    /**
     * The empty named companion lets extension functions on IBottomSheetHeader.Factory be called
     * on the interface name.
     */
    companion object Factory
}
