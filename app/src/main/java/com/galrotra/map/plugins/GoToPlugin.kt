package com.galrotra.map.plugins

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint

interface GoToPlugin : MapPlugin {
    suspend fun addGoToLayer()

    /**
     * Draws a line between two provided points with [unitSystem] attached as label
     */
    suspend fun drawGoToLine(from: ONXPoint, to: ONXPoint, unitSystem: UnitSystem)

    /**
     * Not suspending, unlike adding the layer and drawing, so it can be called outside a
     * coroutine.
     */
    fun removeGoToLine()

}
