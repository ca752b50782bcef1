package com.galrotra.backcountry.guidebook.map

import com.galrotra.map.featurequery.RequestedFeature

/**
 * Used when there is no map: the tiles hold no guidebook content.
 */
class NoMapGuidebookPlugin : GuideBookMapPlugin {
    override suspend fun querySnowRegionById(regionId: String): RequestedFeature? = null

    override suspend fun querySnowZoneById(zoneId: String): RequestedFeature? = null

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> = emptyList()
}
