/*
 * Shows the sheet where a location-sharing session is managed. The owner can add members or end
 * the session, a non-owner can stop sharing their location, and members can be removed. Two
 * activity-scoped view models feed it. The session view model supplies session, member,
 * early-access and error state. The manage-access view model holds the screen state that picks the
 * title, the buttons and which confirmation prompt is open. Taps become UI events sent to the
 * manage-access view model, and confirming or dismissing a prompt calls into whichever view model
 * acts on it.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.locationsharing.states.SessionUiState
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingEarlyAccessScreen
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingErrorDialog
import com.galrotra.galrotra.sharing.presentation.manageaccess.LocationSharingManageAccessViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.customcomposables.ONXYellowstoneAlertDialog
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.YSSheetHeaderStandardText
import com.galrotra.yellowstone.ui.components.sheet.YSSheetNavigationBack
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LocationSharingManageAccessScreen(
    onBackPressed: () -> Unit = {}
) {
    // confirmValueChange returns true for every target, so no sheet movement is vetoed; reaching
    // Hidden additionally runs onBackPressed, so swiping the sheet away behaves like the back
    // button.
    val sheetState = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Full,
        confirmValueChange = {
            if (it == YSBottomSheetHeight.Hidden) {
                onBackPressed()
            }
            true
        }
    )

    // Common viewModel across this view and the lifetime of the session
    val context = LocalContext.current
    // Remembered per context, so the activity lookup reruns only when the context changes; error
    // throws IllegalStateException when the context has no activity, because both view models
    // below need the activity as their store owner.
    val activity = remember(context) {
        context.getActivity() ?: error("Can't find activity")
    }
    val creationExtras = activity.defaultViewModelCreationExtras
    // Scoping to the activity instead of this composable's default owner means any other screen
    // asking the same activity store gets this same instance, so session state outlives this
    // sheet.
    val locationSharingSessionViewModel: LocationSharingSessionViewModel =
        viewModel(viewModelStoreOwner = activity, extras = creationExtras)

    val isEarlyAccess by locationSharingSessionViewModel.earlyAccessPromptState.collectAsStateWithLifecycle()
    val sharedWithUsersState by locationSharingSessionViewModel.sharedWithUsersState.collectAsStateWithLifecycle()
    val sessionState by locationSharingSessionViewModel.sessionState.collectAsStateWithLifecycle()
    val sessionErrorState by locationSharingSessionViewModel.sessionErrorState.collectAsStateWithLifecycle()
    // Only an Idle state with metadata yields a link; Loading, Error, or Idle with null metadata
    // all give an empty string, which is still passed to the buttons and prompt handlers.
    val sessionLink = (sessionState as? SessionUiState.Idle)?.metadata?.sessionId ?: ""

    val manageAccessViewModel: LocationSharingManageAccessViewModel =
        viewModel(viewModelStoreOwner = activity, extras = creationExtras)
    val manageAccessState by manageAccessViewModel.manageAccessState.collectAsStateWithLifecycle()

    // Keyed on sessionState, so the block reruns each time a different session state value is
    // collected.
    LaunchedEffect(sessionState) {
        when (sessionState) {
            is SessionUiState.Loading -> Unit // Take no action while loading
            is SessionUiState.Error -> Unit
            is SessionUiState.Idle -> when ((sessionState as SessionUiState.Idle).metadata) {
                // Idle with null metadata means there is no active session any more, so the
                // manage-access state is reset through endSession.
                null -> {
                    // session was ended or became idle, end session
                    manageAccessViewModel.endSession()
                }

                else -> manageAccessViewModel.updateManageAccessStateFromSessionState(
                    sessionId = sessionLink,
                    viewerIsOwner = locationSharingSessionViewModel.viewerIsSessionOwner(),
                )
            }
        }
    }

    // The cast fails with ClassCastException if the application class is not a
    // YellowstoneApplication.
    YellowstoneTheme(
        colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
    ) {
        YSBottomSheetScaffold(
            Modifier,
            sheetState,
            true,
            1.0f,
            header = {
                YSSheetHeaderStandardText(
                    sheetHeaderAlphaProvider = null,
                    title = if (manageAccessState.viewerIsOwner) {
                        // Owners see the manage title, everyone else the plain group ride title;
                        // the same viewerIsOwner flag also picks the buttons in the actions row.
                        stringResource(R.string.manage_group_ride_title)
                    } else {
                        stringResource(R.string.group_ride_title)
                    },
                    navigation = {
                        YSSheetNavigationBack(onBack = onBackPressed)
                    }
                )
            },
            sheetContent = {
                Scaffold(
                    bottomBar = {
                        LocationSharingManageAccessActions(
                            manageAccessState,
                            sessionLink,
                            locationSharingSessionViewModel::generateShareLinkForBottomSheet,
                            manageAccessViewModel::handleUIEvent
                        )
                    },
                    containerColor = Color.Transparent,
                    content = { padding ->
                        LocationSharingCollaborativeContent(
                            padding,
                            manageAccessState,
                            sharedWithUsersState,
                            manageAccessViewModel::handleUIEvent
                        )
                    }
                )
            }
        )
        // Drawn after the sheet inside the same theme; it renders nothing while no prompt flag or
        // member to remove is set.
        LocationSharingConfirmationDialog(
            state = manageAccessState,
            onConfirm = {
                when {
                    // Branches are tried in order, so an offline prompt wins over any other flag
                    // set at the same time, and both confirm and dismiss just close it.
                    manageAccessState.showOfflineEndPrompt || manageAccessState.showOfflineLeavePrompt || manageAccessState.showOfflineRemovePrompt -> manageAccessViewModel.offlinePromptDismiss()
                    // The session is ended on the session view model first, then the local screen
                    // state is reset, then the sheet closes.
                    manageAccessState.showEndSessionPrompt -> {
                        locationSharingSessionViewModel.endLocationSharingSession()
                        manageAccessViewModel.endSession()
                        onBackPressed()
                    }

                    // Leaving follows the same three steps as ending, only with the leave call on
                    // the session view model.
                    manageAccessState.showLeaveSessionPrompt -> {
                        locationSharingSessionViewModel.leaveLocationSharingSession()
                        manageAccessViewModel.endSession()
                        onBackPressed()
                    }

                    // The removal decision gets the current member list, with remove set to true
                    // for confirm and false for the matching dismiss branch.
                    manageAccessState.memberToRemove != null -> manageAccessViewModel.handleRemovalDecision(
                        sessionId = sessionLink,
                        remove = true,
                        members = sharedWithUsersState
                    )
                }
            },
            onDismiss = {
                when {
                    manageAccessState.showOfflineEndPrompt || manageAccessState.showOfflineLeavePrompt || manageAccessState.showOfflineRemovePrompt -> manageAccessViewModel.offlinePromptDismiss()
                    manageAccessState.showEndSessionPrompt -> manageAccessViewModel.endLocationSharingPromptDismiss(
                        sessionLink
                    )

                    manageAccessState.showLeaveSessionPrompt -> manageAccessViewModel.leaveLocationSharingPromptDismiss(
                        sessionLink
                    )

                    manageAccessState.memberToRemove != null -> manageAccessViewModel.handleRemovalDecision(
                        sessionId = sessionLink,
                        remove = false,
                        members = sharedWithUsersState
                    )
                }
            }
        )
    }

    // Shown outside the theme block whenever the session view model asks for the early-access
    // prompt; its two lambdas forward accept and decline.
    if (isEarlyAccess) {
        LocationSharingEarlyAccessScreen(
            { locationSharingSessionViewModel.handleEarlyAccessRequest() },
            { locationSharingSessionViewModel.handleEarlyAccessDecline() }
        )
    }

    // The error dialog receives the collected error state, and its dismissal clears that state in
    // the session view model.
    LocationSharingErrorDialog(sessionErrorState) {
        locationSharingSessionViewModel.clearErrorState()
    }
}

/**
 * Owners get both an add button and an end button; a non-owner gets a stop-sharing button only
 * while the session has not ended, and an ended non-owner sees no buttons at all.
 */
