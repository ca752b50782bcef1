package com.galrotra.backcountry.destination.map

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin

/**
 * fetchDestinationById may return null: NoMapDestinationPlugin always does, so callers must treat
 * a missing feature as a normal result.
 */
interface DestinationPlugin : MapPlugin {
    /**
     * Fetches a destination by its ID.
     */
    suspend fun fetchDestinationById(
        id: String,
        featureType: BackcountryMapFeature,
    ): RequestedFeature?

    /**
     * Pans the camera to the selected destination.
     *
     * @param point The [ONXPoint] of the destination.
     */
    fun panCameraToDestination(point: ONXPoint)
}
