/*
 * Declares the trailhead operations a map plugin must support: adding and clearing spots,
 * selecting trailheads by one id or by several identifiers, selecting and clearing trails, panning
 * the camera, and fetching a trailhead feature.
 */
package com.galrotra.backcountry.spot.map

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.supergraph.TrailheadsLightweightQuery

interface TrailheadPlugin : MapPlugin {
    suspend fun addSpotsToMap(spotsList: List<TrailheadsLightweightQuery.Node>)
    fun setSelectedTrailhead(kgId: String)
    fun setSelectedTrailhead(identifiers: List<String>)
    fun clearSelectedTrailhead()
    fun setSelectedTrail(featureId: String)
    fun clearSelectedTrail()
    suspend fun clearSpots()
    fun panCameraToTrailhead(point: ONXPoint)
    suspend fun fetchTrailheadById(kgId: String): RequestedFeature?
    suspend fun fetchTrailheadByIdentifiers(identifiers: List<String>): RequestedFeature?
}
