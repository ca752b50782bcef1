/*
 * Renders the overview tab of a trail camera detail screen, built from a reusable icon, label and
 * action row, a coordinates row, a hide-on-map checkbox row and a tools section. For a camera that
 * is not archived, the tab shows placement details, battery and SD card rows, placement age and
 * tools. The notes section is shown for every camera. The only state held here is UI state:
 * whether the note is being read or edited, and whether the battery date picker is open. Every
 * data change is passed up through the callback parameters, and the new values only appear once
 * the caller passes fresh arguments back in.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.read.TrailCamerasDetailNoteState
import com.galrotra.hunt.trailcameras.ui.EditNoteEvent
import com.galrotra.hunt.trailcameras.ui.TrailCamerasEditNotesSection
import com.galrotra.hunt.trailcameras.ui.TrailCamerasReadNotesSection
import com.galrotra.galrotra.trailcameras.ui.TrailCameraDirectionPicker
import com.galrotra.galrotra.utils.displayInUsersFormat
import com.galrotra.ui.compose.customcomposables.FullWidthDivider
import com.galrotra.ui.compose.customcomposables.datetimepickers.DatePickerType
import com.galrotra.ui.compose.customcomposables.datetimepickers.ONXDatePickerDialog
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Draws a rounded card with a fixed-width icon column, a label stacked over a sublabel, and an
 * action slot on the right. The action is placed in the same Box as the text Row rather than
 * inside it, and it receives a modifier aligned to the centre-end. Callers must apply that
 * modifier for the action to sit at the right edge.
 */
@Composable
fun TrailCameraDetailDataPoint(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    label: String,
    sublabel: AnnotatedString,
    action: @Composable (Modifier) -> Unit
) {
    // Clip comes before background so the fill has rounded corners. Padding comes after background
    // so the spacing sits inside the coloured area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(YellowstoneTheme.spacing.spacing100))
            .background(YellowstoneTheme.colors.surfacePrimary)
            .padding(YellowstoneTheme.spacing.spacing200),
        contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Icon
            Box(
                modifier = Modifier
                    .width(20.dp),
                contentAlignment = Alignment.Center
            ) {
                // Centring each icon in a fixed 20dp box keeps the labels of stacked rows lined
                // up, even when the icons differ in width.
                icon()
            }

            //Vertical text
            Column(
                modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing200),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = label,
                    style = YellowstoneTheme.typography.textMetadata1Medium,
                    color = YellowstoneTheme.colors.textPrimary
                )
                Text(
                    text = sublabel,
                    style = YellowstoneTheme.typography.textSubtitle2,
                    color = YellowstoneTheme.colors.textPrimary
                )
            }
        }
        // If an action ignores the modifier it is given, it falls back to the Box's TopStart
        // alignment and is drawn over the icon.
        action(Modifier.align(Alignment.CenterEnd))
    }
}

/**
 * Composes the overview tab. Placement, battery, SD card, placement date and tools rows appear
 * only when the camera is not archived. Picking a battery change date is handled locally through a
 * dialog, and only the confirmed date reaches onBatteryChangeDateSelected. Note editing goes
 * through onEditNoteEvent, while this composable only decides whether the read view or the edit
 * view is shown.
 */
