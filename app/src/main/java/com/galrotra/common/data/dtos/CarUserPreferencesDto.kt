package com.galrotra.common.data.dtos

/**
 * The car app's map preferences: its basemap and camera view.
 */
data class CarUserPreferencesDto(
    val mapType: BasemapType = BasemapType.TOPO,
    val mapView: MapView = MapView.TOP_DOWN,
)
