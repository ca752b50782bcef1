/*
 * Implements LocationSharingPlugin with empty bodies, so no sharing layer is added and member
 * location reports, empty or not, are dropped.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.common.location.LocationSharingMember
import com.galrotra.map.plugins.LocationSharingPlugin

class NoMapLocationSharingPlugin : LocationSharingPlugin {

    override fun addLocationSharingLayer() {
        // no-op
    }

    override suspend fun updateLocationSharingReport(locationUpdates: Set<LocationSharingMember>) {
        // no-op
    }
}
