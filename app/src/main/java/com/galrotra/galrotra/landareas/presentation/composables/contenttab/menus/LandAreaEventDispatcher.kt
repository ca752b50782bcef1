/*
 * Turns the menu event held by the land-area content view model into a single content action. The
 * dispatcher reads the event and its content item, then composes one private action composable.
 * Each of these resolves what it needs during composition and runs its request inside a
 * SideEffect, so the request goes out only after that composition is applied. Most actions go
 * through the activity-scoped MainActivityViewModel, which they reach through the activity found
 * from LocalContext. After the branch is composed, the dispatcher clears the event so the same
 * action is not repeated.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.common.migration.MarkupType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.actionbuttons.SharedContentAction
import com.galrotra.galrotra.content.contentlist.providers.markups.toRouteMarkup
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.ContextMenuAnalyticsViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.LandAreaContentViewModel
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.markups.data.PresentTrimTrackInfo
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.utils.isLandscapeMode

/**
 * Collects menu events from [LandAreaContentViewModel] and runs the matching content action:
 * edit, view, remove from the land area, detail, add photo, delete, go to or navigate to a waypoint.
 *
 * Calls [LandAreaContentViewModel.clearEvent] once an event with a content item has been handled.
 */
@Composable
fun LandAreaEventDispatcher() {
    // Scoped to the nearest ViewModelStoreOwner, so this is the same content view model that
    // publishes the menu events.
    val viewModel = hiltViewModel<LandAreaContentViewModel>()
    // Recomposes whenever the event state changes, and collects only while the lifecycle is at
    // least STARTED.
    val state by viewModel.event.collectAsStateWithLifecycle()

    // With no menu event, or an event that has no content item, nothing runs and clearEvent is not
    // called, so the state is left as it is.
    val event = state.menuEvent ?: return
    val item = event.contentItem() ?: return

    // Each branch only composes an action composable; the real request waits in that composable's
    // SideEffect until this composition is applied.
    when (event) {
        // Edit markup
        is Edit -> {
            Edit(item, MarkupCrudOrigin.MY_CONTENT_EDIT)
        }
        // View the markup
        is View -> {
            ViewAction(item)
        }
        // Remove the markup from the currently open Land Area collection
        is RemoveFromHuntArea -> {
            // collectionId comes from the event state and may be null, in which case
            // RemoveFromHuntArea does nothing.
            RemoveFromHuntArea(item.meta().id, state.collectionId)
        }
        // Show markup detail
        is RequestMarkupDetailEvent -> {
            RequestMarkupDetail(item)
        }
        // Add photo to markup
        is AddPhoto -> {
            AddPhoto(item.meta().id, MarkupCrudOrigin.MY_CONTENT_ADD_PHOTO)
        }
        // Delete markup
        is Delete -> {
            Delete(item, MarkupCrudOrigin.MY_CONTENT_DELETE)
        }
        // Go to waypoint
        is GoToWaypoint -> {
            // Go-to and navigate report land-area info origins, while the other actions report
            // my-content origins.
            GoToWaypoint(item, MarkupCrudOrigin.LAND_AREA_INFO, MarketingOrigin.LAND_AREAS_INFO_CARD)
        }
        // Navigate to waypoint
        is NavigateToWaypoint -> {
            NavigateToWaypoint(item, MarkupCrudOrigin.LAND_AREA_INFO, MarketingOrigin.LAND_AREAS_INFO_CARD)
        }
    }

    // Clearing here is needed because a SideEffect runs after every successful recomposition. If
    // the event stayed in state, each recomposition would send the same request again. The
    // branch's SideEffect still runs once, using the values it captured.
    viewModel.clearEvent()
}

@Composable
private fun AddPhoto(markupId: String, origin: MarkupCrudOrigin) {
    val context = LocalContext.current
    // Keyed on context, so the activity lookup runs again only when the context changes. It throws
    // if no MainActivity can be reached from the context.
    val activity = remember(context) {
        context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
    }
    // Passing the activity as the ViewModelStoreOwner returns the activity's own instance, which
    // is shared with the rest of the screen.
    val mainActivityViewModel = viewModel<MainActivityViewModel>(activity)
    val analyticsViewModel = hiltViewModel<ContextMenuAnalyticsViewModel>()

    SideEffect {
        analyticsViewModel.send(AnalyticsEvent.TappedWaypointEllipsis("tapped_add_photo"))
        // The markup type is always WAYPOINT here, whatever the item is. presentAddPhotoFragment
        // asks for the add-photo screen to open.
        mainActivityViewModel.requestEditMarkup(
            PresentEditMarkupData(
                markupId = markupId,
                markupType = MarkupType.WAYPOINT,
                markupCrudOrigin = origin,
                presentAddPhotoFragment = true,
            ),
        )
    }
}

