/*
 * Gives a TrailheadPlugin that does nothing, for use where no map can show trailheads. Each setter
 * and suspend call returns at once without effect, and both fetch methods always return null, so
 * callers never get a trailhead feature.
 */
package com.galrotra.backcountry.spot.map

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.TrailheadsLightweightQuery

class NoMapTrailheadPlugin : TrailheadPlugin {
    override suspend fun addSpotsToMap(spotsList: List<TrailheadsLightweightQuery.Node>) { }
    override fun setSelectedTrailhead(kgId: String) { }
    override fun setSelectedTrailhead(identifiers: List<String>) { }
    override fun clearSelectedTrailhead() { }
    override fun setSelectedTrail(featureId: String) { }
    override fun clearSelectedTrail() { }
    override suspend fun clearSpots() { }
    override fun panCameraToTrailhead(point: ONXPoint) { }
    override suspend fun fetchTrailheadById(kgId: String): RequestedFeature? = null
    override suspend fun fetchTrailheadByIdentifiers(identifiers: List<String>): RequestedFeature? = null
}
