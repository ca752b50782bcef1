/*
 * Renders a trail camera's facing direction as a tappable summary card, plus a bottom sheet where
 * the direction is picked. The card (TrailCameraDirectionPicker) combines DirectionIndicator,
 * DirectionPickerTextColumn and AddOrEditDirection, and routes every tap to one edit callback. The
 * sheet reads a DirectionPickerState and never changes it: taps on direction buttons, apply,
 * cancel and error dismissal go out through callbacks. The caller must write the new direction
 * back into the state for the highlight and the enabled apply button to follow.
 */
package com.galrotra.hunt.trailcameras.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.hunt.R
import com.galrotra.galrotra.trailcameras.ui.DirectionPickerState
import com.galrotra.galrotra.trailcameras.ui.TrailCameraBottomSheetControlButtons
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.customcomposables.BottomSheetCustomState
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun TrailCameraDirectionPicker(
    modifier: Modifier = Modifier,
    direction: CompassDirection?,
    onEditDirectionSelected: () -> Unit,
) {
    // The outer modifier takes the card's background, rounded corners and fixed height from
    // resources; fillMaxWidth lets the two weighted children share the width.
    Row(
        modifier = modifier.background(
            YellowstoneTheme.colors.surfacePrimary,
            RoundedCornerShape(YellowstoneTheme.spacing.spacing200),
        ).height(
            dimensionResource(R.dimen.trail_camera_direction_picker_height),
        ).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The weights 4f here and 1f on AddOrEditDirection split the row 4:1, so on a 500px-wide
        // card the indicator and text get 400px and the add/edit column gets 100px.
        Row(
            modifier = Modifier.weight(4f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The indicator has no click handler; only the text column and the add/edit column
            // open the editor, and both call the same callback.
            DirectionIndicator(direction)
            DirectionPickerTextColumn(
                modifier = Modifier.weight(1f),
                direction = direction,
                onClick = onEditDirectionSelected,
            )
        }
        AddOrEditDirection(
            direction = direction,
            onEditDirectionSelected = onEditDirectionSelected,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun DirectionIndicator(
    direction: CompassDirection?,
) {
    // Box children draw in order, each over the previous one, so the car compass image sits on top
    // of the circle outline, which sits on top of the rotated indicator.
    Box(
        modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150),
        contentAlignment = Alignment.Center,
    ) {
        // With no direction the indicator is omitted, leaving only the outline and compass.
        if (direction != null) {
            // Rotating by direction.degrees turns the indicator graphic about its centre to point
            // at the chosen direction.
            Image(
                painter = painterResource(id = com.galrotra.galrotra.R.drawable.ic_direction_picker_indicator),
                contentDescription = stringResource(R.string.cd_camera_direction_indicator),
                modifier = Modifier.rotate(direction.degrees),
            )
        }
        Icon(
            painter = painterResource(id = com.galrotra.galrotra.R.drawable.ic_circle_outline),
            contentDescription = stringResource(R.string.cd_camera_direction_indicator),
            tint = YellowstoneTheme.colors.brandPrimary,
        )
        Image(
            painter = painterResource(id = com.galrotra.galrotra.R.drawable.ic_car_compass),
            contentDescription = stringResource(R.string.cd_camera_direction_indicator),
            modifier = Modifier.size(YellowstoneTheme.spacing.spacing400),
        )
    }
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
fun DirectionPickerBottomSheet(
    state: State<DirectionPickerState>,
    onDirectionSelected: (CompassDirection) -> Unit,
    onBottomSheetClosed: () -> Unit,
    onApply: (CompassDirection) -> Unit,
    onDismissError: () -> Unit,
) {
    // remember with no keys keeps the State object from the first composition; reading
    // pickerState.value still picks up later updates to that object.
    val pickerState = remember { state }

    // The sheet opens half expanded, and skipHalfExpanded = false keeps that half step reachable
    // when dragging.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.HalfExpanded,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                onBottomSheetClosed()
            }
            true
        },
        skipHalfExpanded = false,
    )

    // The sheet is forced to light theme. The cast needs the application context to be a
    // YellowstoneApplication; any other Application type throws ClassCastException here.
    YellowstoneTheme(
        restriction = ThemeRestriction.FORCE_LIGHT,
        colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors,
    ) {
        // The dialog gets the current error message resource from the state and the dismiss
        // callback; clearing the error is left to the caller.
        TrailCameraErrorDialog(
            messageResId = pickerState.value.errorMessage,
            onDismissError = onDismissError,
        )

        // BottomCenter alignment pins the control buttons, composed after the sheet, to the bottom
        // edge and draws them over the sheet content.
        Box(contentAlignment = Alignment.BottomCenter) {
            BottomSheetCustomState(
                fullSize = false,
                sheetState = modalBottomSheetState,
                isDraggable = true,
                openedPctSize = 0.5f,
                contentView = {
                    Column(
                        modifier = Modifier
                            .background(color = YellowstoneTheme.colors.backgroundPrimary)
                            .fillMaxHeight()
                            .padding(
                                start = YellowstoneTheme.spacing.spacing250,
                                top = YellowstoneTheme.spacing.spacing600,
                                end = YellowstoneTheme.spacing.spacing250,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.trail_camera_direction_picker_title),
                            color = YellowstoneTheme.colors.textPrimary,
                            style = YellowstoneTheme.typography.textTitle3,
                            modifier = Modifier.padding(
                                bottom = YellowstoneTheme.spacing.spacing250,
                            ),
                        )
                        FlowRow {
                            // One button per CompassDirection entry, in the enum's declaration
                            // order; FlowRow wraps them onto extra lines when the width runs out.
                            CompassDirection.entries.forEach { direction ->
                                val selected = (pickerState.value.direction == direction)
                                // A tap only reports the direction; the highlight moves only after
                                // the caller updates the state.
                                DirectionTextButton(
                                    selected,
                                    direction.longResource,
                                    onClick = {
                                        onDirectionSelected(direction)
                                    },
                                )
                            }
                        }
                    }
                },
            )

            // The positive button stays disabled until some direction is chosen.
            val selected = pickerState.value.direction != null
            // An existing camera (non-null trailCameraId) gets a save label, while a new one gets
            // apply.
            val buttonText =
                if (pickerState.value.trailCameraId != null) com.galrotra.galrotra.R.string.save else com.galrotra.galrotra.R.string.common_Apply

            // Cancel uses the same onBottomSheetClosed callback as swiping the sheet to Hidden, so
            // both ways of closing behave alike for the caller.
            TrailCameraBottomSheetControlButtons(
                positiveEnabled = selected,
                positiveButtonTextId = buttonText,
                onNegativeButtonPressed = onBottomSheetClosed,
                onPositiveButtonPressed = {
                    pickerState.value.direction?.let {
                        onApply(it)
                    }
                },
            )
        }
    }
}

