package com.galrotra.galrotra.sharing.domain.shareabletypes

import com.galrotra.galrotra.sharing.domain.ShareableContent
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.markups.data.entity.Markup
import com.galrotra.routing.domain.model.RouteDescAndRoute

/**
 * A folder of content. [newEntities] holds the content when the folder is made while sharing;
 * a folder that already exists leaves it null and its content is fetched when needed.
 */
data class ShareableCollection(
    val collectionId: String,
    val isOnServer: Boolean,
    val newEntities: List<ShareableContent>? = null,
) : ShareableContent {
    override val type: ShareableType get() = ShareableType.COLLECTION
    override val identifier: String get() = collectionId
}

data class ShareableMarkup(val markup: Markup) : ShareableContent {
    override val type: ShareableType get() = ShareableType.MARKUP
    override val identifier: String get() = markup.uuid
}

data class ShareableRoute(val routeDescAndRoute: RouteDescAndRoute) : ShareableContent {
    override val type: ShareableType get() = ShareableType.ROUTE
    override val identifier: String get() = routeDescAndRoute.routeDesc.id
}

data class ShareableLandArea(val landArea: LandArea) : ShareableContent {
    override val type: ShareableType get() = ShareableType.LANDAREA
    override val identifier: String get() = landArea.ulid
}

/** A location sharing session, shared by its tracker session id. */
data class ShareableLocation(val sessionId: String) : ShareableContent {
    override val type: ShareableType get() = ShareableType.LOCATION
    override val identifier: String get() = sessionId
}
