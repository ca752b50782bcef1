/*
 * Offroad plugin built with an Onyx map view; its trail-color call only constructs an OnyxStub and
 * returns.
 */
package com.galrotra.offroad.offroad.map

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.offroad.map.OffroadPlugin

class OnyxOffroadPlugin(
    map: OnxOnyxView
) : OffroadPlugin {

    override suspend fun maybeSetOffroadTrailColors(layerId: String) {
        // Stub: no Onyx-specific trail colors are applied
        OnyxStub()
    }
}
