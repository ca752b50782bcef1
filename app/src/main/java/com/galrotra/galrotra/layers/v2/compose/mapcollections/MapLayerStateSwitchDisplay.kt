package com.galrotra.galrotra.layers.v2.compose.mapcollections

/** Display model for a single map-layer state toggle row. */
data class MapLayerStateSwitchDisplay(
    val name: String,
    val isChecked: Boolean,
    val uniqueCode: String
)
