/*
 * Composable pieces for a trail camera detail screen: a stale-time label built from a timestamp, a
 * deletion-in-progress banner, a bottom action bar with archive and delete confirmation dialogs,
 * and a spacer the same height as that bar. The action bar keeps two remembered flags, one per
 * dialog, and shows a dialog only while its flag is set. Each dialog reports back through
 * callbacks that clear the flag before passing the result to the caller. Delete either calls the
 * hard-delete callback at once or opens a dialog whose confirm button stays disabled until a
 * checkbox is ticked.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.galrotra.hunt.R
import com.galrotra.ui.compose.theme.grey50
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

/**
 * Used by both the action bar and the spacer, so changing it resizes both and keeps the space
 * reserved above the bar in step with the bar.
 */
private val BOTTOM_ACTION_BAR_HEIGHT = 105.dp

/**
 * Builds a two-part label: a bold count, a space, then an uppercased plural unit. A null dateTime
 * gives a placeholder value with the days plural for quantity 0. Otherwise the label shows hours
 * when under a day has passed and showDaysOnly is false, and days in every other case. For
 * example, 5 hours ago gives "5" with the hours plural. 30 hours ago gives "1" with the days
 * plural. With showDaysOnly set, 5 hours ago gives "0" with the days plural.
 */
@Composable
fun trailCameraDetailStaleText(
    dateTime: LocalDateTime?,
    showDaysOnly: Boolean = false,
) = buildAnnotatedString {
    // Both values are assigned on every branch below before they are appended.
    var timeBetween = ""
    var timeBetweenString = ""

    if (dateTime == null) {
        timeBetween = stringResource(id = R.string.trail_cameras_null_datapoint_value)
        timeBetweenString = pluralStringResource(id = R.plurals.trail_cameras_days, 0)
    } else {
        // ChronoUnit.between counts only whole units and truncates, so 23h59m counts as 23 hours
        // and 47 hours as 1 day. A dateTime in the future gives a negative count, which is below
        // 24 and so is shown in hours unless showDaysOnly is set.
        val hoursBetween = ChronoUnit.HOURS.between(dateTime, LocalDateTime.now())
        val daysBetween = ChronoUnit.DAYS.between(dateTime, LocalDateTime.now())

        // TimeUnit.HOURS.convert(1, TimeUnit.DAYS) is 24. The same test is repeated for the unit
        // below so the number and its plural always come from the same count.
        timeBetween = if (hoursBetween < TimeUnit.HOURS.convert(1, TimeUnit.DAYS) &&
            !showDaysOnly
        ) {
            hoursBetween.toString()
        } else {
            daysBetween.toString()
        }
        timeBetweenString = if (hoursBetween < TimeUnit.HOURS.convert(1, TimeUnit.DAYS) &&
            !showDaysOnly
        ) {
            // toInt narrows the Long count to the Int quantity the plural lookup takes; on this
            // branch hours are below 24.
            pluralStringResource(id = R.plurals.trail_cameras_hours, hoursBetween.toInt())
        } else {
            pluralStringResource(id = R.plurals.trail_cameras_days, daysBetween.toInt())
        }
    }

    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
        append(timeBetween)
    }
    append(" ")
    // Only the unit is uppercased, after the plural form has been chosen for the count.
    withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
        append(timeBetweenString.uppercase())
    }
}

/**
 * Full-width banner with a message and a close label. The message takes 0.8 and the close label
 * 0.2 of the row's width, the close label aligned to the end. It keeps no visibility state of its
 * own: tapping close only calls the callback, and the caller decides whether to remove it.
 */
