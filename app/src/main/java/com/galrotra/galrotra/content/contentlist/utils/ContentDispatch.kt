/*
 * Two composables carry out view-model requests on the screen. The first collects a UgcViewModel's
 * dispatch flow in an effect keyed on that view model, handling each event in turn and dropping
 * any without a case. The second watches a rules view model's selectRequested flag; once it turns
 * true, it turns selection on and clears the flag. Both reach the selection view model through
 * Hilt, scoped to the nearest view-model store owner.
 */
package com.galrotra.galrotra.content.contentlist.utils

import android.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.content.contentlist.filters.ContentDisplayRulesViewModel
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionViewModel
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.uses.UgcViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition

/**
 * Does what the content list's [viewModel] asks of its screen: a confirming alert, leaving
 * selection, and, in the main activity, a markup's or route's details, the map moved onto an item
 * and sharing the selection.
 */
@Composable
fun dispatchEvent(viewModel: UgcViewModel) {
    // Alerts are built on this context, and main-activity lookups start from it.
    val context = LocalContext.current
    // Exit ends the selection held by this view model.
    val selectionViewModel = hiltViewModel<ContentSelectionViewModel>()
    // Keyed on the view model: passing a different one cancels this collector and starts another;
    // leaving composition cancels it.
    LaunchedEffect(viewModel) {
        // collect does not return on its own; it ends when the effect is cancelled, and each event
        // is handled before the next is taken.
        viewModel.contentDispatchEvent.collect { event ->
            when (event) {
                is ContentDispatchEvent.ShowAlertDialog -> AlertDialog.Builder(context)
                    .setTitle(event.dialog.title.value(context))
                    .setMessage(event.dialog.message?.value(context))
                    .setPositiveButton(event.dialog.positiveButton.value(context)) { _, _ -> event.dialog.onConfirm() }
                    .setNegativeButton(event.dialog.negativeButton.value(context), null)
                    .show()

                // Exit only leaves selection mode; nothing else is reset here.
                ContentDispatchEvent.Exit -> selectionViewModel.exitSelectionMode()

                is ContentDispatchEvent.OpenItemDetail -> {
                    // Outside the main activity, or for an item that isn't a markup list item, the
                    // event is dropped; return@collect skips only this event, and collection goes
                    // on.
                    val activity = context.findMainActivity() ?: return@collect
                    val item = event.item as? MarkupListItemState ?: return@collect
                    // Detail requests go through the main activity's view model, not this
                    // screen's.
                    val mainActivityViewModel = activity.mainActivityViewModel
                    // The markup is tried first; the route id is the fallback when the item has no
                    // markup.
                    item.markup?.let(mainActivityViewModel::requestMarkupDetail)
                        ?: item.route?.route?.id?.let(mainActivityViewModel::requestRouteDetail)
                }

                is ContentDispatchEvent.MoveCamera -> {
                    // A null envelope, as for a folder with no content, moves nothing.
                    val box = event.envelope ?: return@collect
                    // Bounds run from the corner of minimum latitude and longitude to the corner
                    // of maximum latitude and longitude.
                    val bounds = ONXEnvelope(ONXPoint(box.minLat, box.minLon), ONXPoint(box.maxLat, box.maxLon))
                    // Animated; without a main activity the call is skipped.
                    context.findMainActivity()?.mapViewModel?.requestCameraPosition(ONXCameraPosition.Bounds(bounds), animate = true)
                }

                is ContentDispatchEvent.ShareItems ->
                    context.findMainActivity()?.let { ViewModelProvider(it)[SharingViewModel::class.java].requestShareWithLink(event.item) }

                else -> Unit
            }
        }
    }
}

/** The select button's request, where the list's own selection flow is off: the list starts selecting. */
@Composable
fun dispatchEvent(viewModel: ContentDisplayRulesViewModel) {
    // Same Hilt scoping as in the dispatcher above, so both can reach the same selection state.
    val selectionViewModel = hiltViewModel<ContentSelectionViewModel>()
    // Reading stops while the lifecycle is below started, and each new value recomposes.
    val selectRequested by viewModel.selectRequested.collectAsStateWithLifecycle()
    // Keyed on the flag, so the effect runs again on each change but does work only on true.
    LaunchedEffect(selectRequested) {
        if (selectRequested) {
            // Selection is turned on before the flag is cleared.
            selectionViewModel.enableContentSelection(true)
            // Setting the flag back to false re-runs the effect, which then does nothing, so one
            // request turns selection on once.
            viewModel.onEnableSelectClick(false)
        }
    }
}
