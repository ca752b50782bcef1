package com.galrotra.map

import com.galrotra.geometry.ONXPoint

/**
 * Told of each tap on the map, at the tapped point.
 */
fun interface OnMapTapListener {
    fun onMapTap(point: ONXPoint)
}
