/*
 * Draws a trail camera summary card in Compose. The card is a clickable, rounded box with a 128dp
 * hero area on top and a row of detail cells below. The hero area layers a topographic image, a
 * transparent-to-black gradient, an optional partner badge and the name and model text.
 * TrailCameraSummary builds the hero and hands the camera to TrailCameraSummaryDetails, which
 * chooses its cells from the archived flag and the placement orientation. Taps on the card and on
 * the unarchive button are passed to caller callbacks, so changes to the camera happen outside
 * this code.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.theme.grey35
import com.galrotra.ui.compose.theme.grey90
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

@Composable
fun TrailCameraSummary (
    modifier: Modifier = Modifier,
    trailCamera: TrailCamera,
    onTrailCameraClick: (TrailCamera) -> Unit,
    unarchiveTrailCamera: (TrailCamera) -> Unit
) {
    // Modifier order matters here: padding comes first, so the clip and the click area cover only
    // the inset card. Clipping before clickable keeps the ripple inside the rounded corners. There
    // is no bottom padding, so stacked cards are spaced only by each card's top padding.
    Box(modifier = modifier
        .padding(
            start = YellowstoneTheme.spacing.spacing150,
            end = YellowstoneTheme.spacing.spacing150,
            top = YellowstoneTheme.spacing.spacing150
        )
        .clip(shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100))

        .nestedScroll(connection = rememberViewInteropNestedScrollConnection())
        .clickable(
            onClick = {
                onTrailCameraClick(trailCamera)
            }
        )
    ) {
        Column(modifier = modifier) {
            // Fixed at 128dp. TrailCameraSummaryHeroText uses the same height so its
            // bottom-arranged text lines up with the bottom of this box.
            Box(modifier = modifier
                .height(128.dp)
                .background(color = YellowstoneTheme.colors.surfacePrimary)) {

                // FillBounds stretches the drawable to exactly fill the box, distorting its aspect
                // ratio where the sizes differ.
                Image(
                    painter = painterResource(id = R.drawable.trail_cam_topo_background),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = grey90),
                    contentScale = ContentScale.FillBounds,
                    alignment = Alignment.BottomCenter,
                    contentDescription = stringResource(id = R.string.trail_camera_card),
                )

                // Declared after the image so it is drawn on top of it. It fades from transparent
                // at the top to black at the bottom, darkening the area behind the hero text.
                // matchParentSize lets it cover the box without changing the box's size.
                Box(
                    Modifier
                        .matchParentSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black
                                )
                            )
                        )
                )

                // Optional attribution text for 3rd party integrations
                trailCamera.integrationPartner?.let {
                    // Only the top-start and bottom-end corners are rounded. The top-start radius
                    // matches the card's clip radius, so the badge sits flush in the card's
                    // top-left corner.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = YellowstoneTheme.spacing.spacing100,
                                    topEnd = 0.dp,
                                    bottomEnd = YellowstoneTheme.spacing.spacing100,
                                    bottomStart = 0.dp
                                )
                            )
                            .background(color = YellowstoneTheme.colors.alertSuccess)
                    ) {
                        // The partner's display text is resolved with the current context and
                        // inserted into the attribution format string.
                        Text(
                            text = stringResource(
                                id = R.string.trail_camera_integration_attribution,
                                it.value(LocalContext.current)
                            ),
                            modifier = Modifier.padding(
                                horizontal = YellowstoneTheme.spacing.spacing150,
                                vertical = YellowstoneTheme.spacing.spacing50
                            ),
                            style = YellowstoneTheme.typography.textBody2Bold,
                            color = YellowstoneTheme.colors.surfacePrimary
                        )
                    }
                }

                // Declared last in the box, so the text is drawn above the gradient and the badge.
                TrailCameraSummaryHeroText(
                    modifier = modifier.align(Alignment.BottomStart),
                    camera = trailCamera
                )
            }
            TrailCameraSummaryDetails(
                modifier = modifier,
                trailCamera = trailCamera,
                unarchiveTrailCamera = unarchiveTrailCamera
            )
        }
    }
}

@Composable
fun TrailCameraSummaryDetails(
    modifier: Modifier = Modifier,
    trailCamera: TrailCamera,
    unarchiveTrailCamera: (TrailCamera) -> Unit
) {
    Row(
        modifier = modifier
            .background(YellowstoneTheme.colors.surfacePrimary)
            .height(YellowstoneTheme.spacing.spacing750),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Archived is checked first, so an archived camera shows the archived label even when
        // currentlyInField is also true.
        val inField = when {
            trailCamera.isArchived -> stringResource(R.string.trail_cameras_archived)
            trailCamera.currentlyInField -> stringResource(R.string.trail_cameras_in_field_affirmative)
            else -> stringResource(R.string.trail_cameras_in_field_negative)
        }
        // Every cell in this row has weight 1f, so the row width is split evenly among however
        // many cells appear.
        TrailCameraSummaryDetailText(
            modifier = Modifier.weight(1f),
            title = inField,
            subtitle = stringResource(R.string.trail_cameras_in_field_label)
        )
        // This block and the archived block below are mutually exclusive. An active camera gets a
        // duration cell, and an archived camera gets an unarchive button in the same slot.
        if (!trailCamera.isArchived) {
            // A 1dp vertical rule. Its vertical padding keeps it short of the row's top and bottom
            // edges.
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .padding(vertical = YellowstoneTheme.spacing.spacing150)
                    .fillMaxHeight(),
                color = YellowstoneTheme.colors.strokePrimary
            )
            SummaryDetailsDurationOrSpacer(
                modifier = Modifier.weight(1f),
                camera = trailCamera
            )
        }

        if (trailCamera.isArchived) {
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .padding(vertical = YellowstoneTheme.spacing.spacing150)
                    .fillMaxHeight(),
                color = YellowstoneTheme.colors.strokePrimary
            )

            // Fills the cell's height and centres the button inside the weighted slot.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Only reports the camera to the callback. Any actual state change is up to the
                // caller.
                OutlinedButton(
                    onClick = { unarchiveTrailCamera(trailCamera) },
                    shape = RoundedCornerShape(YellowstoneTheme.radii.radius100),
                    border = BorderStroke(2.dp, color = YellowstoneTheme.colors.strokeReverse),
                    content = { Text(text = stringResource(R.string.trail_cameras_archive_button_unarchive)) },
                )
            }
        }

        // A direction cell is added only when there is a placement, its orientation is non-null,
        // and the orientation is not UNKNOWN. Example: an active camera with a known orientation
        // shows three cells: field status, duration and direction.
        trailCamera.currentPlacement?.orientation?.let { orientation ->
            if (orientation != TrailCamera.Orientation.UNKNOWN) {
                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .padding(vertical = YellowstoneTheme.spacing.spacing150)
                        .fillMaxHeight(),
                    color = YellowstoneTheme.colors.strokePrimary
                )
                TrailCameraSummaryDetailText(
                    modifier = Modifier.weight(1f),
                    title = stringResource(id = orientation.toStringResource()),
                    subtitle = stringResource(R.string.trail_cameras_direction_label)
                )
            }
        }
    }
}

@Composable
fun TrailCameraSummaryDetailText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String
) {
    // Each Text aligns itself with CenterHorizontally, which overrides the column's Start
    // alignment for that child. The top padding on the title and the bottom padding on the
    // subtitle frame the pair vertically.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(top = YellowstoneTheme.spacing.spacing150)
                .align(Alignment.CenterHorizontally),
            text = title,
            style = YellowstoneTheme.typography.textBody2,
            color = grey35
        )
        Text(
            modifier = Modifier
                .padding(bottom = YellowstoneTheme.spacing.spacing150)
                .align(Alignment.CenterHorizontally),
            text = subtitle,
            style = YellowstoneTheme.typography.textBody1,
            color = grey35
        )
    }
}

@Composable
private fun TrailCameraSummaryHeroText(
    modifier: Modifier = Modifier,
    camera: TrailCamera
) {
    // Builds the model line from brandAndModel and the camera type's display string, using the
    // summary template.
    val modelAndType = stringResource(
        id = R.string.trail_camera_summary_template,
        camera.brandAndModel,
        stringResource(camera.type.displayId)
    )
    // Recomputed only when modelAndType or camera changes. A null or empty placement name is
    // dropped before joining. Example: "A" with placement "B" gives "A | B", while "A" with an
    // empty name gives just "A".
    val heroText by remember(modelAndType, camera) {
        mutableStateOf(listOfNotNull(modelAndType, camera.currentPlacement?.name)
            .filter { it.isNotEmpty() }
            .joinToString(" | ")
        )
    }
    // Bottom arrangement inside a 128dp column pushes the name and model lines to the bottom of
    // the hero area.
    Column(
        modifier = modifier
            .height(128.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = modifier
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing150,
                    vertical = YellowstoneTheme.spacing.spacing50
                ),
            text = camera.name,
            style = YellowstoneTheme.typography.textSubtitle2,
            color = YellowstoneTheme.colors.textPrimary
        )
        Text(
            modifier = modifier
                .padding(
                    start = YellowstoneTheme.spacing.spacing150,
                    end = YellowstoneTheme.spacing.spacing150,
                    top = YellowstoneTheme.spacing.spacing25,
                    bottom = YellowstoneTheme.spacing.spacing100
                ),
            text = heroText,
            style = YellowstoneTheme.typography.textBody2,
            color = YellowstoneTheme.colors.textPrimary
        )
    }
}

// Helpers
@Composable
private fun SummaryDetailsDurationOrSpacer(modifier: Modifier = Modifier, camera: TrailCamera) {
    // Counts whole hours and days between the placement time and now; ChronoUnit.between truncates
    // toward zero. Both values are remembered per camera, so they stay the same on recomposition
    // until a different camera object arrives. Example: a camera placed 30 hours ago gives hours
    // 30 and days 1.
    val hours = remember(camera) {
        camera.currentPlacement?.placedAtLocal?.let { ChronoUnit.HOURS.between(it, LocalDateTime.now()) } ?: 0L
    }
    val days = remember(camera) {
        camera.currentPlacement?.placedAtLocal?.let { ChronoUnit.DAYS.between(it, LocalDateTime.now()) } ?: 0L
    }
    // With no placement time, a Spacer takes the same weighted modifier, so the row keeps the slot
    // empty instead of closing the gap.
    camera.currentPlacement?.placedAtLocal?.let {
        // TimeUnit converts one day to 24 hours. Below 24 the hours plural is used, otherwise the
        // days plural. Example: 5 hours gives the hours string with 5, and 30 hours gives the days
        // string with 1.
        val duration = if (hours < TimeUnit.HOURS.convert(1, TimeUnit.DAYS)) {
            // The count is narrowed to Int to choose the plural form, while the Long value is
            // passed as the format argument.
            pluralStringResource(id = R.plurals.trail_cameras_duration_hours, count = hours.toInt(), hours)
        } else {
            pluralStringResource(id = R.plurals.trail_cameras_duration_days, count = days.toInt(), days)
        }
        // Reuses the shared two-line cell, so the duration matches the layout of the field status
        // and direction cells.
        TrailCameraSummaryDetailText(
            modifier = modifier,
            title = duration,
            subtitle = stringResource(id = R.string.trail_cameras_duration_label)
        )
    } ?: Spacer(modifier = modifier)
}
