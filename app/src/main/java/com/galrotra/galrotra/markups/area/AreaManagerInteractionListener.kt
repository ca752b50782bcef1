/*
 * Lets the manager drive the drawing surface and read back the measured perimeter and area.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.line.Distance

interface AreaManagerInteractionListener {
    fun start(coords: List<ONXGeometry.ONXPoint>, isNew: Boolean, showOuterLayers: Boolean)

    fun stop()

    val distance: Distance?
    val squareArea: SquareArea?
}
