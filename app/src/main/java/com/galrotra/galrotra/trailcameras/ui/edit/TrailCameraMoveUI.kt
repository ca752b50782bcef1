/*
 * Shows a bottom sheet for moving a trail camera to a new spot, fed by the move state that
 * TrailCameraMoveViewModel emits. TrailCameraMoveBottomSheet collects that state and keeps two
 * pieces of screen state keyed on it: the malformed-coordinates flag and the location name text.
 * It passes both down to TrailCameraMove, which stacks the editable coordinates field, the
 * location name field and the list of earlier placements. Edits travel back up through callbacks:
 * parsed coordinates go to setLocation, a picked earlier placement goes to setHistoricalPlacement,
 * and the positive button sends the current placement and name to moveTrailCamera.
 */
package com.galrotra.galrotra.trailcameras.ui.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.read.TrailCameraMoveViewModel
import com.galrotra.hunt.trailcameras.ui.TrailCameraErrorDialog
import com.galrotra.hunt.trailcameras.ui.TrailCameraMoveState
import com.galrotra.galrotra.search.coordinates.DecimalCoordinateFormat
import com.galrotra.galrotra.trailcameras.ui.TrailCameraBottomButtonContentSpacer
import com.galrotra.galrotra.trailcameras.ui.TrailCameraBottomSheetControlButtons
import com.galrotra.galrotra.trailcameras.ui.SetToolbarForTrailCamBottomsheet
import com.galrotra.galrotra.trailcameras.ui.getCommonTrailCameraDetentOverride
import com.galrotra.galrotra.trailcameras.ui.isCommonDetentInHiddenState
import com.galrotra.galrotra.trailcameras.ui.create.RequiredFieldErrorMessageWrapper
import com.galrotra.galrotra.trailcameras.ui.read.TrailCameraDetailHeader
import com.galrotra.galrotra.trailcameras.ui.read.TrailCameraHistoricalPlacement
import com.galrotra.galrotra.trailcameras.ui.read.TrailCameraLoadingState
import com.galrotra.galrotra.utils.displayInUsersFormat
import com.galrotra.ui.compose.customcomposables.FullWidthDivider
import com.galrotra.ui.compose.theme.grey40
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

/**
 * Hosts the sheet scaffold and the fixed control buttons, and turns each emission of the view
 * model's move state into screen state and callbacks.
 */
