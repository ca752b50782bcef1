package com.galrotra.galrotra.ski.domain

import com.galrotra.common.geometry.toONXGeometry
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.featurequery.RequestedFeature
import com.mapbox.geojson.Geometry

/**
 * Brings a ski tour region, zone or route into view on the map: its feature in the map's guidebook
 * tiles is highlighted and the camera moves to its geometry. Without a map nothing happens.
 */
class SkiTourDetailsHighlightManager(private val mapRepository: MapRepository) {
    suspend fun focusRegion(regionId: String, geometry: Geometry?) =
        focus(mapRepository.guideBookMapPlugin?.querySnowRegionById(regionId), geometry)

    suspend fun focusZone(zoneId: String, geometry: Geometry?) =
        focus(mapRepository.guideBookMapPlugin?.querySnowZoneById(zoneId), geometry)

    suspend fun focusRoute(richContentId: String, geometry: Geometry?) =
        focus(mapRepository.guideBookMapPlugin?.queryGuideBookRoutesById(richContentId)?.firstOrNull(), geometry)

    private fun focus(feature: RequestedFeature?, geometry: Geometry?) {
        feature?.let(mapRepository::selectFeature)
        val box = geometry?.toONXGeometry()?.toBoundingBox() ?: return
        mapRepository.map?.cameraPlugin?.setCameraPosition(
            ONXCameraPosition.Bounds(ONXEnvelope(ONXPoint(box.minLat, box.minLon), ONXPoint(box.maxLat, box.maxLon))),
            true,
        )
    }
}
