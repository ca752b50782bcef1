/*
 * Builds the markup list's ContentDispatchEvents and alert dialogs, and emits some of them on a
 * UgcViewModel's contentDispatchEvent flow, where the screen collects and acts on them. The plain
 * builders only wrap their arguments for the caller to emit. The suspend helpers emit at once, so
 * they suspend while the shared flow can't take the event and must run in a coroutine. The denied
 * dialogs share one private builder, so title and body use the same plural count and Cancel is
 * always the negative button.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.R
import com.galrotra.galrotra.common.QuantityStringResource
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.content.contentlist.shared.events.ContentAlertDialog
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.uses.UgcViewModel
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.markups.data.entity.Markup

/**
 * canContact travels unchanged with the markup for the menu to decide what to offer.
 */
fun requestMarkupEllipsisMenu(markup: Markup, canContact: Boolean): ContentDispatchEvent =
    ContentDispatchEvent.RequestMarkupEllipsisMenu(markup, canContact)

/**
 * The screen shows this as an alert and runs the dialog's onConfirm only on the positive button.
 */
fun showAlertDialog(dialog: ContentAlertDialog): ContentDispatchEvent = ContentDispatchEvent.ShowAlertDialog(dialog)

/**
 * Wraps the bulk-add request for the screen; nothing is added here.
 */
fun requestBulkAddToCollection(bulkAdd: PresentBulkAddToCollectionDialog): ContentDispatchEvent =
    ContentDispatchEvent.RequestBulkAddToCollection(bulkAdd)

/**
 * The screen hands the payload to the sharing view model to share by link.
 */
fun shareItems(item: SharePayload): ContentDispatchEvent = ContentDispatchEvent.ShareItems(item)

/**
 * The screen turns Exit into leaving selection mode.
 */
fun exit(): ContentDispatchEvent = ContentDispatchEvent.Exit

/** The items shared with the user that can't be filed: the rest are added on [confirmHandler]. */
fun bulkAddDialog(selectedMarkups: Int, confirmHandler: () -> Unit) = deniedDialog(
    R.plurals.bulk_action_sharedMarkupErrorDialog_title_add,
    R.plurals.bulk_action_sharedMarkupErrorDialog_body_add,
    selectedMarkups,
    R.string.content_list_continue,
    confirmHandler,
)

/**
 * deniedMarkups picks the plural form of both title and body and is also their count.
 */
fun shareDialog(deniedMarkups: Int, confirmHandler: () -> Unit) = deniedDialog(
    R.plurals.content_list_share_denied_title,
    R.plurals.content_list_share_denied_body,
    deniedMarkups,
    R.string.content_list_continue,
    confirmHandler,
)

/**
 * Same denied layout as sharing, but the positive button reads delete.
 */
fun deleteShareDialog(deniedMarkups: Int, confirmHandler: () -> Unit) = deniedDialog(
    R.plurals.content_list_delete_denied_title,
    R.plurals.content_list_delete_denied_body,
    deniedMarkups,
    R.string.delete,
    confirmHandler,
)

/**
 * countToDelete both picks the plural form and is its format argument. With message null, no body
 * text shows.
 */
fun deleteDialog(countToDelete: Int, confirmHandler: () -> Unit) = ContentAlertDialog(
    title = QuantityStringResource(R.plurals.content_list_delete_title, countToDelete, countToDelete),
    message = null,
    positiveButton = R.string.delete.asStringWrapper(),
    negativeButton = R.string.cancel.asStringWrapper(),
    onConfirm = confirmHandler,
)

/**
 * count goes in twice: once to choose the plural form and once as the format argument. E.g. 3
 * selects the plural variant and fills in 3.
 */
private fun deniedDialog(title: Int, body: Int, count: Int, positiveButton: Int, confirmHandler: () -> Unit) = ContentAlertDialog(
    title = QuantityStringResource(title, count, count),
    message = QuantityStringResource(body, count, count),
    positiveButton = positiveButton.asStringWrapper(),
    negativeButton = R.string.cancel.asStringWrapper(),
    onConfirm = confirmHandler,
)

/**
 * Emit suspends until the shared flow can take the event; the screen then moves the map onto this
 * box.
 */
suspend fun ONXBoundingBox.centerOnItem(viewModel: UgcViewModel) =
    viewModel.contentDispatchEvent.emit(ContentDispatchEvent.MoveCamera(this))

/**
 * The screen opens a detail only for a markup list item with a markup or route, and only in the
 * main activity.
 */
suspend fun ContentListItem.openItemDetail(viewModel: UgcViewModel) =
    viewModel.contentDispatchEvent.emit(ContentDispatchEvent.OpenItemDetail(this))

suspend fun ContentListItem.closeItemDetail(viewModel: UgcViewModel) =
    viewModel.contentDispatchEvent.emit(ContentDispatchEvent.CloseItemDetail(this))

/** Confirmed with none of the selection the user's own: nothing is left to share, so selection ends. */
suspend fun shareAllSelectedItems(viewModel: UgcViewModel) = viewModel.contentDispatchEvent.emit(exit())

/** Confirmed with none of the selection the user's own: nothing is left to delete, so selection ends. */
suspend fun deleteAllSelectedItems(viewModel: UgcViewModel) = viewModel.contentDispatchEvent.emit(exit())

/**
 * Emits the two id lists as given, markups first and routes second, in the same event
 * exportContent builds.
 */
suspend fun UgcViewModel.exportSelectedItems(markupUUIDs: List<String>, routeUUIDs: List<String>) =
    contentDispatchEvent.emit(ContentDispatchEvent.ExportItems(markupUUIDs, routeUUIDs))

/**
 * alertItemIsOwnedByUser travels with the markup to the folder menu.
 */
fun Markup.requestMarkupFolderEllipsisMenu(alertItemIsOwnedByUser: Boolean): ContentDispatchEvent =
    ContentDispatchEvent.RequestMarkupFolderEllipsisMenu(this, alertItemIsOwnedByUser)

/**
 * Copies the payload's markupIds and routeIds into an ExportItems event for the caller to emit.
 */
fun ExportContent.exportContent(): ContentDispatchEvent = ContentDispatchEvent.ExportItems(markupIds, routeIds)
