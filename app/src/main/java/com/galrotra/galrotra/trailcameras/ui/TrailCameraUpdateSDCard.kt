/*
 * Shows a bottom sheet for recording an SD card update on a trail camera: whether the card's
 * capacity changed, which capacity it now has, and the date of the update. UpdateSDCardBottomSheet
 * keeps the capacity choice and the yes/no toggle in local saveable state. It passes them down to
 * UpdateSDCardCapacity, which reports every change back through callbacks. The chosen date goes
 * straight to the view model through setStateDate, while the capacity and the toggle reach it only
 * when the positive button calls saveSDCardUpdate. The sheet closes either by being dragged into a
 * hidden detent or through the negative button, and both paths call onBottomSheetClosed.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera.SDCardCapacity
import com.galrotra.hunt.trailcameras.TrailCameraUpdateSDCardViewModel
import com.galrotra.hunt.trailcameras.ui.TrailCameraDropdownState
import com.galrotra.hunt.trailcameras.ui.TrailCameraErrorDialog
import com.galrotra.hunt.trailcameras.ui.TrailCameraUpdateSDCardState
import com.galrotra.hunt.trailcameras.ui.TrailCamerasCreateDropdown
import com.galrotra.ui.compose.customcomposables.buttons.TextRadioButton
import com.galrotra.ui.compose.customcomposables.datetimepickers.DatePickerType
import com.galrotra.ui.compose.customcomposables.datetimepickers.ONXDatePicker
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Draws the sheet from the view model's state and owns the capacity and toggle choices until the
 * user confirms, so the view model sees no capacity edits before saveSDCardUpdate is called.
 */
@Composable
fun UpdateSDCardBottomSheet(
    state: State<TrailCameraUpdateSDCardState>,
    onBottomSheetClosed: () -> Unit,
    viewModel: TrailCameraUpdateSDCardViewModel
) {
    val context = LocalContext.current
    SetToolbarForTrailCamBottomsheet()

    // remember keeps the first State object it is given across recompositions, and reading through
    // the delegate still tracks that object's current value.
    val updateSDCardState by remember { state }

    val focusManager = LocalFocusManager.current
    val datePickerType = DatePickerType.FromDateBackwards(DatePickerType.today)
    // Keyed on the state's capacity, so a new capacity from the view model resets the local choice
    // to it; otherwise the user's choice survives recomposition and configuration changes.
    var selectedCapacity by rememberSaveable(updateSDCardState.capacity) { mutableStateOf(updateSDCardState.capacity) }
    // Starts as false, so "No" is selected and the capacity dropdown stays hidden until the user
    // picks "Yes".
    var changeSDCardCapacity by rememberSaveable { mutableStateOf(false) }

    val sheetState = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Mid,
        confirmValueChange = { finalSheetHeight: YSBottomSheetHeight ->
            if (isCommonDetentInHiddenState(finalSheetHeight)) {
                // confirmValueChange returns true in every case, so the sheet can always move;
                // reaching a hidden detent also reports that the sheet has closed.
                onBottomSheetClosed()
            }
            true // this allows the change to occur and the sheet's height to be changed
        },
        detentMapper = { currentSheetHeight ->
            getCommonTrailCameraDetentOverride(context.isLandscapeMode(), currentSheetHeight)
        }
    )

    // Wire up relevant errors
    val errorMessage = updateSDCardState.errorMessage
    // The error resource id is read from the state on each recomposition, and dismissing the
    // dialog goes through viewModel.dismissError.
    TrailCameraErrorDialog(
        messageResId = errorMessage,
        onDismissError = viewModel::dismissError,
    )

    // Keyed on orientation, so the effect runs again whenever it flips; landscape expands the
    // sheet, and portrait leaves the sheet at its current height.
    LaunchedEffect(context.isLandscapeMode()) {
        if (context.isLandscapeMode()) {
            sheetState.expand()
        }
    }

    // BottomCenter alignment pins the control buttons, drawn later in this Box, to the bottom edge
    // over the sheet.
    Box(contentAlignment = Alignment.BottomCenter) {
        // BottomSheet Scaffold
        YSBottomSheetScaffold(
            sheetState = sheetState,
            maxHeightFraction = 1f,
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = YellowstoneTheme.spacing.spacing250,
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Tapping empty sheet space clears focus, for example from the
                            // dropdown; the null indication and private interaction source mean
                            // the tap shows no ripple.
                            focusManager.clearFocus()
                        }
                ) {
                    // Capacity
                    UpdateSDCardCapacity(
                        modifier = Modifier,
                        capacity = selectedCapacity,
                        focusManager = focusManager,
                        onSDCardCapacitySelected = {
                            selectedCapacity = it
                        },
                        onToggleChangeSDCapacity = {
                            changeSDCardCapacity = it
                        },
                        changeSDCapacity = changeSDCardCapacity
                    )
                    // Date
                    Text(
                        text = stringResource(id = R.string.trail_camera_update_sd_card_when_subtitle),
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textTitle4,
                        modifier = Modifier.padding(
                            top = YellowstoneTheme.spacing.spacing250,
                            bottom = YellowstoneTheme.spacing.spacing100,
                        )
                    )
                    // The picker starts at datePickerType.roundedEpochMilli and is set up as
                    // FromDateBackwards from today; unlike the capacity, each picked date goes
                    // straight to the view model.
                    ONXDatePicker(
                        modifier = Modifier,
                        initialDateMillis = datePickerType.roundedEpochMilli,
                        pickerType = datePickerType,
                        onDateSelected = viewModel::setStateDate,
                    )
                }
            },
            content = { Spacer(modifier = Modifier.fillMaxSize()) },
        )

        // Controls
        // Rendered after the bottom sheet with a higher zIndex so that it stays on top
        TrailCameraBottomSheetControlButtons(
            modifier = Modifier
                .zIndex(1f),
            onNegativeButtonPressed = onBottomSheetClosed,
            onPositiveButtonPressed = {
                viewModel.saveSDCardUpdate(
                    selectedCapacity,
                    changeSDCardCapacity
                )
            },
        )
    }
}