@Composable
private fun Edit(item: ContentListItem, origin: MarkupCrudOrigin) {
    val context = LocalContext.current
    val activity = remember(context) {
        context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
    }
    val mainActivityViewModel = viewModel<MainActivityViewModel>(activity)
    val sharingViewModel = viewModel<SharingViewModel>(activity)
    val analyticsViewModel = hiltViewModel<ContextMenuAnalyticsViewModel>()

    // If the item is not a MarkupListItemState, or has neither a route nor a markup, this returns
    // before any analytics or request is sent.
    val markup = item.routeOrMarkupAsMarkup() ?: return

    SideEffect {
        analyticsViewModel.send(AnalyticsEvent.TappedWaypointEllipsis("tapped_edit"))
        // route analytics for edit
        if (markup is Route) {
            // Route edits send an extra event that carries the route's created value.
            analyticsViewModel.send(AnalyticsEvent.RouteOptionTapped("edit", markup.created))
        }
        // Markups with copy permission go through the shared-copy flow with EDIT. All others are
        // edited directly by their uuid and type.
        if (markup.hasCopyPermission()) {
            handleSharedContentAction(
                mainActivityViewModel = mainActivityViewModel,
                sharingViewModel = sharingViewModel,
                editableMarkup = markup,
                action = SharedContentAction.EDIT,
                cloneOrigin = origin,
            )
        } else {
            mainActivityViewModel.requestEditMarkup(
                PresentEditMarkupData(
                    markupId = markup.uuid,
                    markupType = markup.type,
                    markupCrudOrigin = origin,
                ),
            )
        }
    }
}

@Composable
private fun GoToWaypoint(item: ContentListItem, origin: MarkupCrudOrigin, marketingOrigin: MarketingOrigin) {
    // Anything that is not a markup item holding a Waypoint ends the action early, before any
    // context or view model lookup.
    val state = (item as? MarkupListItemState) ?: return
    val waypoint = state.markup as? Waypoint ?: return

    val context = LocalContext.current
    val activity = remember(context) {
        context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
    }
    val mainActivityViewModel = viewModel<MainActivityViewModel>(activity)
    val analyticsViewModel = hiltViewModel<ContextMenuAnalyticsViewModel>()

    SideEffect {
        analyticsViewModel.send(AnalyticsEvent.TappedWaypointEllipsis("tapped_go_to_waypoint"))
        // The go-to analytics is recorded before the go-to request is issued.
        analyticsViewModel.goToStarted(
            crudOrigin = origin,
            marketingOrigin = marketingOrigin,
        )
        mainActivityViewModel.requestGoToWaypoint(waypoint)
    }
}

@Composable
private fun NavigateToWaypoint(item: ContentListItem, origin: MarkupCrudOrigin, marketingOrigin: MarketingOrigin) {
    val context = LocalContext.current
    val activity = remember(context) {
        context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
    }
    val mainActivityViewModel = viewModel<MainActivityViewModel>(activity)
    val analyticsViewModel = hiltViewModel<ContextMenuAnalyticsViewModel>()

    val state = (item as? MarkupListItemState) ?: return
    val waypoint = state.markup as? Waypoint ?: return

    // Orientation is read during composition, and the SideEffect uses that captured value.
    val isLandscape = context.isLandscapeMode()

    SideEffect {
        analyticsViewModel.navigationRequested(
            marketingOrigin = marketingOrigin,
            crudOrigin = origin,
            landscapeMode = isLandscape,
        )
        mainActivityViewModel.requestNavToWaypoint(waypoint, NavigateToOrigin.CONTENT_COLLECTION_MARKUP_MENU)
    }
}

