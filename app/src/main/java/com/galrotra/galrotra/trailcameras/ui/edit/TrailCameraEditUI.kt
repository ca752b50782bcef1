/*
 * Shows a bottom sheet for editing one trail camera, driven by the edit state that
 * TrailCameraEditViewModel exposes. TrailCameraEditBottomSheet collects that state and shows a
 * loading placeholder until the state is READY and holds a camera; only then does it show
 * TrailCameraEditContent. The content never changes state in place. Each field builds a new state
 * through an editState.withX call and passes it to onStateChanged, which the sheet wires to
 * model::onStateChanged, so the view model's flow drives the next recomposition. Saving sends the
 * current state and camera to model.onSaveSelected, while cancelling or dragging the sheet to a
 * hidden detent calls onBottomSheetClosed.
 */
package com.galrotra.galrotra.trailcameras.ui.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.read.TrailCameraEditViewModel
import com.galrotra.hunt.trailcameras.ui.TrailCameraDropdownState
import com.galrotra.hunt.trailcameras.ui.TrailCameraEditState
import com.galrotra.hunt.trailcameras.ui.TrailCameraErrorDialog
import com.galrotra.hunt.trailcameras.ui.TrailCamerasCreateDropdown
import com.galrotra.galrotra.trailcameras.ui.TrailCameraBottomButtonContentSpacer
import com.galrotra.galrotra.trailcameras.ui.TrailCameraBottomSheetControlButtons
import com.galrotra.galrotra.trailcameras.ui.getCommonTrailCameraDetentOverride
import com.galrotra.galrotra.trailcameras.ui.isCommonDetentInHiddenState
import com.galrotra.galrotra.trailcameras.ui.create.RequiredFieldErrorMessageWrapper
import com.galrotra.galrotra.trailcameras.ui.create.TrailCameraColorSection
import com.galrotra.galrotra.trailcameras.ui.create.TrailCamerasBrandSection
import com.galrotra.galrotra.trailcameras.ui.create.TrailCamerasTypeSection
import com.galrotra.galrotra.trailcameras.ui.read.TrailCameraLoadingState
import com.galrotra.ui.compose.utils.selectOnFocus
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetHeaderComponent
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Trail camera edit bottom sheet UI.
 */
@Composable
fun TrailCameraEditBottomSheet(
    modifier: Modifier = Modifier,
    model: TrailCameraEditViewModel = viewModel(),
    onBottomSheetClosed: () -> Unit,
) {
    val context = LocalContext.current

    // The LOADING initial value lets the first frame render the placeholder before the flow emits
    // anything. Collection follows the lifecycle, so it pauses while the owner is below the
    // started state.
    val editState by model.cameraEditState.collectAsStateWithLifecycle(
        initialValue = TrailCameraEditState(status = TrailCameraEditState.Status.LOADING)
    )

    // Null until a camera is loaded; it gates both the sheet content and the positive button
    // below.
    val cameraToEditOrCreate = editState.trailCamera

    // confirmValueChange returns true for every height, so no drag is ever refused. A hidden
    // detent additionally tells the caller the sheet closed. The detent mapper reads the current
    // orientation from context each time it maps a height.
    val bottomSheetState = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Mid,
        confirmValueChange = { height ->
            when {
                isCommonDetentInHiddenState(height) -> {
                    onBottomSheetClosed()
                }
            }
            true
        },
        detentMapper = { state ->
            getCommonTrailCameraDetentOverride(
                isLandscapeMode = context.isLandscapeMode,
                sheetHeightState = state
            )
        }
    )

    // The dialog receives the state's error message on every recomposition, and dismissing it goes
    // back through the view model, which owns the error.
    TrailCameraErrorDialog(
        messageResId = editState.errorMessage,
        onDismissError = model::dismissError
    )

    // The BottomCenter alignment pins the control buttons to the bottom edge over the scaffold,
    // and zIndex(1f) keeps them drawn above the sheet.
    Box(contentAlignment = Alignment.BottomCenter) {
        YSBottomSheetScaffold(
            sheetState = bottomSheetState,
            sheetContent = {
                if (editState.status == TrailCameraEditState.Status.READY && cameraToEditOrCreate != null) {
                    // This branch needs both a READY status and a non-null camera, so a READY
                    // state without a camera still shows the loading placeholder.
                    TrailCameraEditContent(
                        editState = editState,
                        onStateChanged = model::onStateChanged
                    )
                } else {
                    //placeholder
                    TrailCameraLoadingState(modifier = modifier)
                }
            },
            header = {
                YSBottomSheetHeaderComponent(
                    title = stringResource(id = R.string.trail_cameras_edit_base_title)
                )
            }
        )

        // Positive is enabled whenever a camera is present, whatever the status. The also block
        // skips the save call when the camera is null.
        TrailCameraBottomSheetControlButtons(
            modifier = modifier.zIndex(1f),
            positiveEnabled = cameraToEditOrCreate != null,
            onPositiveButtonPressed = {
                cameraToEditOrCreate?.also { existingCameraToEdit ->
                    model.onSaveSelected(
                        editState,
                        existingCameraToEdit
                    )
                }
            },
            onNegativeButtonPressed = onBottomSheetClosed
        )
    }
}

