/*
 * Renders the location-sharing button and the dialogs around it, using three activity-scoped view
 * models: the session view model for session, error and early-access state, the button view model
 * for button state, and MainActivityViewModel for opening the shared-with list. The button and its
 * permission handling appear only while initiation is enabled or a session is active. A tap either
 * opens the shared-with list for the current session, asks for permissions, or sends a
 * ButtonTapped event to the button view model, whose state then picks which alert is shown. While
 * permissions are granted and the mvp flag is on, actions emitted by the session view model are
 * passed to onStartService. The early-access screen and error dialog are composed outside that
 * gate.
 */
package com.galrotra.galrotra.sharing.presentation.location

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.locationsharing.domain.LocationSharingServiceAction
import com.galrotra.galrotra.locationsharing.states.SessionUiState
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.presentation.composables.LocationSharingDialog
import com.galrotra.galrotra.sharing.presentation.composables.LocationSharingDialogState
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.compose.customcomposables.ONXYellowstoneAlertDialog
import com.galrotra.ui.compose.utils.addGlareAnimation
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.colors.YSButtonColorsSecondary
import com.galrotra.yellowstone.ui.components.tags.YSTagSmall
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

/**
 * Icon tint while a session is active; the Int arguments are red, green, blue and alpha on a 0–255
 * scale, so this colour is fully opaque.
 */
private val activeColor = Color(145, 195, 253, 0xff)
/**
 * Glare colour swept across the "new" badge; alpha 180 of 255 leaves it partly see-through.
 */
private val gleamColor = Color(175, 255, 248, 180)