@Composable
fun TrailCameraDetailOverviewTab(
    modifier: Modifier = Modifier,
    trailCamera: TrailCamera,
    hideOnMap: Boolean,
    notesState: TrailCamerasDetailNoteState,
    onEditNoteEvent: (EditNoteEvent) -> Unit,
    onEditDirectionSelected: () -> Unit,
    onBatteryChangeDateSelected: (Long) -> Unit,
    onUpdateSDCardSelected: () -> Unit,
    onHideOnMapToggled: (Boolean) -> Unit
) {

    // rememberSaveable keeps the read or edit mode across configuration changes. The initial value
    // is computed once, so a camera whose first note is blank opens straight into edit mode. Later
    // changes to firstNote do not reset this flag.
    var isReadingNote by rememberSaveable {
        mutableStateOf(trailCamera.firstNote?.content.isNotNullNorBlank())
    }
    // Plain remember is used here, so an open date dialog is not restored after the state is
    // recreated.
    var showBatteriesChangedDatePicker by remember { mutableStateOf(false) }

    if (showBatteriesChangedDatePicker) {
        // The picker's initial date, year range and selectable dates all come from this type,
        // which is built from today's date.
        val datePickerType = DatePickerType.FromDateBackwards(DatePickerType.today)
        // This is only called while the dialog is shown. Leaving composition discards the state,
        // so each opening starts again from the initial date.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = datePickerType.roundedEpochMilli,
            yearRange = datePickerType.yearRange,
            selectableDates = datePickerType.selectableDates,
            initialDisplayMode = DisplayMode.Picker,
        )
        // The chosen date arrives through onConfirmRequest.
        ONXDatePickerDialog(
            datePickerState = datePickerState,
            onDismissRequest = { showBatteriesChangedDatePicker = false },
            onConfirmRequest = { date ->
                showBatteriesChangedDatePicker = false
                onBatteryChangeDateSelected(date)
            }
        )
    }

    //Overview tab
    Column(
        modifier = modifier
            .padding(horizontal = YellowstoneTheme.spacing.spacing300)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
        horizontalAlignment = Alignment.Start
    ) {

        //Deployed location
        if (!trailCamera.isArchived) {
            // When there is no current placement, a zero-height Spacer replaces the block. It
            // still counts as a child of the spacedBy column, so it adds one spacing gap before
            // the battery row.
            trailCamera.currentPlacement?.let {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The hide-on-map toggle appears only for a camera that is not archived and
                    // has a current placement.
                    HideOnMapSection(
                        modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing200),
                        hideOnMap = hideOnMap,
                        onHideOnMapToggled = onHideOnMapToggled
                    )

                    FullWidthDivider(thickness = YellowstoneTheme.spacing.spacing250)

                    // Shows the location of the current placement, with the default copy link
                    // enabled.
                    TrailCameraCoordinates(
                        modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing200),
                        coordinates = it.location
                    )

                    FullWidthDivider(thickness = YellowstoneTheme.spacing.spacing250)
                }
            } ?: Spacer(Modifier.height(0.dp))

            // The label joins the base string with a quantity suffix built from batteryCount. When
            // batteryCount is null, the suffix is the empty string and only the base text is
            // shown. Tapping update does not call a callback directly; it opens the date dialog
            // above.
            TrailCameraDetailDataPoint(
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.battery_icon),
                        contentDescription = null,
                        tint = YellowstoneTheme.colors.textPrimary
                    )
                },
                label = stringResource(R.string.trail_cameras_battery_last_changed_no_quantity) + (trailCamera.batteryCount?.let { batteryCount ->
                    stringResource(
                        R.string.trail_cameras_battery_quantity_template,
                        batteryCount.amount
                    )
                } ?: ""),
                sublabel = trailCameraDetailStaleText(
                    trailCamera.lastChangedBatteriesLocal,
                    true
                ),
                action = { actionModifier ->
                    Text(
                        text = stringResource(R.string.trail_cameras_update),
                        modifier = actionModifier
                            .padding(start = YellowstoneTheme.spacing.spacing300)
                            .fillMaxHeight()
                            .clickable {
                                // Setting the flag recomposes this composable with the dialog
                                // branch active. The callback fires only if the user confirms a
                                // date.
                                showBatteriesChangedDatePicker = true
                            },
                        textDecoration = TextDecoration.Underline,
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textMetadata1Bold
                    )
                }
            )

            // The capacity goes through toInt() before formatting. For a floating-point amount
            // this truncates toward zero, so 31.9 would be shown as 31.
            TrailCameraDetailDataPoint(
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.sdcard_icon),
                        contentDescription = null,
                        tint = YellowstoneTheme.colors.textPrimary
                    )
                },
                label = stringResource(R.string.trail_cameras_sdcard_last_changed) + (trailCamera.sdCardCapacity?.let {
                    stringResource(
                        R.string.trail_cameras_sdcard_capacity_template,
                        it.amount.toInt()
                    )
                } ?: ""),
                sublabel = trailCameraDetailStaleText(
                    trailCamera.lastChangedSDCardLocal,
                    true
                ),
                action = { actionModifier ->
                    Text(
                        text = stringResource(R.string.trail_cameras_update),
                        modifier = actionModifier
                            .padding(start = YellowstoneTheme.spacing.spacing300)
                            .fillMaxHeight()
                            .clickable {
                                // Unlike the battery row, the SD card update has no local dialog
                                // and is handed straight to the caller.
                                onUpdateSDCardSelected()
                            },
                        textDecoration = TextDecoration.Underline,
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textMetadata1Bold
                    )
                }
            )

            // This row is shown only when both the placement and its placedAtLocal value are
            // present. Its empty action ignores the modifier, so nothing is drawn on the right.
            trailCamera.currentPlacement?.placedAtLocal?.let { placedAt ->
                TrailCameraDetailDataPoint(
                    icon = {
                        Icon(
                            painter = painterResource(R.drawable.placement_date_icon),
                            contentDescription = null,
                            tint = YellowstoneTheme.colors.textPrimary
                        )
                    },
                    label = stringResource(R.string.trail_cameras_duration_label),
                    sublabel = trailCameraDetailStaleText(
                        placedAt,
                        true
                    ),
                    action = {}
                )
            }

            // The direction is null when there is no placement or no orientation, and it is passed
            // to the picker unchanged.
            TrailCameraToolsSection(
                trailCamera.currentPlacement?.orientation?.direction,
                onEditDirectionSelected
            )

            // This divider closes the section shown only for cameras that are not archived, and
            // separates it from the notes.
            FullWidthDivider(
                modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
                thickness = YellowstoneTheme.spacing.spacing250
            )
        }

        // The notes section sits outside the archived check, so archived cameras still show and
        // edit notes.
        if (isReadingNote) {
            // The read view shows the saved firstNote, not the draft in notesState. The trailing
            // lambda switches the tab into edit mode.
            TrailCamerasReadNotesSection(trailCamera.firstNote?.content ?: "") {
                isReadingNote = false
            }
        } else {
            // maxLength is passed through as null when there is no updated note.
            TrailCamerasEditNotesSection(
                note = notesState.updatedNote?.content ?: "",
                onNoteChanged = { onEditNoteEvent(EditNoteEvent.NoteUpdated(it)) },
                maxLength = notesState.updatedNote?.maxCharacters,
                onCancel = {
                    if (trailCamera.firstNote?.content.isNotNullNorBlank()) {
                        // Cancelling returns to read mode only if a saved note with content
                        // exists. Otherwise the tab stays in edit mode, since there would be
                        // nothing to read. The cancel event is sent in either case.
                        isReadingNote = true
                    }
                    onEditNoteEvent(EditNoteEvent.CancelNoteEdit)

                },
                onDone = {
                    if (notesState.updatedNote?.content.isNotNullNorBlank()) {
                        // Done switches to read mode only when the draft is non-blank; a blank
                        // draft keeps the edit view. The read view shows trailCamera.firstNote, so
                        // the saved text appears once the caller supplies an updated camera.
                        isReadingNote = true
                    }
                    onEditNoteEvent(EditNoteEvent.SaveNoteEdit)

                }
            )
        }

        TrailCameraDetailActionSpacer()
    }
}

