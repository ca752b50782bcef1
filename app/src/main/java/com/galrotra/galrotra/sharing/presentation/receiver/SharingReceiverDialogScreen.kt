/*
 * Shows a dialog in which the user accepts or declines an incoming share, and picks a
 * link-received flow or a nearby flow from the receivedFromLink flag. Each view model is fetched
 * with the hosting activity as its owner, so these composables get the same instances as any other
 * code that scopes them to that activity. In the link flow, the pending share comes from
 * ReceiveSharedMarkupViewModel and any camera request it emits is forwarded to the map. Accept or
 * decline is then reported to the markup, sharing and, for location sessions, session view models.
 * In the nearby flow, the share comes from SharingViewModel and only that view model is told the
 * user's choice, marked with fromNearby.
 */
package com.galrotra.galrotra.sharing.presentation.receiver

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.presentation.SharingUIEvent
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.receiver.compose.ReceiveShareContent
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.ReceiveSharedMarkupViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun SharingReceiverDialogScreen(
    receivedFromLink: Boolean,
    onBackPressed: () -> Unit
) {
    // Keying remember on this context means the activity lookup runs again only when the context
    // object changes, not on every recomposition.
    val contextForActivity = LocalContext.current

    // View models are scoped to the hosting activity.
    val activity = remember(contextForActivity) {
        // Throws if the context chain holds no activity.
        contextForActivity.getActivity() ?: error("Can't find activity")
    }

    // The activity default extras are passed alongside the owner so that any factory the activity
    // provides can build the view model.
    val receiverViewModel = viewModel<SharingReceiverViewModel>(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )
    // This cast throws if the application is not a YellowstoneApplication. Its
    // currentVerticalColors drive the theme below.
    val appContext = LocalContext.current.applicationContext as YellowstoneApplication
    // Plain collectAsState keeps collecting while composed, whatever the lifecycle state.
    val commonUIState = receiverViewModel.state.collectAsState()

    val markupViewModel = viewModel<ReceiveSharedMarkupViewModel>(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )

    // This runs on each ON_RESUME, including the first one, so account flags such as
    // isNameRequired are refetched whenever the screen comes back to the foreground.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        receiverViewModel.fetchAccountInfo()
    }

    YellowstoneTheme(colors = appContext.currentVerticalColors) {
        // Outside taps are disabled, so dismissal comes from back presses. The markup view model
        // is told the user dismissed even in the nearby flow.
        Dialog(
            onDismissRequest = {
                onBackPressed()
                markupViewModel.onUserDismissed()
            },
            properties = DialogProperties(
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // Because usePlatformDefaultWidth is false, the dialog imposes no width of its own,
            // and this box sets it to 92% of the available width.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.92f)
                    .padding(
                            start = YellowstoneTheme.spacing.spacing250,
                            top = YellowstoneTheme.spacing.spacing300,
                            end = YellowstoneTheme.spacing.spacing250,
                            bottom = YellowstoneTheme.spacing.spacing250
                        ),
                contentAlignment = Alignment.TopStart
            ) {
                // Accept and decline in either branch call only onBackPressed, so onUserDismissed
                // runs only through onDismissRequest.
                if (receivedFromLink) {
                    LinkShareContent(commonUIState.value, markupViewModel) {
                        onBackPressed()
                    }
                } else {
                    NearbyShareContent(commonUIState.value) {
                        onBackPressed()
                    }
                }
            }
        }
    }
}