@Composable
fun AddOrEditDirection(
    modifier: Modifier = Modifier,
    direction: CompassDirection?,
    onEditDirectionSelected: () -> Unit,
) {
    // clickable comes before padding and fillMaxHeight, so the whole column, including its start
    // padding, is the tap target.
    Column(
        modifier = modifier
            .clickable { onEditDirectionSelected() }
            .padding(start = YellowstoneTheme.spacing.spacing300)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows an add icon when no direction is set and an underlined edit label once one is, so
        // the same tap reads as add or edit.
        if (direction == null) {
            Icon(
                painter = painterResource(id = com.galrotra.galrotra.R.drawable.ic_add_circle),
                contentDescription = stringResource(R.string.cd_add_camera_direction_icon),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = YellowstoneTheme.spacing.spacing150),
                tint = YellowstoneTheme.colors.strokeReverse,
            )
        } else {
            Text(
                text = stringResource(com.galrotra.galrotra.R.string.common_edit),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(YellowstoneTheme.spacing.spacing150),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = YellowstoneTheme.typography.textMetadata1Bold,
            )
        }
    }
}

@Composable
fun DirectionPickerTextColumn(
    modifier: Modifier = Modifier,
    direction: CompassDirection?,
    onClick: () -> Unit,
) {
    // The title switches between the set and unset strings depending on whether a direction
    // exists.
    val title = stringResource(
        if (direction != null) R.string.trail_camera_direction_set_title else R.string.trail_camera_direction_title,
    )
    // With a direction the subtitle is the facing subtitle string, a space, then the direction's
    // long name; with null it falls back to the generic subtitle.
    val subtitle =
        direction?.let {
            "${stringResource(R.string.trail_camera_direction_facing_subtitle)} ${
                stringResource(direction.longResource)
            }"
        }
            ?: stringResource(R.string.trail_camera_direction_subtitle)

    // clickable is applied after fillMaxHeight but before the top padding, so taps anywhere over
    // the column's full height, padding included, open the editor.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .clickable { onClick() }
            .padding(top = YellowstoneTheme.spacing.spacing150),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1Bold,
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing50),
        )
        // softWrap lets a long direction name wrap instead of being cut at the column's weighted
        // width.
        Text(
            text = subtitle,
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textMetadata1,
            softWrap = true,
        )
    }
}

@Composable
fun DirectionTextButton(selected: Boolean, @StringRes textId: Int, onClick: () -> Unit) {
    // The end padding separates neighbouring buttons in the FlowRow, and the large corner radius
    // gives them a pill shape.
    TextButton(
        onClick = onClick,
        modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing100),
        shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing300),
        border = BorderStroke(
            YellowstoneTheme.spacing.spacing25,
            if (selected) Color.Transparent else YellowstoneTheme.colors.strokeSecondary,
        ),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = if (selected) YellowstoneTheme.colors.surfaceReverse else Color.Transparent,
            contentColor = if (selected) YellowstoneTheme.colors.textReverse else YellowstoneTheme.colors.textPrimary,
        ),
    ) {
        Text(
            text = stringResource(id = textId),
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing100),
        )
    }
}
