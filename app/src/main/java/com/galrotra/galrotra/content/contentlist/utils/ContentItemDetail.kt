package com.galrotra.galrotra.content.contentlist.utils

import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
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

/** Opens the item's detail: [whenPoint] for a waypoint, [whenShape] for the other kinds. */
suspend fun ContentListItem.contentItemQueryDetail(
    whenPoint: suspend ContentListItem.() -> Unit,
    whenShape: suspend ContentListItem.() -> Unit,
) {
    if ((this as? MarkupListItemState)?.markup is Waypoint) whenPoint() else whenShape()
}