@Composable
private fun LinkShareContent(
    state: SharingReceiverState,
    markupViewModel: ReceiveSharedMarkupViewModel,
    onDismissRoute: () -> Unit
) {
    val markupState = markupViewModel.state.collectAsStateWithLifecycle()
    val currentShareInfo = markupViewModel.currentShareInfo.collectAsStateWithLifecycle()
    // This is recomputed from markup state on each recomposition. The same value feeds the UI and
    // is passed as notificationTray on accept or decline.
    val display = markupState.value.toReceiverHomeDisplay()
    val markupContextForActivity = LocalContext.current

    // View models are scoped to the hosting activity.
    val markupViewModelActivity = remember(markupContextForActivity) {
        markupContextForActivity.getActivity() ?: error("Can't find activity")
    }

    val mapViewModel = viewModel<MapViewModel>(
        viewModelStoreOwner = markupViewModelActivity,
        extras = markupViewModelActivity.defaultViewModelCreationExtras
    )
    val sharingViewModel = viewModel<SharingViewModel>(
        viewModelStoreOwner = markupViewModelActivity,
        extras = markupViewModelActivity.defaultViewModelCreationExtras
    )
    val locationSharingSessionViewModel = viewModel<LocationSharingSessionViewModel>(
        viewModelStoreOwner = markupViewModelActivity,
        extras = markupViewModelActivity.defaultViewModelCreationExtras
    )
    // Subscribe to camera position from link share
    val requestCam = markupViewModel.cameraPositionRequest.collectAsStateWithLifecycle(null)
    // A null request launches nothing. Keying the effect on cam means each distinct camera value
    // is sent to the map once, and a new value cancels and restarts the effect.
    requestCam.value?.let { cam ->
        LaunchedEffect(cam) {
            mapViewModel.requestCameraPosition(cam, true)
        }
    }

    // The spinner shows while either the account details or the share details are loading.
    ReceiveShareContent(
        shareRequestLoading = (
            state.isAccountDetailLoading
                ) || markupState.value.isShareDetailLoading,
        isNameRequired = state.isNameRequired,
        receiverDetail = display,
        onNameEditRequested = {
            sharingViewModel.handleUIEvent(
                SharingUIEvent.NameEditRequested(
                    useExistingName = true,
                    hasFirstName = state.hasFirstName,
                    hasLastName = state.hasLastName
                )
            )
        },
        onAcceptShareRequested = {
            val actualShareInfo = currentShareInfo.value
            val id = when (actualShareInfo.shareType) {
                // The id depends on the share type: collection uuid, land-area ulid, or share id
                // for a location session. Any other type yields an id only when there is exactly
                // one markup.
                ShareType.COLLECTION -> actualShareInfo.collection?.uuid
                ShareType.LANDAREA -> actualShareInfo.landArea?.ulid
                ShareType.LOCATION_SESSION -> actualShareInfo.shareId
                else -> {
                    // If markups is null, size?.== 1 is false, and so are two or more markups;
                    // both cases give a null id.
                    if (actualShareInfo.markups?.size == 1) {
                        actualShareInfo.markups.firstOrNull()?.uuid
                    } else {
                        null
                    }
                }
            }

            markupViewModel.onReceiveSharedMarkupEvent(accepted = true, notificationTray = display)
            onDismissRoute()
            if (actualShareInfo.shareType == ShareType.LOCATION_SESSION) {
                // Only location sessions reach the session view model, and id can still be null
                // here if shareId is null. Before this, the markup view model has been told and
                // the route dismissed, and the sharing event is sent last.
                locationSharingSessionViewModel.sessionAccepted(id)
            }
            sharingViewModel.handleUIEvent(
                SharingUIEvent.ReceiverAcceptedShare(
                    shareType = actualShareInfo.shareType,
                    shareId = id
                )
            )
        },
        onDeclineShareRequested = {
            onDismissRoute()
            markupViewModel.onReceiveSharedMarkupEvent(accepted = false, notificationTray = display)
            sharingViewModel.handleUIEvent(SharingUIEvent.ReceiverDeclinedShare())
        }
    )
}

@Composable
private fun NearbyShareContent(
    state: SharingReceiverState,
    onDismissRoute: () -> Unit
) {
    // Here the activity is resolved separately from the outer screen, which gives the same
    // activity whenever this context chain leads to it.
    val nearbyContextForActivity = LocalContext.current

    // View models are scoped to the hosting activity.
    val activity = remember(nearbyContextForActivity) {
        nearbyContextForActivity.getActivity() ?: error("Can't find activity")
    }

    val sharingViewModel = viewModel<SharingViewModel>(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )
    // In the nearby flow, the receiver details come from the sharing view model's share state
    // instead of the markup view model.
    val shareState = sharingViewModel
        .shareStateFlow
        .collectAsStateWithLifecycle()

    // Loading is fixed at false here. Accept and decline send events that carry only fromNearby,
    // with no share type or id, and each dismisses the route after the event is sent.
    ReceiveShareContent(
        shareRequestLoading = false,
        isNameRequired = state.isNameRequired,
        receiverDetail = shareState.value.toReceiverHomeDisplay(),
        onNameEditRequested = {
            sharingViewModel.handleUIEvent(
                SharingUIEvent.NameEditRequested(
                    useExistingName = true,
                    hasFirstName = state.hasFirstName,
                    hasLastName = state.hasLastName
                )
            )
        },
        onAcceptShareRequested = {
            sharingViewModel.handleUIEvent(
                SharingUIEvent.ReceiverAcceptedShare(
                    fromNearby = true
                )
            )
            onDismissRoute()
        },
        onDeclineShareRequested = {
            sharingViewModel.handleUIEvent(
                SharingUIEvent.ReceiverDeclinedShare(
                    fromNearby = true
                )
            )
            onDismissRoute()
        }
    )
}
