package com.galrotra.galrotra.layers.v2.compose.layerdetails

/** Callback for sub-layer rows in the layer details. */
fun interface SublayerItemListener {
    /** Fired when the sub-layer with [layerId] is toggled. */
    fun onSublayerToggled(isChecked: Boolean, layerId: Int)
}
