package com.galrotra.galrotra.layers.v2.compose.mapcollections

/** Callback fired when a map-layer state toggle row's checked state changes. */
fun interface MapLayerStateSwitchListener {
    /** Called when the row's check state changes. [isChecked] is the new checked state; [uniqueCode] identifies the row. */
    fun onCheckChanged(isChecked: Boolean, uniqueCode: String)
}
