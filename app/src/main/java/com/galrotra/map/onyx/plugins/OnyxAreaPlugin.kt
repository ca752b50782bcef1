package com.galrotra.map.onyx.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.AreaPlugin
import com.galrotra.markups.data.entity.Area

class OnyxAreaPlugin : AreaPlugin {
    override fun addAreaLayer() = TODO()
    /**
     * Throws before the listener can be stored or called.
     */
    override fun setOnAreaSelectedListener(listener: (point: ONXPoint, area: Area) -> Unit) = TODO()

    override fun showAreaLayer() = TODO()

    override fun hideAreaLayer() = TODO()
}