/**
 * Holds no state of its own: it draws a subtitle, a Yes/No pair and a dropdown shown only while
 * changeSDCapacity is true, and it reports every choice to the caller.
 */
@Composable
fun UpdateSDCardCapacity(
    modifier: Modifier = Modifier,
    capacity: SDCardCapacity?,
    focusManager: FocusManager,
    changeSDCapacity: Boolean,
    onSDCardCapacitySelected: (SDCardCapacity) -> Unit,
    onToggleChangeSDCapacity: (Boolean) -> Unit
) = Column(modifier = modifier) {
    // subtitle
    Text(
        text = stringResource(id = R.string.trail_camera_update_sd_card_capacity_subtitle),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4,
        modifier = Modifier.padding(
            bottom = YellowstoneTheme.spacing.spacing250,
        )
    )

    // controls
    Row(
        modifier = Modifier
            .padding(
                bottom = YellowstoneTheme.spacing.spacing200,
            )
    ) {
        // "Yes" is selected exactly when changeSDCapacity is true; tapping it reports true even if
        // it is already selected.
        TextRadioButton(
            isSelected = changeSDCapacity,
            text = stringResource(id = com.galrotra.galrotra.R.string.common_yes),
            selectedTextColor = YellowstoneTheme.colors.textTertiary,
            unselectedTextColor = null,
            selectedBackgroundColor = YellowstoneTheme.colors.textReverse,
            padding = PaddingValues(
                end = YellowstoneTheme.spacing.spacing50,
            ),
            onToggleChange = {
                onToggleChangeSDCapacity(true)
            }
        )
        // "No" shows the opposite flag, so exactly one of the two buttons is selected at any time.
        TextRadioButton(
            isSelected = !changeSDCapacity,
            text = stringResource(id = com.galrotra.galrotra.R.string.common_no),
            selectedTextColor = YellowstoneTheme.colors.textTertiary,
            unselectedTextColor = null,
            selectedBackgroundColor = YellowstoneTheme.colors.textReverse,
            padding = PaddingValues(
                start = YellowstoneTheme.spacing.spacing50,
            ),
            onToggleChange = {
                onToggleChangeSDCapacity(false)
            }
        )
    }

    // capacity dropdown
    AnimatedVisibility(
        visible = changeSDCapacity,
    ) {
        // Lists SDCardCapacity.allOrdered(), and the selection may be null; choosing "No" only
        // hides the dropdown without clearing the chosen capacity, and the sheet still passes that
        // capacity to saveSDCardUpdate along with the false flag.
        TrailCamerasCreateDropdown(
            state = TrailCameraDropdownState(
                label = R.string.trail_cameras_create_sd_capacity_label,
                allOptions = SDCardCapacity.allOrdered(),
                selected = capacity,
                focusManager = focusManager,
                onSelectedChanged = { onSDCardCapacitySelected(it) }
            )
        )
    }
}
