package com.galrotra.galrotra.content.contentlist.shared.events

import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.markups.data.entity.Markup

/** What a content list's view model asks its screen to do (move the map, open a menu, a dialog, a share). */
sealed interface ContentDispatchEvent {
    /** Moves the map to [envelope]; nothing when there is none. */
    data class MoveCamera(val envelope: ONXBoundingBox?) : ContentDispatchEvent

    /** Opens the share screen of the folder [collectionId]. */
    data class ShowShare(val collectionId: String) : ContentDispatchEvent

    data object UpgradeAccount : ContentDispatchEvent

    /** A folder item's menu: [isOwnedByUser] when the viewer may edit or delete it. */
    data class RequestMarkupFolderEllipsisMenu(val markup: Markup, val isOwnedByUser: Boolean) : ContentDispatchEvent

    /** Opens a waypoint's details card. */
    data class OpenItemDetail(val item: ContentListItem) : ContentDispatchEvent

    /** Closes the details card open over the list and shows the item (a line, area, track or route) on the map. */
    data class CloseItemDetail(val item: ContentListItem) : ContentDispatchEvent

    data class RequestMarkupEllipsisMenu(val markup: Markup, val canContact: Boolean) : ContentDispatchEvent

    data class ShowAlertDialog(val dialog: ContentAlertDialog) : ContentDispatchEvent

    data class RequestBulkAddToCollection(val bulkAdd: PresentBulkAddToCollectionDialog) : ContentDispatchEvent

    data class ShareItems(val item: SharePayload) : ContentDispatchEvent

    data class ExportItems(val markupUUIDs: List<String>, val routeUUIDs: List<String>) : ContentDispatchEvent

    /** Leaves selection mode. */
    data object Exit : ContentDispatchEvent
}

/** An alert over the content list: [onConfirm] runs when its positive button is tapped. */
data class ContentAlertDialog(
    val title: StringWrapper,
    val message: StringWrapper?,
    val positiveButton: StringWrapper,
    val negativeButton: StringWrapper,
    val onConfirm: () -> Unit,
)
