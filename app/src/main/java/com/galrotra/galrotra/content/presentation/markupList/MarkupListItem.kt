/*
 * Models the flat rows of a sectioned markup list, in which header rows and item rows sit in one
 * list. An item points back to its header through sectionHeaderId. The companion builds a route's
 * item row, taking its id, name and creation date from the route description and everything else
 * from the caller.
 */
package com.galrotra.galrotra.content.presentation.markupList

import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.routing.domain.model.RouteDesc
import java.util.Date

/**
 * A row of a markup list: a section's header (its title, count and whether it is open) or an item
 * under the header of [MarkupItem.sectionHeaderId].
 */
sealed class MarkupListItem {
    /**
     * Each row's id; headers and items are told apart by their subclass, not by this id.
     */
    abstract val id: String

    /**
     * isExpanded records whether the section is open under this header, next to the text it shows
     * and its count text.
     */
    data class MarkupSectionHeaderItem(
        override val id: String,
        val header: StringWrapper,
        val headerCount: StringWrapper,
        val isExpanded: Boolean,
    ) : MarkupListItem()

    data class MarkupItem(
        override val id: String,
        val sectionHeaderId: String,
        val name: String,
        val created: Date,
        val markupIconResources: MarkupThumbnail.MarkupIconResources,
        val sharedBy: OtherAccountInfo?,
        val isSelected: Boolean,
        val visibility: Boolean,
        val isInSharedFolder: Boolean,
    ) : MarkupListItem() {
        /**
         * Only routes have a factory here, and the route's id becomes the row's id.
         */
        companion object {
            /** A route's row, by its description. */
            fun fromRouteDesc(
                routeDesc: RouteDesc,
                sectionHeaderId: String,
                markupIconResources: MarkupThumbnail.MarkupIconResources,
                sharedBy: OtherAccountInfo?,
                isSelected: Boolean,
                visibility: Boolean,
                isInSharedFolder: Boolean,
            ) = MarkupItem(
                id = routeDesc.id,
                sectionHeaderId = sectionHeaderId,
                name = routeDesc.name,
                created = routeDesc.createdAt,
                markupIconResources = markupIconResources,
                sharedBy = sharedBy,
                isSelected = isSelected,
                visibility = visibility,
                isInSharedFolder = isInSharedFolder,
            )
        }
    }
}
