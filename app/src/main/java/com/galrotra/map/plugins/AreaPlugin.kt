/*
 * Declares a map plugin for an area layer: add it, show or hide it, and report a selected area
 * with its tap point.
 */
package com.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area

interface AreaPlugin : MapPlugin {
    fun addAreaLayer()

    fun showAreaLayer()

    fun hideAreaLayer()

    fun setOnAreaSelectedListener(listener: (point: ONXPoint, area: Area) -> Unit)
}
