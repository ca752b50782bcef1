/*
 * Backs the Leaf-Off plugin with an Onyx map view and layer client; any visibility request
 * constructs an OnyxStub.
 */
package com.galrotra.hunt.leafoff.map

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.onyx.layers.OnyxLmsClient

/**
 * Onyx implementation of LeafOffPlugin.
 */
class OnyxLeafOffPlugin(
    map: OnxOnyxView,
    lmsClient: OnyxLmsClient
) : LeafOffPlugin {
    override suspend fun setLeafOffLayerVisibility(isVisible: Boolean) {
        OnyxStub()
    }
}