@Composable
fun TrailCameraDeletionNotification(onCloseDeleteNotification: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = YellowstoneTheme.spacing.spacing100,
                top = YellowstoneTheme.spacing.spacing200,
                end = YellowstoneTheme.spacing.spacing100,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Shadow comes before clip so the shadow is drawn around the rounded shape rather than cut
        // off by it. The clip then rounds the background.
        Row(
            modifier = Modifier
                .shadow(
                    elevation = YellowstoneTheme.spacing.spacing50,
                    shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
                )
                .clip(RoundedCornerShape(YellowstoneTheme.spacing.spacing100))
                .background(YellowstoneTheme.colors.surfaceReverse),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier
                    .weight(0.8f)
                    .padding(YellowstoneTheme.spacing.spacing250),
                text = stringResource(R.string.trail_cameras_delete_progress_update),
                style = YellowstoneTheme.typography.textBody1,
                color = YellowstoneTheme.colors.textReverse,
            )

            // clickable comes before padding, so the padded area around the close label is also
            // tappable.
            Text(
                modifier = Modifier
                    .clickable(onClick = onCloseDeleteNotification)
                    .weight(0.2f)
                    .padding(end = YellowstoneTheme.spacing.spacing300),
                text = stringResource(com.galrotra.galrotra.R.string.common_close),
                style = YellowstoneTheme.typography.textButton3,
                color = YellowstoneTheme.colors.textReverse,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Bottom bar whose buttons depend on state. When not archived, it shows Move/Place, then Store if
 * placed, then Archive and Delete. When archived, it shows only Unarchive and Delete, whatever
 * isPlaced is. For example, isPlaced=true and isArchived=false gives four buttons, and
 * isArchived=true gives two. Delete is always present.
 */
@Composable
fun TrailCameraDetailActions(
    modifier: Modifier = Modifier,
    onMoveSelected: () -> Unit,
    isPlaced: Boolean,
    isArchived: Boolean,
    hardDeleteOnly: Boolean,
    onStoreSelected: () -> Unit,
    onArchiveConfirmed: () -> Unit,
    onUnarchiveSelected: () -> Unit,
    onHardDeleteSelected: () -> Unit,
) {
    // remember keeps these flags across recompositions but not across configuration changes or
    // leaving composition, so an open dialog closes in those cases.
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showArchiveDialog by remember { mutableStateOf(false) }

    // The label reads Move for a placed camera and Place for one that is not placed.
    val moveLabel = when (isPlaced) {
        true -> R.string.trail_cameras_action_move
        false -> R.string.trail_cameras_action_place
    }

    // Each confirm lambda clears its flag before forwarding, so the dialog leaves composition on
    // the next recomposition whatever the callback does. Dismissing only clears the flag.
    if (showArchiveDialog) {
        TrailCameraArchiveConfirmationDialog(
            onArchiveConfirmed = {
                showArchiveDialog = false
                onArchiveConfirmed()
            },
            onDismiss = { showArchiveDialog = false },
        )
    }

    if (showDeleteDialog) {
        TrailCameraDeleteConfirmationDialog(
            onDeleteConfirmed = {
                showDeleteDialog = false
                onHardDeleteSelected()
            },
            onDismiss = { showDeleteDialog = false },
        )
    }

    // Fixed-height bar with evenly spaced buttons aligned to the top. drawBehind paints a 1 dp
    // grey line across the full width at y=0, giving a divider along the top edge.
    Row(
        modifier = modifier
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .fillMaxWidth()
            .height(BOTTOM_ACTION_BAR_HEIGHT)
            .drawBehind {
                val strokeWidth = 1.dp.toPx()
                val y = 0f
                drawLine(
                    color = grey50,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth,
                )
            },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Moving or placing is offered for any camera that is not archived.
        if (!isArchived) {
            TrailCameraActionButton(
                modifier = Modifier,
                labelRes = moveLabel,
                iconRes = R.drawable.ic_trail_camera_move,
                iconTint = YellowstoneTheme.colors.buttonIconPrimary,
                backgroundColor = YellowstoneTheme.colors.brandPrimary,
                hasBorder = false,
                onClickAction = {
                    onMoveSelected()
                },
            )
        }

        // Store needs both conditions, so an unplaced or archived camera never shows it.
        if (isPlaced && !isArchived) {
            TrailCameraActionButton(
                modifier = Modifier,
                labelRes = R.string.trail_cameras_action_store,
                iconRes = R.drawable.ic_trail_camera_store,
                hasBorder = true,
                onClickAction = {
                    onStoreSelected()
                },
            )
        }

        // Unarchiving calls its callback directly, while archiving only raises the confirmation
        // flag.
        if (isArchived) {
            TrailCameraActionButton(
                modifier = Modifier,
                labelRes = R.string.trail_cameras_action_unarchive,
                iconRes = R.drawable.ic_trail_camera_archive,
                iconTint = YellowstoneTheme.colors.iconReverse,
                backgroundColor = YellowstoneTheme.colors.brandPrimary,
                hasBorder = false,
                onClickAction = {
                    onUnarchiveSelected()
                },
            )
        } else {
            TrailCameraActionButton(
                modifier = Modifier,
                labelRes = R.string.trail_cameras_action_archive,
                iconRes = R.drawable.ic_trail_camera_archive,
                hasBorder = true,
                onClickAction = {
                    showArchiveDialog = true
                },
            )
        }
        // In both branches the delete path ends at onHardDeleteSelected: directly here, or through
        // the dialog's confirm. hardDeleteOnly also switches the icon tint to the secondary
        // colour.
        TrailCameraActionButton(
            modifier = Modifier,
            labelRes = R.string.trail_cameras_action_delete,
            iconRes = R.drawable.ic_trail_camera_delete,
            iconTint = when (hardDeleteOnly) {
                true -> YellowstoneTheme.colors.iconSecondary
                false -> YellowstoneTheme.colors.iconPrimary
            },
            hasBorder = true,
            onClickAction = {
                // Hard delete skips the confirmation dialog.
                when (hardDeleteOnly) {
                    true -> onHardDeleteSelected()
                    false -> {
                        showDeleteDialog = true
                    }
                }
            },
        )
    }
}

/**
 * Reserves the bar's height, for example at the end of content that the bar would otherwise cover.
 */
@Composable
fun TrailCameraDetailActionSpacer() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(BOTTOM_ACTION_BAR_HEIGHT),
    )
}