/**
 * The opt-in is required by the Accompanist permission-state API used below. onStartService
 * receives session actions only while all permissions are granted, and onRequestPermissions is
 * called only from the manual-permissions alert.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationSharingButton(
    onStartService: (LocationSharingServiceAction) -> Unit,
    onRequestPermissions: () -> Unit,
) {
    val context = LocalContext.current
    // Looked up once per context; composing this outside an activity throws, because every view
    // model below is scoped to that activity.
    val activity = remember(context) {
        context.getActivity() ?: error("Can't find activity")
    }
    // Scoping to the activity rather than to this composition means these instances are shared
    // with anything else in the same activity that asks for them, and they outlive the button
    // leaving composition.
    val locationSharingSessionViewModel: LocationSharingSessionViewModel = viewModel(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )
    val sessionState = locationSharingSessionViewModel.sessionState.collectAsStateWithLifecycle()
    val locationSharingSessionErrorState = locationSharingSessionViewModel.sessionErrorState.collectAsStateWithLifecycle()
    val earlyAccessPromptState = locationSharingSessionViewModel.earlyAccessPromptState.collectAsStateWithLifecycle()
    val viewModel: LocationSharingButtonViewModel = viewModel(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )
    val state = viewModel.locationSharingButtonState.collectAsStateWithLifecycle()
    val mainActivityViewModel: MainActivityViewModel = viewModel(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )
    // Counts as active only when the state is Idle and carries metadata; Loading, or Idle without
    // metadata, counts as no session.
    val hasActiveSession =
        sessionState.value is SessionUiState.Idle && (sessionState.value as SessionUiState.Idle).metadata != null
    val showLoading = sessionState.value is SessionUiState.Loading
    // An empty string stands for "no session"; the button's active look and its tap routing are
    // derived from this id being non-empty.
    val sessionId = (sessionState.value as? SessionUiState.Idle)?.metadata?.id ?: ""
    // Held with remember, so it survives recomposition but is reset if the activity is recreated.
    val noInternetDialog = remember { mutableStateOf(false) }

    if (state.value.locationSharingBetaInitiateEnabled || hasActiveSession) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested only
        // there.
        val locationPermissions = buildList {
            add(Manifest.permission.ACCESS_COARSE_LOCATION)
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // Receives each permission's grant result after a request. If every entry is true
        // (including an empty map, since all on no elements is true), the view model is told
        // permissions were agreed; otherwise a failure is reported listing the denied entries,
        // e.g. [android.permission.ACCESS_FINE_LOCATION=false]. The session id is read from the
        // state when the callback runs.
        val locationPermissionStateCallback = remember(
            viewModel,
            locationSharingSessionViewModel,
            sessionState
        ) {
            { result: Map<String, Boolean> ->
                if (result.values.all { it }) {
                    viewModel.handleUIEvent(LocationSharingButtonUIEvent.ManualPermissionsAgreed)
                } else {
                    viewModel.reportLocationSharingFailedEvent(
                        locationSharingSessionViewModel.viewerIsSessionOwner(),
                        (sessionState.value as? SessionUiState.Idle)?.metadata?.id ?: "",
                        "Location permissions denied: ${result.entries.filter { !it.value }}"
                    )
                }
            }
        }
        val locationPermissionState =
            rememberMultiplePermissionsState(locationPermissions, locationPermissionStateCallback)

        // Keyed on Unit, so one collector starts when the gated branch enters composition and is
        // cancelled when it leaves. The grant and mvp checks run at each emission, so null actions
        // and actions emitted while either check fails are dropped rather than queued.
        LaunchedEffect(Unit) {
            launch {
                locationSharingSessionViewModel.locationServiceFlow.collect { action ->
                    if (action != null && locationPermissionState.allPermissionsGranted && state.value.mvpEnabled) {
                        onStartService(action)
                    }
                }
            }
        }

        // Runs on first composition and again whenever the aggregate grant flips, so the view
        // model learns both the initial status and later changes.
        LaunchedEffect(key1 = locationPermissionState.allPermissionsGranted) {
            viewModel.onLocationPermissionsResult(locationPermissionState.allPermissionsGranted)
        }

        // Re-runs whenever canStartSession changes, but does work only on a change to true: the
        // button view model is updated first, then the session is started.
        LaunchedEffect(key1 = state.value.canStartSession) {
            if (state.value.canStartSession) {
                viewModel.updateSessionStarted()
                locationSharingSessionViewModel.startLocationSharingSession()
            }
        }

        // Tap handler when no session is active. The offline check comes first, so being offline
        // shows the dialog even if a session could start; next, a session starts directly if
        // allowed or if a non-empty restored session id exists; only otherwise does the event
        // reach the view model. state is the State holder, so state.value is read at tap time.
        val onInitiateButtonTapped = remember(viewModel, locationSharingSessionViewModel, state) {
            { event: LocationSharingButtonUIEvent ->
                viewModel.sendLocationSharingInitiateEvent()
                viewModel.removeBadge()
                val restoredSessionId = locationSharingSessionViewModel.restoredSessionId
                if (!state.value.isOnline) {
                    noInternetDialog.value = true
                    locationSharingSessionViewModel.sendDeviceOfflineAnalyticsEvent()
                } else if (state.value.canStartSession || restoredSessionId?.isNotEmpty() == true) {
                    locationSharingSessionViewModel.startLocationSharingSession()
                } else {
                    viewModel.handleUIEvent(event)
                }
            }
        }

        // Keyed on sessionId so the lambda uses the current id when the shared-with list is
        // requested.
        val onManageLocationSharing = remember(
            viewModel,
            locationSharingSessionViewModel,
            mainActivityViewModel,
            sessionId
        ) {
            {
                viewModel.sendLocationSharingInitiateEvent()
                viewModel.removeBadge()
                locationSharingSessionViewModel.sendShareManageAccessOpenedEvent()
                mainActivityViewModel.requestSharedWithList(sessionId, ShareType.LOCATION_SESSION)
            }
        }

        // Passing the permission launcher as a method reference lets the button request
        // permissions directly when a rationale is due.
        InitiateWithPermissionsButton(
            allPermissionsGranted = locationPermissionState.allPermissionsGranted,
            shouldShowRationale = locationPermissionState.shouldShowRationale,
            showBadge = state.value.showBadge,
            isShowingLoading = showLoading,
            hasActiveSession = sessionId.isNotEmpty(),
            onEvent = onInitiateButtonTapped,
            onManageAccess = onManageLocationSharing,
            onRequestPermissions = locationPermissionState::launchMultiplePermissionRequest
        )

        // While the offline dialog is up, LocationSharingAlerts is not composed, so at most one of
        // these dialogs is shown at a time.
        if (noInternetDialog.value) {
            // The dialog's Boolean argument is ignored; confirming only hides the dialog.
            val onDismissRequest = remember {
                { _: Boolean -> noInternetDialog.value = false }
            }
            ONXYellowstoneAlertDialog(
                title = R.string.location_offline_title,
                content = R.string.location_init_offline_message,
                confirmLabel = R.string.okay,
                onConfirmClick = onDismissRequest
            )

        } else {
            // Analytics text for profile updates is supplied by LocationSharingAlerts, e.g.
            // "profile_update_initiated".
            val onProfileUpdate = remember(viewModel) {
                { event: String -> viewModel.sendProfileUpdateEvent(event) }
            }
            LocationSharingAlerts(
                state = state.value,
                onEvent = viewModel::handleUIEvent,
                onProfileUpdate = onProfileUpdate,
                onRequestPermissions = onRequestPermissions
            )
        }
    }

    // Composed regardless of the initiation gate, so the early-access prompt can appear even when
    // the button itself is hidden.
    if (earlyAccessPromptState.value) {
        val onRequestAccess = remember(locationSharingSessionViewModel) {
            {
                locationSharingSessionViewModel.handleEarlyAccessRequest()
            }
        }
        val onEarlyAccessDecline = remember(locationSharingSessionViewModel) {
            {
                locationSharingSessionViewModel.handleEarlyAccessDecline()
            }
        }
        LocationSharingEarlyAccessScreen(
            onRequestAccess,
            onEarlyAccessDecline
        )
    }

    // Always composed with the current error state; the trailing lambda clears that state in the
    // session view model when the dialog calls it.
    LocationSharingErrorDialog(
        locationSharingSessionErrorState.value
    ) {
        locationSharingSessionViewModel.clearErrorState()
    }
}

/**
 * Decides what a tap does, in this order: with an active session it opens the manage-access flow;
 * when a rationale is due and permissions are missing it requests them at once; in every other
 * case it sends ButtonTapped carrying both flags so the view model can pick the next step.
 */
