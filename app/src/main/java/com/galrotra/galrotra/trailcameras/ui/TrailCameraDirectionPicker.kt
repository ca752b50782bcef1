/*
 * Compose UI for choosing which compass direction a trail camera faces. A summary row shows the
 * current direction as a rotated cone plus title and subtitle text, with an add icon or an edit
 * link at the end. Tapping the text or the trailing control calls onEditDirectionSelected. The
 * bottom sheet reads DirectionPickerState for the selected direction, the error message and the
 * camera id, and lists every CompassDirection as a selectable button that reports taps through
 * onDirectionSelected. The caller must write the new selection back into that state before the
 * highlight moves and the positive button enables; that button then hands the direction to
 * onApply.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.hunt.R as HuntR
import com.galrotra.hunt.trailcameras.ui.TrailCameraErrorDialog
import com.galrotra.galrotra.R
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Both the text column and the trailing control call the same onEditDirectionSelected, so only the
 * indicator is outside the tappable area. The clip comes after the background so click ripples
 * stay inside the rounded corners.
 */
@Composable
fun TrailCameraDirectionPicker(
    modifier: Modifier = Modifier,
    direction: CompassDirection?,
    onEditDirectionSelected: () -> Unit
) {
    Row(
        modifier = modifier
            .background(
                YellowstoneTheme.colors.surfacePrimary,
                RoundedCornerShape(YellowstoneTheme.radii.radius200)
            )
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius200))
            .height(dimensionResource(HuntR.dimen.trail_camera_direction_picker_height))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // This is the only weighted child of the outer row, so it gets all the width left once
        // AddOrEditDirection has been measured at its natural size. The trailing control therefore
        // stays pinned to the end.
        Row(
            modifier = Modifier.weight(4f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DirectionIndicator(direction)

            // Weight 1f lets the text take whatever space the fixed-size indicator leaves, so a
            // long subtitle wraps instead of pushing the row wider.
            DirectionPickerTextColumn(
                modifier = Modifier.weight(1f),
                direction = direction,
                onClick = onEditDirectionSelected
            )
        }

        AddOrEditDirection(
            direction = direction,
            onEditDirectionSelected = onEditDirectionSelected
        )
    }
}

@Composable
fun DirectionPickerBottomSheet(
    state: State<DirectionPickerState>,
    onDirectionSelected: (direction: CompassDirection) -> Unit,
    onBottomSheetClosed: () -> Unit,
    onApply: (direction: CompassDirection) -> Unit,
    onDismissError: () -> Unit
) {
    val context = LocalContext.current
    // The State object is captured on first composition and kept across recompositions. Reads of
    // pickerState.value still track changes to its value, so the sheet recomposes when the
    // selection, error or camera id changes.
    val pickerState = remember { state }
    // confirmValueChange returns true in every case, so no height change is ever vetoed. It only
    // adds a side effect: reaching a detent that isCommonDetentInHiddenState reports as hidden
    // calls onBottomSheetClosed. Each detent is passed through getCameraDirectionDetentOverride
    // together with the current landscape flag.
    val sheetState = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Mid,
        confirmValueChange = { height ->
            if (isCommonDetentInHiddenState(height)) {
                onBottomSheetClosed()
            }
            true
        },
        detentMapper = {
            getCameraDirectionDetentOverride(context.isLandscapeMode, it)
        }
    )

    // Error Dialog
    TrailCameraErrorDialog(
        messageResId = pickerState.value.errorMessage,
        onDismissError = { onDismissError() }
    )

    // BottomCenter places the control buttons at the bottom of the box. Because the buttons are
    // declared after the scaffold, they draw over the sheet content, and zIndex 1 keeps them on
    // top.
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        // Sheet gestures are disabled, so the user cannot drag the sheet closed. Closing goes
        // through the negative button instead. The content slot is empty, so the scaffold hosts
        // only the sheet.
        YSBottomSheetScaffold(
            sheetState = sheetState,
            sheetContent = {
                Column(
                    modifier = Modifier
                        .background(YellowstoneTheme.colors.backgroundPrimary)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing100)
                ) {
                    FlowRow {
                        // Buttons appear in the enum's declaration order. Only the entry equal to
                        // the state's direction is highlighted, so at most one is selected at a
                        // time. A tap only reports the choice; the highlight moves once the caller
                        // updates the state.
                        CompassDirection.entries.forEach { direction ->
                            DirectionTextButton(
                                selected = pickerState.value.direction == direction,
                                textId = direction.longResource,
                                onClick = { onDirectionSelected(direction) }
                            )
                        }
                    }

                    // This spacer is part of the scrolled content, so the column can scroll past
                    // the last row of direction buttons by the spacer's height.
                    TrailCameraBottomButtonContentSpacer()
                }
            },
            sheetGesturesEnabled = false,
            content = {},
        )

        // With no direction chosen yet, the positive button stays disabled.
        val hasDirection = pickerState.value.direction != null
        // The positive label is save when the state carries a trailCameraId, and Apply when it is
        // null. The press handler reads the direction again at click time and calls onApply only
        // when it is non-null.
        TrailCameraBottomSheetControlButtons(
            modifier = Modifier.zIndex(1.0f),
            positiveEnabled = hasDirection,
            positiveButtonTextId = if (pickerState.value.trailCameraId != null) R.string.save else R.string.common_Apply,
            onNegativeButtonPressed = onBottomSheetClosed,
            onPositiveButtonPressed = {
                val mapLocationString =
                    if (pickerState.value.direction != null) pickerState.value.direction
                    else null
                mapLocationString?.let { onApply(it) }
            }
        )
    }
}