/**
 * Built on the Material 2 AlertDialog. A tap outside or the back action calls onDismiss, the same
 * as the cancel button, so both only close the dialog.
 */
@Composable
fun TrailCameraArchiveConfirmationDialog(
    onArchiveConfirmed: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onArchiveConfirmed) {
                Text(stringResource(R.string.trail_cameras_action_archive).uppercase())
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.common_cancel).uppercase())
            }
        },
        title = { Text(text = stringResource(R.string.trail_cameras_archiving_marker)) },
        text = { Text(text = stringResource(R.string.trail_cameras_archiving_body)) },
    )
}

/**
 * Built on the Material 3 AlertDialog. userConfirmedDelete is remembered inside the dialog, so it
 * starts at false each time the caller shows the dialog again after removing it from composition.
 */
@Composable
fun TrailCameraDeleteConfirmationDialog(
    onDeleteConfirmed: () -> Unit,
    onDismiss: () -> Unit,
) {
    var userConfirmedDelete by remember { mutableStateOf(false) }
    val spacing = YellowstoneTheme.spacing
    val shape = RoundedCornerShape(spacing.spacing150)

    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            androidx.compose.material3.TextButton(
                onClick = onDeleteConfirmed,
                enabled = userConfirmedDelete,
            ) {
                Text(
                    text = stringResource(R.string.trail_cameras_action_delete).uppercase(),
                    color = when (userConfirmedDelete) {
                        true -> YellowstoneTheme.colors.buttonSurfacePrimaryActive
                        false -> YellowstoneTheme.colors.buttonSurfacePrimaryDisabled
                    },
                    style = YellowstoneTheme.typography.textButton2,
                )
            }
        },
        dismissButton = {
            androidx.compose.material3.TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.common_cancel).uppercase())
            }
        },
        title = { Text(stringResource(R.string.trail_cameras_deleting_marker)) },
        shape = shape,
        text = {
            Column(
                modifier = Modifier.padding(bottom = spacing.spacing300),
                verticalArrangement = Arrangement.spacedBy(spacing.spacing300),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.trail_cameras_delete_confirmation_body),
                    fontWeight = FontWeight.Normal,
                    color = YellowstoneTheme.colors.textSecondary,
                    style = YellowstoneTheme.typography.textSubtitle2,
                )
                Text(
                    text = stringResource(R.string.trail_cameras_delete_confirmation_note),
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Italic,
                    color = YellowstoneTheme.colors.textSecondary,
                    style = YellowstoneTheme.typography.textSubtitle2,
                )
                // The whole row is clickable with the checkbox role, so tapping the label toggles
                // the flag. The Checkbox also sets the flag through onCheckedChange; both paths
                // write the same state. Clip comes before clickable so the press indication
                // follows the rounded shape.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(spacing.spacing100))
                        .fillMaxWidth()
                        .clickable(
                            role = Role.Checkbox,
                            onClick = { userConfirmedDelete = !userConfirmedDelete },
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Checkbox(
                        checked = userConfirmedDelete,
                        onCheckedChange = {
                            userConfirmedDelete = it
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = YellowstoneTheme.colors.surfaceReverse,
                            checkmarkColor = YellowstoneTheme.colors.iconReverse,
                        ),
                    )
                    Text(
                        text = stringResource(R.string.trail_cameras_delete_confirmation_required),
                        fontWeight = FontWeight.Normal,
                        color = YellowstoneTheme.colors.textSecondary,
                        style = YellowstoneTheme.typography.textSubtitle2,
                    )
                }
            }
        },
        containerColor = YellowstoneTheme.colors.backgroundPrimary,
    )
}
