/*
 * Backs the Recent Imagery plugin with an Onyx map view and layer client.
 */
package com.galrotra.hunt.recentimagery.map

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.onyx.layers.OnyxLmsClient

/**
 * Onyx implementation of the RecentImageryPlugin interface.
 */
class OnyxRecentImageryPlugin(
    map: OnxOnyxView,
    lmsClient: OnyxLmsClient,
) : RecentImageryPlugin {

    /**
     * Constructs an OnyxStub whatever visibility is requested.
     */
    override suspend fun setRecentImagerLayerVisibility(isVisible: Boolean) {
        OnyxStub()
    }

    /**
     * Likewise builds an OnyxStub for any source string.
     */
    override suspend fun setRecentImagerTilesetSourceVersion(source: String) {
        OnyxStub()
    }
}