/**
 * Box draws its children in declaration order, each over the previous one: the cone, then the
 * circle outline, then the car icon. With a null direction only the circle and the car are shown.
 * All three use the same content description.
 */
@Composable
fun DirectionIndicator(direction: CompassDirection?) {
    Box(
        modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150),
        contentAlignment = Alignment.Center
    ) {
        // Show the direction indicator cone when a direction is set
        direction?.let {
            // The cone is rotated about its centre by the direction's degrees. A positive angle in
            // Compose turns it clockwise, so 90 degrees turns it a quarter turn clockwise.
            Image(
                modifier = Modifier.rotate(it.degrees),
                painter = painterResource(R.drawable.ic_direction_picker_indicator),
                contentDescription = stringResource(HuntR.string.cd_camera_direction_indicator)
            )
        }

        // Show the compass circle in front of the camera direction indicator cone
        Icon(
            painter = painterResource(R.drawable.ic_circle_outline),
            contentDescription = stringResource(HuntR.string.cd_camera_direction_indicator),
            tint = YellowstoneTheme.colors.brandPrimary
        )

        // Show the car icon in front of the compass circle
        Image(
            modifier = Modifier.size(YellowstoneTheme.spacing.spacing400),
            painter = painterResource(R.drawable.ic_car_compass),
            contentDescription = stringResource(HuntR.string.cd_camera_direction_indicator)
        )
    }
}

/**
 * clickable comes before padding, so the start padding is part of the touch target. fillMaxHeight
 * stretches that target to the full row height.
 */
@Composable
fun AddOrEditDirection(
    modifier: Modifier = Modifier,
    direction: CompassDirection?,
    onEditDirectionSelected: () -> Unit
) {
    Column(
        modifier = modifier
            .clickable { onEditDirectionSelected() }
            .padding(start = YellowstoneTheme.spacing.spacing300)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // A null direction shows an add icon; any set direction shows an underlined Edit label
        // instead.
        if (direction == null) {
            Icon(
                modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing150),
                painter = painterResource(R.drawable.ic_add_circle),
                contentDescription = stringResource(HuntR.string.cd_add_camera_direction_icon),
                tint = YellowstoneTheme.colors.iconPrimary,
            )
        } else {
            Text(
                modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150),
                text = stringResource(R.string.common_edit),
                color = YellowstoneTheme.colors.textPrimary,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = YellowstoneTheme.typography.textMetadata1Bold
            )
        }
    }
}

@Composable
fun DirectionPickerTextColumn(
    modifier: Modifier = Modifier,
    direction: CompassDirection?,
    onClick: () -> Unit
) {
    // The title switches between two string resources depending on whether a direction is set.
    val title = stringResource(
        if (direction != null) {
            HuntR.string.trail_camera_direction_set_title
        } else {
            HuntR.string.trail_camera_direction_title
        }
    )

    // With a direction, the subtitle is the facing text, a space, and the direction's long name.
    // Without one it falls back to a fixed subtitle resource.
    val subtitle =
        direction?.let {
            val facingString =
                stringResource(HuntR.string.trail_camera_direction_facing_subtitle)
            val directionString =
                stringResource(it.longResource)
            "$facingString $directionString"
        } ?: stringResource(HuntR.string.trail_camera_direction_subtitle)

    // clickable is applied after fillMaxHeight and before the top padding, so the whole column
    // height is tappable, including the padded strip.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .clickable(onClick = onClick)
            .padding(top = YellowstoneTheme.spacing.spacing150),
    ) {
        Text(
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing50),
            text = title,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1Bold
        )

        Text(
            text = subtitle,
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textMetadata1,
            softWrap = true
        )
    }
}

/**
 * Selected buttons get the reverse surface and reverse text colour, with a transparent border.
 * Unselected buttons are transparent with a 2dp strokePrimary border. textId must be a string
 * resource id, because it is passed to stringResource.
 */
@Composable
fun DirectionTextButton(
    selected: Boolean,
    textId: Int,
    onClick: () -> Unit
) {
    TextButton(
        modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing100),
        shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing300),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (selected) YellowstoneTheme.colors.surfaceReverse else Color.Transparent,
            contentColor = if (selected) YellowstoneTheme.colors.textReverse else YellowstoneTheme.colors.textPrimary
        ),
        border = BorderStroke(2.dp, if (selected) Color.Transparent else YellowstoneTheme.colors.strokePrimary),
        onClick = { onClick() }
    ) {
        Text(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing100),
            text = stringResource(textId)
        )
    }
}
