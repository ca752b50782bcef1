/*
 * Satisfies the location-sharing interface: adding the layer and updating the member report each
 * call OnyxStub(), and the member set passed in is ignored.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.common.location.LocationSharingMember
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.LocationSharingPlugin

class OnyxLocationSharingPlugin: LocationSharingPlugin {
    override fun addLocationSharingLayer() {
        OnyxStub()
    }

    override suspend fun updateLocationSharingReport(set: Set<LocationSharingMember>) {
        OnyxStub()
    }
}
