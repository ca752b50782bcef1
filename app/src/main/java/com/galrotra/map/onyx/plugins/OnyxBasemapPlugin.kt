/*
 * Shows a basemap by branching on the client's LMS flag: the LMS branch only logs, and the other
 * branch logs and calls OnyxStub(). basemapInfo is never read.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.map.BasemapInfo
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.onyx.layers.OnyxLmsClient
import com.galrotra.map.plugins.BasemapPlugin

import timber.log.Timber

class OnyxBasemapPlugin(private val lmsClient: OnyxLmsClient) : BasemapPlugin {
    override fun showBasemap(basemapInfo: BasemapInfo?) {
        if (lmsClient.isUseLayerManagementService) {
            Timber.tag("onyx").d("Using LMS for basemap")
        } else {
            Timber.tag("onyx").d("Using Old Style basemap")
            OnyxStub()
        }
    }
}
