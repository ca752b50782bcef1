package com.galrotra.galrotra.content.contentlist.utils

import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.routing.envelope
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.markups.data.entity.Waypoint

/** The extent of the item (a markup's bounds, a route's envelope); [handler] gets it, with it as receiver. Nothing for an item without one. */
suspend fun ContentListItem.contentItemCenter(handler: suspend ONXBoundingBox.(ONXBoundingBox) -> Unit) {
    val item = this as? MarkupListItemState ?: return
    val envelope = item.markup?.boundingBox ?: item.route?.route?.envelope ?: return
    envelope.handler(envelope)
}

/** The item's detail to open: to [foundHandler] for a markup or route, else to [notFoundHandler]. */
@JvmName("contentItemQueryDetailEvent")
suspend fun ContentListItem.contentItemQueryDetail(
    foundHandler: suspend (ContentDispatchEvent) -> Unit,
    notFoundHandler: suspend (ContentDispatchEvent) -> Unit,
) {
    val item = this as? MarkupListItemState
    if (item?.markup != null || item?.route != null) foundHandler(ContentDispatchEvent.OpenItemDetail(this))
    else notFoundHandler(ContentDispatchEvent.CloseItemDetail(this))
}

/** Opens the item's detail: [whenPoint] for a waypoint, [whenShape] for the other kinds. */
suspend fun ContentListItem.contentItemQueryDetail(
    whenPoint: suspend ContentListItem.() -> Unit,
    whenShape: suspend ContentListItem.() -> Unit,
) {
    if ((this as? MarkupListItemState)?.markup is Waypoint) whenPoint() else whenShape()
}
