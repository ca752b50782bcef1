package com.galrotra.galrotra.content.contentlist.providers.markups.ui.events

import androidx.compose.ui.geometry.Offset
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

/** The item's row was tapped. */
data class OnClickEvent(val contentItem: ContentListItem) : ContentEvent

/** The item's ellipsis was tapped, at [offset]: its context menu opens there. */
data class EllipsisClicked(val contentItem: ContentListItem, val offset: Offset) : ContentEvent

/** The item's eyeball (shown on the map or not) was tapped. */
data class EyeballClicked(val contentItem: ContentListItem) : ContentEvent