@Composable
private fun Delete(item: ContentListItem, origin: MarkupCrudOrigin) {
    val state = (item as? MarkupListItemState) ?: return
    // Delete takes the item's markup first and converts the route description only as a fallback.
    // This is the reverse of routeOrMarkupAsMarkup, so an item holding both deletes its markup.
    val markup = state.markup ?: state.route?.routeDesc?.toRouteMarkup() ?: return

    val context = LocalContext.current
    val activity = remember(context) {
        context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
    }
    val mainActivityViewModel = viewModel<MainActivityViewModel>(activity)

    SideEffect {
        mainActivityViewModel.markupEllipsisDeleteClicked(markup, origin)
    }
}

@Composable
private fun RemoveFromHuntArea(markupId: String, collectionId: String?) {
    // Without a collection id, this returns before any view model is looked up.
    if (collectionId == null) return
    val context = LocalContext.current
    val activity = remember(context) {
        context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
    }
    val mainActivityViewModel = viewModel<MainActivityViewModel>(activity)

    SideEffect {
        mainActivityViewModel.removeMarkupFromLandAreaClicked(markupId = markupId, huntAreaId = collectionId)
    }
}

@Composable
private fun RequestMarkupDetail(item: ContentListItem) {
    val state = (item as? MarkupListItemState) ?: return

    val context = LocalContext.current
    val activity = remember(context) {
        context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
    }
    val mainActivityViewModel = viewModel<MainActivityViewModel>(activity)

    SideEffect {
        // A route id takes priority and opens route detail. Otherwise the markup detail is
        // requested, and if neither is present nothing happens.
        val routeId = state.route?.route?.id
        if (routeId != null) {
            mainActivityViewModel.requestRouteDetail(routeId)
        } else {
            state.markup?.let { mainActivityViewModel.requestMarkupDetail(it) }
        }
    }
}

@Composable
private fun ViewAction(item: ContentListItem) {
    // If the hosting activity is not a MainActivity, this is null and the safe call in the
    // SideEffect skips the view.
    val context = LocalContext.current.getActivity() as? MainActivity

    val markup = item.routeOrMarkupAsMarkup() ?: return

    SideEffect {
        context?.onViewSharedMarkup(markup)
    }
}

/**
 * Hands the markup to SharingViewModel.handleEditableShareCopy together with a callback that
 * receives a markup and an action. The callback then routes that action to the matching
 * MainActivityViewModel or SharingViewModel request. From this file only EDIT is passed in.
 */
private fun handleSharedContentAction(
    mainActivityViewModel: MainActivityViewModel,
    sharingViewModel: SharingViewModel,
    editableMarkup: Markup,
    action: SharedContentAction,
    cloneOrigin: MarkupCrudOrigin,
) {
    sharingViewModel.handleEditableShareCopy(editableMarkup, action, cloneOrigin) { markup, action ->
        when (action) {
            SharedContentAction.EDIT -> {
                // Inside the callback, requests report SHARED_MARKUP_CLONING instead of
                // cloneOrigin, and they use the markup the callback supplies.
                mainActivityViewModel.requestEditMarkup(
                    PresentEditMarkupData(
                        markupId = markup.uuid,
                        markupType = markup.type,
                        markupCrudOrigin = MarkupCrudOrigin.SHARED_MARKUP_CLONING,
                    ),
                )
            }

            SharedContentAction.ADD_TO_FOLDER -> {
                // The add-to-collection dialog always reports ALL_CONTENT_LIST as its marketing
                // origin.
                mainActivityViewModel.requestAddToCollection(
                    MainActivityViewModel.PresentAddToCollectionDialog(
                        editableMarkup = markup,
                        marketingOrigin = MarketingOrigin.ALL_CONTENT_LIST,
                    )
                )
            }

            SharedContentAction.TRIM_TRACK -> {
                mainActivityViewModel.requestTrimTrack(
                    PresentTrimTrackInfo(
                        editableMarkup = markup as Track,
                        markupCrudOrigin = MarkupCrudOrigin.SHARED_MARKUP_CLONING,
                    )
                )
            }

            SharedContentAction.SHARE -> {
                sharingViewModel.showSenderWorkflowForMarkup(markup, MarkupCrudOrigin.SHARED_MARKUP_CLONING)
            }
        }
    }
}

/**
 * Returns null for any item that is not a MarkupListItemState. When a route description is
 * present, it is converted and returned ahead of the markup. So an item holding both a route
 * description and a markup yields the route markup.
 */
private fun ContentListItem.routeOrMarkupAsMarkup(): Markup? {
    val state = this as? MarkupListItemState
    return state?.let {
        state.route?.routeDesc?.toRouteMarkup()
            ?: state.markup
    }
}
