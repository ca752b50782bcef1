package com.galrotra.backcountry.guidebook.map

import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin

/**
 * Reads the guidebook's snow regions, zones and routes from the map tiles, for content shown
 * offline.
 */
interface GuideBookMapPlugin : MapPlugin {
    suspend fun querySnowRegionById(regionId: String): RequestedFeature?

    suspend fun querySnowZoneById(zoneId: String): RequestedFeature?

    suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature>
}
