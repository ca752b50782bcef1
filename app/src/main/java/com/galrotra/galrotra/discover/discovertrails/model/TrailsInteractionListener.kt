/*
 * Contract for discover-screen map actions: zoom to a trail or a private property, optionally
 * querying it afterwards, and forwarding buy-now taps.
 */
package com.galrotra.galrotra.discover.discovertrails.model

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin

interface TrailsInteractionListener {
    /**
     * This method zooms to a trail without querying it.
     */
    fun zoomNearbyTrail(queryDependencies: NearbyTrailQueryDependencies)

    /**
     * The origin defaults to DISCOVER when the caller does not give one.
     */
    fun zoomAndQueryNearbyTrail(queryDependencies: NearbyTrailQueryDependencies, origin: FeatureQueryDiscoverOrigin = FeatureQueryDiscoverOrigin.DISCOVER)

    fun zoomAndQueryPrivateProperty(pointToQuery: ONXPoint, boundingArea: ONXEnvelope, performQuery: Boolean)

    fun buyNow(buttonText: String)
}