@Composable
fun TrailCameraMoveBottomSheet(
    viewModel: TrailCameraMoveViewModel = hiltViewModel<TrailCameraMoveViewModel>(),
    onBottomSheetClosed: () -> Unit,
) {
    val context = LocalContext.current
    SetToolbarForTrailCamBottomsheet()
    val coroutineScope = rememberCoroutineScope()
    // Until the first emission, the sheet sees a LOADING state with no camera or placement, so it
    // draws the loading content and a disabled positive button.
    val moveState by viewModel.cameraMoveState.collectAsStateWithLifecycle(
        initialValue = TrailCameraMoveState(TrailCameraMoveState.Status.LOADING, null, null)
    )
    val camera = moveState.trailCamera
    // Keyed on moveState, so every new emission from the view model resets the flag to false. A
    // failed parse never reaches the view model and produces no emission, so the flag stays true
    // until the next good entry or state change.
    var hasMalformedCoordinates by rememberSaveable(moveState) { mutableStateOf(false) }

    // confirmValueChange accepts every height change by returning true, and also calls
    // onBottomSheetClosed when the new height is one of the common hidden detents. detentMapper
    // swaps heights through the shared override, which depends on whether the device is in
    // landscape.
    val state = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Mid,
        confirmValueChange = { newState: YSBottomSheetHeight ->
            if (isCommonDetentInHiddenState(newState)) onBottomSheetClosed()
            true
        },
        detentMapper = { height: YSBottomSheetHeight ->
            getCommonTrailCameraDetentOverride(context.isLandscapeMode(), height)
        }
    )
    // Refilled on every new moveState, so text typed here is replaced whenever the view model
    // emits. Priority: the chosen placement's name, then the camera's current placement name, then
    // the first historical placement's name, otherwise an empty string.
    var locationName by rememberSaveable(moveState) {
        mutableStateOf(
            when {
                moveState.placement?.locationName != null -> moveState.placement?.locationName ?: ""
                // The non-null assertion holds because the branch condition has just checked
                // currentPlacement against null.
                camera?.currentPlacement != null -> camera.currentPlacement!!.name
                else -> camera?.historicalPlacements?.firstOrNull()?.name ?: ""
            }
        )
    }
    // Runs on first composition and again each time the placement changes, for example after
    // coordinates are applied or an earlier spot is picked, and brings the sheet back to half
    // height. The animation is launched in the composable's remembered scope rather than the
    // effect's own scope, so a later key change that restarts the effect does not cancel an
    // animation already running.
    LaunchedEffect(moveState.placement) {
        coroutineScope.launch {
            state.halfExpand()
        }
    }
    // The dialog's visibility follows errorMessage in the move state; dismissing it goes through
    // the view model, which controls when the message clears.
    TrailCameraErrorDialog(moveState.errorMessage, viewModel::dismissError)
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {

        // The editor is only composed when the status is READY and a camera is present; any other
        // status or a null camera shows the loading content. The header appears as soon as a
        // camera exists, whatever the status.
        YSBottomSheetScaffold(
            sheetState = state,
            sheetContent = {
                if (moveState.status == TrailCameraMoveState.Status.READY && camera != null) {
                    // A null point from the coordinates field means the text did not parse. That
                    // sets the error flag and skips the view model. A parsed point is sent with
                    // the coordinates move method, and the resulting emission clears the flag
                    // through the rememberSaveable key.
                    TrailCameraMove(
                        trailCamera = camera,
                        point = moveState.placement?.location,
                        locationName = locationName,
                        hasMalformedCoordinates = hasMalformedCoordinates,
                        onCoordinatesEdited = { newPoint ->
                            hasMalformedCoordinates = newPoint == null
                            newPoint?.let { viewModel.setLocation(newPoint, AnalyticsEvent.MoveMethod.METHOD_COORDINATES) }
                        },
                        onHistoricalPlacementSelected = viewModel::setHistoricalPlacement,
                        onLocationNameChanged = { locationName = it },
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxSize()
                    )
                } else {
                    TrailCameraLoadingState()
                }
            },
            header = {
                camera?.let { TrailCameraDetailHeader(trailCamera = it) }
            }
        )
        // Drawn inside the same bottom-aligned Box with a raised zIndex, so the buttons sit above
        // the sheet content. Save is enabled only when both a placement and a camera exist. Cancel
        // closes the sheet without calling the view model.
        TrailCameraBottomSheetControlButtons(
            modifier = Modifier.zIndex(1f),
            positiveEnabled = moveState.placement != null && camera != null,
            onPositiveButtonPressed = {
                camera?.let { viewModel.moveTrailCamera(trailCamera = it, placement = moveState.placement, locationName = locationName) }
            },
            onNegativeButtonPressed = onBottomSheetClosed
        )
    }
}


//MARK: Extracted to composables

@Composable
fun TrailCameraEditableCoordinates(
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    point: ONXPoint?,
    hasMalformedCoordinates: Boolean,
    onCoordinatesEdited: (ONXPoint?) -> Unit
) {
    val context = LocalContext.current
    // Keyed on point, so the text is refilled from the formatted point whenever the parent passes
    // a new one, and is empty when point is null. Plain remember means typed text is not kept
    // across configuration changes.
    var coordinatesText by remember(point) { mutableStateOf(point?.displayInUsersFormat(context) ?: "") }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows the coordinate error message around the field while the parent reports malformed
        // coordinates.
        RequiredFieldErrorMessageWrapper(
            validationError = hasMalformedCoordinates,
            errorMessage = stringResource(id = R.string.trail_cameras_move_coordinate_error),
        ) {
            // Both the keyboard Done action and the trailing check button clear focus, then parse
            // the text with DecimalCoordinateFormat. They report the parsed point, or null if the
            // text cannot be read, and the parent uses that null to set the error state.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = coordinatesText,
                onValueChange = { coordinatesText = it },
                textStyle = YellowstoneTheme.typography.textBody0,
                label = {
                    Text(text = stringResource(R.string.trail_cameras_coordinates))
                },
                leadingIcon = {
                    Icon(imageVector = Icons.Default.LocationOn, contentDescription = null)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        onCoordinatesEdited(
                            DecimalCoordinateFormat().invoke(coordinatesText)?.point
                        )
                    }
                ),
                // Offer an apply button only while the typed text differs from the current point
                trailingIcon = {
                    if ((point?.displayInUsersFormat(context) ?: "") != coordinatesText) {
                        // Shown only while the text differs from the formatted point. Once the
                        // parent passes in a new point, coordinatesText is refilled from it, the
                        // two match again and the button disappears.
                        Button(
                            modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing100),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = YellowstoneTheme.colors.surfaceSecondary
                            ),
                            elevation = null,
                            onClick = {
                                focusManager.clearFocus()
                                onCoordinatesEdited(
                                    DecimalCoordinateFormat().invoke(coordinatesText)?.point
                                )
                            }
                        ) {
                            Icon(imageVector = Icons.Default.Check, contentDescription = null)
                        }
                    }
                },
                isError = hasMalformedCoordinates,
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = grey40,
                    unfocusedBorderColor = grey40,
                    focusedLabelColor = YellowstoneTheme.colors.textSecondary
                ),
            )
        }
    }
}

