package com.galrotra.galrotra.utils.firstzoom

import com.galrotra.geometry.ONXPoint

/** The camera the map first zooms to: its target and pitch (flat unless given). */
data class RememberedCamera(
    val target: ONXPoint,
    val pitch: Double = 0.0,
)
