/*
 * Declares a map plugin that adds a location sharing layer and updates it from a set of members.
 */
package com.galrotra.map.plugins

import com.galrotra.common.location.LocationSharingMember

interface LocationSharingPlugin : MapPlugin {
    fun addLocationSharingLayer()

    suspend fun updateLocationSharingReport(members: Set<LocationSharingMember>)
}
