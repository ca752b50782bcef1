package com.galrotra.galrotra.layers.v2.compose.layerdetails

/** Callback for the layer-details master switch. */
fun interface LayerSwitchListener {
    /** Fired when the master switch changes state. */
    fun onLayerMasterToggled(checkedValue: Boolean)
}
