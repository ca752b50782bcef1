/*
 * Declares a map plugin for a line layer: add it, show or hide it, and report a selected line with
 * its tap point.
 */
package com.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Line

interface LinePlugin : MapPlugin {
    fun addLineLayer()

    fun showLineLayer()

    fun hideLineLayer()

    fun setOnLineSelectedListener(listener: (point: ONXPoint, line: Line) -> Unit)
}