@Composable
private fun InitiateWithPermissionsButton(
    allPermissionsGranted: Boolean = false,
    shouldShowRationale: Boolean = false,
    showBadge: Boolean = true,
    isShowingLoading: Boolean = false,
    hasActiveSession: Boolean = false,
    onEvent: (LocationSharingButtonUIEvent) -> Unit = {},
    onManageAccess: () -> Unit = {},
    onRequestPermissions: () -> Unit = {}
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        LocationIconButton(
            isActive = hasActiveSession,
            showLoading = isShowingLoading,
            onClick = {
                if (hasActiveSession) {
                    onManageAccess()
                } else if (shouldShowRationale && !allPermissionsGranted) {
                    onRequestPermissions()
                } else {
                    onEvent(
                        LocationSharingButtonUIEvent.ButtonTapped(
                            allPermissionsGranted,
                            shouldShowRationale
                        )
                    )
                }
            }
        )
        // The badge sits over the top centre of the button, lifted by spacing150, and sized to its
        // content by the intrinsic-minimum width and height.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .width(IntrinsicSize.Min)
                    .align(Alignment.TopCenter)
                    .offset(y = -YellowstoneTheme.spacing.spacing150),
                contentAlignment = Alignment.TopStart
            ) {
                YSTagSmall(
                    containerColor = YellowstoneTheme.colors.tagSurfaceEducation,
                    textColor = YellowstoneTheme.colors.tagTextEducation,
                    content = stringResource(id = R.string.init_location_sharing_button_new)
                )
                // Fills the same intrinsic bounds as the tag and is clipped to the same corner
                // radius as the button shape, so the glare stays inside the tag area.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100))
                        .addGlareAnimation(
                            glareColor = gleamColor,
                        )
                )
            }
        }
    }
}

/**
 * The when picks the first true flag in the order preamble, manual permissions, missing name, so
 * at most one alert is composed; each choice ends by sending an acknowledgement or dismissal event
 * back through onEvent.
 */
