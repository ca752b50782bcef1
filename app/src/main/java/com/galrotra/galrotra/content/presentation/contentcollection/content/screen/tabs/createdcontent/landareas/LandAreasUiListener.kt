package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas

import com.galrotra.galrotra.landareas.LandAreaDisplay

/** What the land areas section of My Content tells of the user's taps. */
interface LandAreasUiListener {
    fun onViewAllContent(landAreas: List<LandAreaDisplay>)
    fun onContentClicked(landAreaId: String, collectionId: String?, parcelCount: Int, viewerOwned: Boolean)
    fun onAddLandArea()
    fun onContentVisibilityClicked(id: String, count: Int)
}
