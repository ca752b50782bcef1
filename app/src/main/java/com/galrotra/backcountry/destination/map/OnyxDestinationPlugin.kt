/*
 * Implements DestinationPlugin by creating an OnyxStub in each method, so fetchDestinationById
 * returns null for every id and feature type, and panCameraToDestination returns nothing.
 */
package com.galrotra.backcountry.destination.map

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.onyx.OnyxStub

class OnyxDestinationPlugin : DestinationPlugin {
    override suspend fun fetchDestinationById(id: String, featureType: BackcountryMapFeature): RequestedFeature? {
        OnyxStub()
        return null
    }

    override fun panCameraToDestination(point: ONXPoint) {
        OnyxStub()
    }
}
