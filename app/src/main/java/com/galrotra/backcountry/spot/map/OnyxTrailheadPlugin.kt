/*
 * Implements TrailheadPlugin for the Onyx map view, so code that holds the interface can use it in
 * place of any other map plugin. It takes the map view plus a main and a default dispatcher at
 * construction, and no call order is required between its methods.
 */
package com.galrotra.backcountry.spot.map

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.supergraph.TrailheadsLightweightQuery
import kotlinx.coroutines.CoroutineDispatcher

// Every call only creates an OnyxStub; the plugin does nothing on the Onyx map yet.
class OnyxTrailheadPlugin(
    mapView: OnxOnyxView,
    mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
) : TrailheadPlugin {

    override suspend fun addSpotsToMap(spotsList: List<TrailheadsLightweightQuery.Node>) {
        OnyxStub()
    }

    override fun setSelectedTrailhead(kgId: String) {
        OnyxStub()
    }

    override fun setSelectedTrailhead(identifiers: List<String>) {
        OnyxStub()
    }

    override fun clearSelectedTrailhead() {
        OnyxStub()
    }

    override fun setSelectedTrail(featureId: String) {
        OnyxStub()
    }

    override fun clearSelectedTrail() {
        OnyxStub()
    }

    override suspend fun clearSpots() {
        OnyxStub()
    }

    override fun panCameraToTrailhead(point: ONXPoint) {
        OnyxStub()
    }

    /**
     * After the stub, null is returned, so callers get the same result as for a trailhead id that
     * matches nothing.
     */
    override suspend fun fetchTrailheadById(kgId: String): RequestedFeature? {
        OnyxStub()
        return null
    }

    override suspend fun fetchTrailheadByIdentifiers(identifiers: List<String>): RequestedFeature? {
        OnyxStub()
        return null
    }
}
