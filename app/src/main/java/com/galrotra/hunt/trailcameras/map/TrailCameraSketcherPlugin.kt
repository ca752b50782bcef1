/*
 * Declares a MapPlugin for sketching a trail camera pin. It has addLayer, a start that takes a
 * location, an optional compass direction, two colors and highlight and archive flags, and a stop.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.MapPlugin

interface TrailCameraSketcherPlugin : MapPlugin {
    fun addLayer()
    fun start(
        location: ONXPoint,
        direction: CompassDirection?,
        bgColor: RGBAColor,
        fgColor: RGBAColor,
        highlightPin: Boolean,
        isArchived: Boolean
    )

    fun stop()
}