@Composable
fun TrailCameraEditContent(
    modifier: Modifier = Modifier,
    editState: TrailCameraEditState,
    onStateChanged: (TrailCameraEditState) -> Unit
) {
    val focusManager = LocalFocusManager.current

    // working copy of the nickname field value, including its selection
    val workingNickname = remember {
        // remember has no keys, so the field value is built once from the first
        // editState.nickname. Later state updates do not overwrite what the user is typing, and
        // the cursor and selection are kept across recompositions.
        mutableStateOf(TextFieldValue(text = editState.nickname))
    }

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // A tap on empty space in the column clears focus, which makes the nickname
                // field's onFocusChanged dispatch its value. A null indication means the tap shows
                // no ripple.
                focusManager.clearFocus()
            }
            .padding(all = YellowstoneTheme.spacing.spacing250)
    ) {
        // The error text inserts the nickname label into the shared "provide" template through
        // String.format. The wrapper uses editState.nicknameError to decide whether to show it.
        RequiredFieldErrorMessageWrapper(
            validationError = editState.nicknameError,
            errorMessage = String.format(
                stringResource(id = R.string.trail_camera_create_provide_error_template),
                stringResource(id = R.string.trail_cameras_create_nickname_label)
            )
        ) {
            // Each keystroke updates the local copy first, so the field shows the new text at
            // once, and then sends a state carrying only the text, without the selection.
            OutlinedTextField(value = workingNickname.value,
                onValueChange = {
                    workingNickname.value = it
                    onStateChanged(editState.withNickname(it.text))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .selectOnFocus(workingNickname)
                    .onFocusChanged {
                        // dispatch the value up when the focus is lost
                        if (!it.isFocused) {
                            // The text is sent again on focus loss, so the state holds the final
                            // working text even when focus leaves by tapping elsewhere or pressing
                            // Done.
                            onStateChanged(editState.withNickname(workingNickname.value.text))
                        }
                    },
                isError = editState.nicknameError,
                singleLine = true,
                label = {
                    Text(text = stringResource(id = R.string.trail_cameras_create_nickname_label))
                },
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedBorderColor = YellowstoneTheme.colors.strokeBase,
                    focusedBorderColor = YellowstoneTheme.colors.strokeBase,
                    focusedLabelColor = YellowstoneTheme.colors.textSecondary
                )
            )
        }

        val brand = editState.brand
        // The lambda is keyed on editState, so it is rebuilt on each new state. A copy remembered
        // without that key would keep the first editState and wipe out fields changed since then
        // when a brand is picked.
        val onBrandPicked: (TrailCamera.Brand) -> Unit = remember(onStateChanged, editState) {
            {
                onStateChanged(editState.withPickedBrand(it))
            }
        }

        val otherBrand = editState.otherBrand
        // Keyed like onBrandPicked, so the free-text brand is always applied to the newest state.
        val onOtherBrandChanged: (String) -> Unit = remember(onStateChanged, editState) {
            {
                onStateChanged(editState.withOtherBrand(it))
            }
        }

        val model = editState.model
        // Keyed on the current state, for the same reason as the other field callbacks.
        val onModelNameChanged: (String) -> Unit = remember(onStateChanged, editState) {
            {
                onStateChanged(editState.withModelName(it))
            }
        }

        TrailCamerasBrandSection(
            brand = brand,
            onBrandPicked = onBrandPicked,
            otherBrand = otherBrand,
            otherBrandError = false,
            modelName = model,
            onOtherBrandChanged = onOtherBrandChanged,
            onModelNameChanged = onModelNameChanged,
            focusManager = focusManager
        )

        val cameraType = editState.cameraType
        // A picked camera type is applied to the newest editState; the same key rule keeps other
        // edits from being lost.
        val onCameraTypeChanged: (TrailCamera.TrailCameraType) -> Unit = remember(onStateChanged, editState) {
            {
                onStateChanged(editState.withCameraType(it))
            }
        }

        TrailCamerasTypeSection(
            cameraType = cameraType,
            onCameraTypePicked = onCameraTypeChanged
        )

        // The details section gets the raw state and callback and builds its own new states,
        // rather than using remembered lambdas.
        TrailCameraEditDetailsSection(
            focusManager = focusManager,
            state = editState,
            onStateChanged = onStateChanged
        )

        val color = editState.color
        // Color changes follow the same keyed-lambda pattern as the fields above.
        val onColorChanged: (RGBAColor) -> Unit = remember(onStateChanged, editState) {
            {
                onStateChanged(editState.withColor(it))
            }
        }
        TrailCameraColorSection(color = color, onColorChanged = onColorChanged)

        // padding for the content
        TrailCameraBottomButtonContentSpacer()
    }
}

@Composable
fun TrailCameraEditDetailsSection(
    focusManager: FocusManager,
    state: TrailCameraEditState,
    onStateChanged: (TrailCameraEditState) -> Unit
) {
    // The subheader's vertical padding separates the details from the type section above it.
    Text(
        text = stringResource(id = R.string.trail_cameras_create_details_subheader),
        modifier = Modifier.padding(
            vertical = YellowstoneTheme.spacing.spacing250
        ),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4
    )

    // The row takes half the available width, and selectableGroup marks its contents as a single
    // selection group for accessibility.
    Row(modifier = Modifier
        .fillMaxWidth(0.5f)
        .selectableGroup()) {

        // weight(1f) lets the box fill the row's half width, with end padding before the row's
        // edge.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(
                    end = YellowstoneTheme.spacing.spacing100
                )
        ) {
            // The choices come from TrailCamera.BatteryCount.allOrdered(), and the current state's
            // batteryCount marks the selection. The inline callback is not remembered, so it is
            // rebuilt on every recomposition and always wraps the latest state.
            TrailCamerasCreateDropdown(
                Modifier,
                TrailCameraDropdownState(
                    label = R.string.trail_cameras_create_battery_count_label,
                    allOptions = TrailCamera.BatteryCount.allOrdered(),
                    selected = state.batteryCount,
                    focusManager = focusManager,
                    onSelectedChanged = { batteryCount ->
                        onStateChanged(state.withPickedBatteryCount(batteryCount))
                    },
                )
            )
        }
    }
}
