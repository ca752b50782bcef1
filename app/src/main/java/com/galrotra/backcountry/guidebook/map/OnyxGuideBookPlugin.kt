/*
 * Implements the guidebook map plugin for an Onyx map view without reading tiles. After making its
 * OnyxStub, each region or zone lookup returns null and each route lookup returns an empty list.
 */
package com.galrotra.backcountry.guidebook.map

import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub

// Every call only creates an OnyxStub, as the other Onyx backcountry plugins do.
class OnyxGuideBookPlugin(
    mapView: OnxOnyxView,
) : GuideBookMapPlugin {
    override suspend fun querySnowRegionById(regionId: String): RequestedFeature? {
        OnyxStub()
        return null
    }

    override suspend fun querySnowZoneById(zoneId: String): RequestedFeature? {
        OnyxStub()
        return null
    }

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> {
        OnyxStub()
        return emptyList()
    }
}
