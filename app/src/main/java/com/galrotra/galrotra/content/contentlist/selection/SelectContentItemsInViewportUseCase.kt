package com.galrotra.galrotra.content.contentlist.selection

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.map.MapStateRepository
import com.galrotra.galrotra.routing.envelope

class SelectContentItemsInViewportUseCase {

    /**
     * Computes content item IDs that intersect the current map extent ([MapStateRepository.extent]).
     *
     * Filters [selectableItems] to markups whose bounding boxes, and routes whose envelopes, intersect the extent.
     * If the extent is null, returns an empty list. Only items with a non-null `markup` or `route` are considered,
     * and routes without an envelope are skipped.
     *
     * @param selectableItems items that can be selected (markups and routes)
     * @return IDs (markup uuid or route id) that intersect the extent
     */
    fun invoke(selectableItems: List<ContentListItem>): List<String> {
        val markups = (selectableItems.asMarkupListItemState()?.mapNotNull { it.markup } ?: emptyList())
        val routes = selectableItems.asMarkupListItemState()?.mapNotNull { it.route } ?: emptyList()
        // A null extent yields no IDs, which selectOnly turns into clearing the selection.
        val viewportBounds = MapStateRepository.extent.value ?: return emptyList()

        // Markup UUIDs come first, then route IDs. An item with both may contribute two IDs, and
        // the caller collapses duplicates with toSet.
        val idsInViewport = markups.mapNotNull { markup ->
            markup.uuid.takeIf { markup.boundingBox.intersects(viewportBounds) }
        } + routes.mapNotNull { routeDescAndRoute ->
            val envelope = routeDescAndRoute.route.envelope
            // A route with no envelope counts as outside the viewport.
            routeDescAndRoute.route.id.takeIf { envelope?.intersects(viewportBounds) ?: false }
        }

        return idsInViewport
    }
}
