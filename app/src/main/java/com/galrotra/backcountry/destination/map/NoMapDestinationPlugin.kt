/*
 * Implements DestinationPlugin with no effect: fetchDestinationById returns null for any id and
 * feature type, and panCameraToDestination ignores the point it is given.
 */
package com.galrotra.backcountry.destination.map

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature

/**
 * No-op [DestinationPlugin].
 */
class NoMapDestinationPlugin : DestinationPlugin {

    override suspend fun fetchDestinationById(
        id: String,
        featureType: BackcountryMapFeature,
    ): RequestedFeature? = null

    override fun panCameraToDestination(point: ONXPoint) = Unit
}
