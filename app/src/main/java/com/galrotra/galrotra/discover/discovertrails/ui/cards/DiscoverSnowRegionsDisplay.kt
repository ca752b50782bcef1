package com.galrotra.galrotra.discover.discovertrails.ui.cards

import com.galrotra.galrotra.guidebook.ui.GuideBookRegionItemDisplay

/** The snow regions list: its regions, and whether a search (of more, or of this area) runs. */
data class DiscoverSnowRegionsDisplay(
    val searchingForTrails: Boolean,
    val snowRegions: List<GuideBookRegionItemDisplay>,
    val searchThisArea: Boolean,
)
