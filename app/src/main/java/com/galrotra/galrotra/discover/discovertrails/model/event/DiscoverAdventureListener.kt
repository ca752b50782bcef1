/*
 * Callback contract for taps in discover. One method takes an adventure card's place and origin,
 * the other a nearby area trail item.
 */
package com.galrotra.galrotra.discover.discovertrails.model.event

import com.galrotra.galrotra.discover.recycler.nearbytrail.DiscoverNearbyTrailItem
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.supergraph.fragment.RichContentPlacePreview

interface DiscoverAdventureListener {

    /**
     * Takes the same place and origin fields that both adventure display types carry.
     */
    fun onAdventureClick(place: RichContentPlacePreview, origin: FeatureQueryDiscoverOrigin)

    /**
     * Receives the whole nearby-trail item rather than a place preview.
     */
    fun onAreaTrailClicked(nearbyTrail: DiscoverNearbyTrailItem)
}
