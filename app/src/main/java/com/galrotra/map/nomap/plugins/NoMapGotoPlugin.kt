/*
 * Implements GoToPlugin with empty bodies, so no go-to layer or line is ever drawn, and removing a
 * line that was never drawn does nothing.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.GoToPlugin

class NoMapGotoPlugin : GoToPlugin {
    override suspend fun addGoToLayer() {
        // no-op
    }

    override suspend fun drawGoToLine(from: ONXPoint, to: ONXPoint, unitSystem: UnitSystem) {
        // no-op
    }

    override fun removeGoToLine() {
        // no-op
    }
}