@Composable
fun LocationSharingManageAccessActions(
    locationSharingManageAccessState: LocationSharingManageAccessState,
    sessionId: String?,
    generateShareLink: suspend (SharePayload) -> Unit,
    event: (LocationSharingManageAccessUIEvent) -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.wrapContentSize()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(YellowstoneTheme.spacing.spacing250)
        ) {
            if (locationSharingManageAccessState.viewerIsOwner) {
                YSButtonSecondary(
                    size = YSButtonSize.LARGE,
                    style = YSButtonStyle.FULL,
                    leadingIcon = YSIconContent(
                        painter = painterResource(R.drawable.ic_add_cf_member),
                        contentDescription = stringResource(R.string.add_member)
                    ),
                    text = stringResource(R.string.add_member),
                    onClick = { event(LocationSharingManageAccessUIEvent.AddMembersTapped(sessionId, generateShareLink)) },
                    modifier = Modifier.fillMaxWidth()
                )
                YSButtonGhost(
                    buttonSize = YSButtonSize.LARGE,
                    buttonStyle = YSButtonStyle.FULL,
                    textContent = stringResource(R.string.end_group_ride),
                    onClick = { event(LocationSharingManageAccessUIEvent.EndLocationSharingManageAccess(sessionId)) },
                    modifier = Modifier.fillMaxWidth()
                )
            } else if (!locationSharingManageAccessState.isSessionEnded) {
                YSButtonSecondary(
                    size = YSButtonSize.LARGE,
                    style = YSButtonStyle.FULL,
                    text = stringResource(R.string.stop_sharing_my_location),
                    onClick = { event(LocationSharingManageAccessUIEvent.LeaveLocationSharingManageAccess(sessionId)) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Picks title, body and button labels from the same flag order the screen's handlers use; if none
 * matches, the title's else branch returns before the alert is composed, so nothing is drawn.
 */
@Composable
internal fun LocationSharingConfirmationDialog(
    state: LocationSharingManageAccessState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ONXYellowstoneAlertDialog(
        title = when {
            state.showOfflineEndPrompt ||
                    state.showOfflineLeavePrompt ||
                    state.showOfflineRemovePrompt -> stringResource(id = R.string.location_offline_title)

            state.showEndSessionPrompt -> stringResource(R.string.end_session_prompt_title)
            state.showLeaveSessionPrompt -> stringResource(R.string.leave_session_prompt_title)
            // A blank display name falls back to the no-name string before being formatted in, so
            // a name of "  " yields the title built from share_item_no_name.
            state.memberToRemove != null -> state.memberToRemove.displayName.ifBlank {
                stringResource(R.string.share_item_no_name)
            }.let { name ->
                stringResource(R.string.remove_location_access_title, name)
            }

            else -> return
        },
        body = when {
            // offline case
            state.showOfflineEndPrompt -> stringResource(id = R.string.location_end_offline_message)
            // No branch here matches the leave-session prompt, so that prompt shows a title with a
            // null body.
            state.showOfflineLeavePrompt -> stringResource(id = R.string.location_leave_offline_message)
            // collaborative case
            state.showEndSessionPrompt -> stringResource(R.string.end_session_prompt_body)
            // This member check comes before the offline-remove check, so when both are set the
            // body is the removal warning while the title is still the offline one.
            state.memberToRemove != null -> stringResource(R.string.remove_location_access_warning)
            state.showOfflineRemovePrompt -> stringResource(id = R.string.location_remove_offline_message)
            else -> null
        },
        titleColor = YellowstoneTheme.colors.textPrimary,
        bodyColor = YellowstoneTheme.colors.textPrimary,
        onAffirmClick = { onConfirm() },
        affirmButtonText = when {
            // Offline prompts match none of these branches and fall through to the okay label.
            state.showEndSessionPrompt -> R.string.end_group_ride
            state.showLeaveSessionPrompt -> R.string.leave_group_ride
            state.memberToRemove != null -> R.string.share_receive_location_remove_member_accept
            else -> R.string.okay
        },
        affirmTextColor = YellowstoneTheme.colors.textPrimary,
        onDismissClick = { onDismiss() },
        dismissButtonText = if (
            state.showOfflineEndPrompt ||
            state.showOfflineLeavePrompt ||
            state.showOfflineRemovePrompt
        ) {
            // Offline prompts pass null as the dismiss label.
            null
        } else {
            state.memberToRemove?.let {
                // A pending member removal uses its own decline label; every other non-offline
                // prompt uses the common cancel label.
                R.string.share_receive_location_remove_member_decline
            } ?: R.string.common_cancel
        },
        dismissTextColor = YellowstoneTheme.colors.alertError,
    )
}
