package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas

import com.galrotra.common.StringWrapper
import com.galrotra.galrotra.landareas.LandAreaDisplay

/**
 * My Content's land areas section: its land areas, whether they are loading, whether View all and
 * the add button show, and the count beside the title.
 */
data class ContentLandAreasState(
    val landAreaDisplays: List<LandAreaDisplay> = emptyList(),
    val isLoading: Boolean = false,
    val showViewAll: Boolean = false,
    val landAreasSubtext: StringWrapper? = null,
    val landAreasCreationEnabled: Boolean = false,
)
