package com.galrotra.galrotra.sharing.domain

import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.markups.data.entity.Markup
import com.galrotra.routing.domain.model.RouteDescAndRoute

/** A share the user received: what it holds, who sent it, and its link. */
data class ReceivedShareInfo(
    val shareId: String,
    val shareType: ShareType,
    val shareSenderId: String,
    val collection: ContentCollection? = null,
    val landArea: LandArea? = null,
    val locationSessionId: String = "",
    val routes: List<RouteDescAndRoute> = emptyList(),
    val markup: List<Markup> = emptyList(),
    val isReceivedLink: Boolean = false,
    val shareLink: ShareLink? = null,
) {
    /** The markups, under the name their readers use. */
    val markups: List<Markup> get() = markup
}