/**
 * Holds no state of its own: every value comes from the parent, and every edit goes back through a
 * callback.
 */
@Composable
fun TrailCameraMove(
    modifier: Modifier = Modifier,
    trailCamera: TrailCamera,
    point: ONXPoint?,
    locationName: String,
    hasMalformedCoordinates: Boolean,
    onCoordinatesEdited: (ONXPoint?) -> Unit,
    onHistoricalPlacementSelected: (TrailCamera.HistoricalPlacement) -> Unit,
    onLocationNameChanged: (String) -> Unit,
) {
    val focusManager: FocusManager = LocalFocusManager.current
    // A click handler with no indication and its own interaction source lets a tap on empty space
    // clear focus and close the keyboard without showing a ripple.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FullWidthDivider(Modifier.padding(), YellowstoneTheme.spacing.spacing250)
        TrailCameraEditableCoordinates(
            modifier = Modifier.padding(
                start = YellowstoneTheme.spacing.spacing250,
                top = YellowstoneTheme.spacing.spacing150,
                end = YellowstoneTheme.spacing.spacing250
            ),
            focusManager = focusManager,
            point = point,
            hasMalformedCoordinates = hasMalformedCoordinates,
            onCoordinatesEdited = onCoordinatesEdited
        )
        // Its value is controlled by the parent, so each keystroke goes through
        // onLocationNameChanged, and the field only shows what the parent passes back. Done only
        // clears focus; the name is sent when the positive button is pressed.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YellowstoneTheme.spacing.spacing250,
                    top = YellowstoneTheme.spacing.spacing150,
                    end = YellowstoneTheme.spacing.spacing250,
                    bottom = YellowstoneTheme.spacing.spacing150
                ),
            value = locationName,
            onValueChange = onLocationNameChanged,
            textStyle = YellowstoneTheme.typography.textBody0,
            label = {
                Text(text = stringResource(R.string.trail_cameras_location_name))
            },
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = grey40,
                unfocusedBorderColor = grey40,
                focusedLabelColor = YellowstoneTheme.colors.textSecondary
            )
        )
        // The previous-locations section, with its divider and title, is left out entirely when
        // the camera has no earlier placements.
        if (trailCamera.historicalPlacements.isNotEmpty()) {
            TrailCameraMoveHistoricalPlacements(
                modifier = Modifier.fillMaxWidth(),
                historicalPlacements = trailCamera.historicalPlacements,
                onHistoricalLocationSelected = onHistoricalPlacementSelected
            )
        }
        TrailCameraBottomButtonContentSpacer()
    }
}

/**
 * Emits the divider, the title and the rows straight into the caller's Column. The modifier passed
 * in goes on the title and on every row, but not on the divider.
 */
@Composable
fun TrailCameraMoveHistoricalPlacements(
    modifier: Modifier = Modifier,
    historicalPlacements: List<TrailCamera.HistoricalPlacement>,
    onHistoricalLocationSelected: (TrailCamera.HistoricalPlacement) -> Unit,
) {
    val placementCount = historicalPlacements.size
    FullWidthDivider(
        Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
        YellowstoneTheme.spacing.spacing250
    )
    Text(
        text = stringResource(R.string.trail_cameras_previous_locations_title),
        modifier = modifier.padding(
            start = YellowstoneTheme.spacing.spacing250,
            top = YellowstoneTheme.spacing.spacing250,
            bottom = YellowstoneTheme.spacing.spacing100
        ),
        style = YellowstoneTheme.typography.textTitle4,
        color = YellowstoneTheme.colors.textPrimary
    )
    // Rows are numbered downward from the list size. With three placements, indexes 0, 1 and 2 get
    // the numbers 3, 2 and 1, so the first entry in the list carries the highest number. Tapping a
    // row's pin hands that placement to the selection callback.
    historicalPlacements.forEachIndexed { index: Int, placement: TrailCamera.HistoricalPlacement ->
        TrailCameraHistoricalPlacement(
            modifier = modifier,
            placement = placement,
            locationNumber = placementCount - index,
            onEditLocationNameClicked = {
            },
            onPinMovedClicked = {
                onHistoricalLocationSelected(placement)
            }
        )
    }
}
