/*
 * Satisfies the go-to interface without drawing anything: adding the layer and drawing the line
 * call OnyxStub(), while removing the line calls OnyxStub(false).
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.GoToPlugin

class OnyxGoToPlugin: GoToPlugin {
    override suspend fun addGoToLayer() {
        OnyxStub()
    }

    override suspend fun drawGoToLine(from: ONXPoint, to: ONXPoint, unitSystem: UnitSystem) {
        OnyxStub()
    }

    override fun removeGoToLine() {
        OnyxStub(false)
    }
}