@Composable
private fun LocationSharingAlerts(
    state: LocationSharingButtonState,
    onEvent: (LocationSharingButtonUIEvent) -> Unit = {},
    onProfileUpdate: (String) -> Unit,
    onRequestPermissions: () -> Unit
) {
    val context = LocalContext.current
    // A safe cast, so a host activity that is not MainActivity yields null; the missing-name
    // confirm then opens no profile sheet but still reports the update and acknowledges the alert.
    val activity = remember(context) { context.getActivity() as? MainActivity? }
    when {
        state.showPreambleAlert -> {
            val onPrimaryClick = remember(onEvent) {
                { onEvent(LocationSharingButtonUIEvent.PreambleAlertAcknowledged) }
            }
            val onSecondaryClick = remember(onEvent) {
                { onEvent(LocationSharingButtonUIEvent.PreambleAlertDismissed) }
            }
            LocationSharingDialog(
                state = LocationSharingDialogState(
                    onPrimaryClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick,
                )
            )
        }
        state.showManualPermissionsAlert -> {
            // Confirming launches the outer permission request before acknowledging; dismissing
            // sends the same acknowledgement, so the alert closes on either choice.
            val onConfirmClick = remember(onEvent, onRequestPermissions) {
                { _: Boolean ->
                    onRequestPermissions()
                    onEvent(LocationSharingButtonUIEvent.ManualPermissionsAlertAcknowledged)
                }
            }
            val onDismissClick = remember(onEvent) {
                { onEvent(LocationSharingButtonUIEvent.ManualPermissionsAlertAcknowledged) }
            }
            ONXYellowstoneAlertDialog(
                title = R.string.location_sharing_permission_required_title,
                content = R.string.location_sharing_permission_required_message,
                confirmLabel = R.string.location_sharing_permission_required_positive_button,
                onConfirmClick = onConfirmClick,
                dismissLabel = R.string.location_sharing_permission_required_negative_button,
                onDismissClick = onDismissClick,
            )
        }
        state.showMissingNameAlert -> {
            // Reports the start of a profile update, opens the edit-profile sheet in add-name mode
            // with location-sharing initiation as its origin, then acknowledges the alert.
            val onConfirmClick = remember(onProfileUpdate, activity, onEvent) {
                { _: Boolean ->
                    onProfileUpdate("profile_update_initiated")
                    activity?.showFragmentSlide(
                        EditProfileBottomSheetFragment.newIntent(
                            EditProfileIntentKey.ADD_NAME,
                            null,
                            AnalyticsEvent.MarkupCrudOrigin.LOCATION_SHARING_INITIATE.value,
                        )
                    )
                    onEvent(LocationSharingButtonUIEvent.NameRequiredAlertAcknowledged)
                }
            }
            // Declining sends the same acknowledgement as confirming, just without opening the
            // profile sheet.
            val onDismiss = remember(onEvent) {
                { onEvent(LocationSharingButtonUIEvent.NameRequiredAlertAcknowledged) }
            }

            ONXYellowstoneAlertDialog(
                title = R.string.share_add_name_title,
                content = R.string.share_add_name_message,
                onDismissClick = onDismiss,
                confirmLabel = R.string.share_add_name_confirm,
                onConfirmClick = onConfirmClick,
                dismissLabel = R.string.share_add_name_continue_without,
            )
        }
    }
}

@Composable
private fun LocationIconButton(
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
    showLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Sizes, shape and colours come from the design system's medium secondary button; zero padding
    // lets the icon stay centred in the fixed width.
    val size = YSButtonSize.MED
    val shape = RoundedCornerShape(YellowstoneTheme.radii.radius100)
    val colors = YSButtonColorsSecondary()
    val contentPadding = PaddingValues(0.dp)

    // Disabled while loading, so taps made during a session load are ignored.
    androidx.compose.material.Button(
        modifier = modifier
            .height(size.buttonHeight)
            .width(size.buttonWidth),
        enabled = !showLoading,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        onClick = onClick,
    ) {
        // The spinner takes the icon's size so the button does not change size between states.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(YellowstoneTheme.sizing.sizing300),
                color = YellowstoneTheme.colors.iconPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                modifier = Modifier.size(YellowstoneTheme.sizing.sizing300),
                painter = painterResource(id = R.drawable.ic_share_location),
                contentDescription = stringResource(id = R.string.init_location_sharing_description),
                tint = if (isActive) activeColor else YellowstoneTheme.colors.iconPrimary
            )
        }
    }
}