/**
 * Formats the point for the user's settings and shows it beside an icon and a label. An optional
 * link copies the formatted text. SpaceBetween on the outer Row pushes the copy link to the far
 * end.
 */
@Composable
fun TrailCameraCoordinates(
    modifier: Modifier = Modifier,
    coordinates: ONXPoint,
    showCopyLink: Boolean = true
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // Formatting once and reusing the result for both the display and the clipboard keeps the
    // copied text identical to the text shown.
    val formattedCoordinates = coordinates.displayInUsersFormat(context)
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon and both texts are grouped so they stay together at the start, while the copy
        // link takes the remaining space at the end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(com.galrotra.galrotra.R.drawable.ic_coordinates_waypoint),
                contentDescription = null,
                tint = YellowstoneTheme.colors.iconPrimary
            )
            Text(
                modifier = Modifier
                    .padding(start = YellowstoneTheme.spacing.spacing150),
                text = stringResource(R.string.trail_cameras_coordinates_label),
                style = YellowstoneTheme.typography.textBody1Bold,
                color = YellowstoneTheme.colors.textPrimary
            )
            Text(
                modifier = Modifier
                    .padding(start = YellowstoneTheme.spacing.spacing150),
                text = formattedCoordinates,
                style = YellowstoneTheme.typography.textBody1,
                color = YellowstoneTheme.colors.textPrimary
            )
        }

        // showCopyLink defaults to true. When it is false, only the icon, label and value are
        // drawn.
        if (showCopyLink) {
            Text(
                modifier = Modifier
                    .clickable {
                        // This copies the formatted display string, not the raw point values.
                        clipboardManager.setText(AnnotatedString(formattedCoordinates))
                    },
                text = stringResource(R.string.trail_cameras_coordinates_copy_link),
                style = YellowstoneTheme.typography.textButton3,
                color = YellowstoneTheme.colors.textPrimary
            )
        }
    }
}

/**
 * Makes the whole row one clickable target with the checkbox role. It reports the inverse of the
 * current value and holds no state of its own. Because the Checkbox's onCheckedChange is null, the
 * box is display-only and taps are handled once, by the row. The tick changes only after the
 * caller passes a new hideOnMap.
 */
@Composable
private fun HideOnMapSection(
    modifier: Modifier = Modifier,
    hideOnMap: Boolean,
    onHideOnMapToggled: (Boolean) -> Unit
) {
    // The same shape is used for the background and the clip. Clipping before clickable keeps the
    // press ripple inside the rounded corners.
    val shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height = YellowstoneTheme.spacing.spacing600)
            .background(
                color = YellowstoneTheme.colors.surfacePrimary,
                shape = shape
            )
            .clip(shape)
            .clickable(role = Role.Checkbox) { onHideOnMapToggled(!hideOnMap) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing150),
            checked = hideOnMap,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = YellowstoneTheme.colors.brandPrimary
            )
        )
        Text(
            text = stringResource(com.galrotra.galrotra.R.string.bottom_sheet_hide_on_map),
            style = YellowstoneTheme.typography.textBody1,
            color = YellowstoneTheme.colors.textPrimary
        )
    }
}

/**
 * Emits a header and the direction picker with no container of their own. They become separate
 * children of the caller's column and pick up its spacing.
 */
@Composable
fun TrailCameraToolsSection(
    direction: CompassDirection?,
    onEditDirectionSelected: () -> Unit
) {
    Text(
        text = stringResource(R.string.trail_cameras_tools_subheader),
        style = YellowstoneTheme.typography.textTitle4,
        color = YellowstoneTheme.colors.textPrimary
    )

    TrailCameraDirectionPicker(
        direction = direction,
        onEditDirectionSelected = onEditDirectionSelected
    )
}
