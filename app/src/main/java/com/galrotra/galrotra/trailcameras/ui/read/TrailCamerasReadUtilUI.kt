/*
 * Builds the Compose pieces of a trail-camera photo sort menu and a loading spinner. SortMenu
 * shows a dark-themed dropdown with one row per time option, then a collapsible sort-order
 * section. Each choice is reported through updateSortOption as a copy of the current settings with
 * one field changed, so the caller owns the settings and must pass the new value back in before
 * the checkmarks move. The open or closed state of the sort-order section lives only in SortMenu's
 * remembered state. SelectableMenuItemRow draws one checkable row and is used for both the time
 * options and the ascending or descending choices.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.read.TrailCameraSortSettings
import com.galrotra.galrotra.R as AppR
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Picking an item does not call onMenuClosed, so the menu stays open after a selection unless the
 * caller changes expanded; only a dismiss request reports closing.
 */
@Composable
fun SortMenu(
    expanded: Boolean,
    sortSettings: TrailCameraSortSettings,
    updateSortOption: (TrailCameraSortSettings) -> Unit,
    onMenuClosed: () -> Unit,
) {
    // Rows follow the enum's declaration order, and the last entry is used below to decide where
    // dividers go.
    val photoTimeOptions = TrailCameraSortSettings.TimeOption.entries
    var sortOrderExpanded by remember { mutableStateOf(false) }
    // The application context must be a YellowstoneApplication, otherwise the cast on the next
    // line throws ClassCastException.
    val context = LocalContext.current.applicationContext
    val colors = (context as YellowstoneApplication).currentVerticalColors

    // The menu always renders dark, whatever the system theme, using the application's current
    // vertical colors.
    YellowstoneTheme(ThemeRestriction.FORCE_DARK, colors) {
        // Dismissing also collapses the sort-order section, so the menu always reopens with it
        // hidden; the offset lifts the menu 10dp above its default position.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                sortOrderExpanded = false
                onMenuClosed()
            },
            modifier = Modifier.background(YellowstoneTheme.colors.surfaceBase),
            offset = DpOffset(0.dp, (-10).dp)
        ) {
            // A click replaces only timeSortOption and keeps the ascending flag; clicking the
            // option that is already checked still sends an equal copy to updateSortOption.
            photoTimeOptions.forEach {
                DropdownMenuItem(
                    onClick = { updateSortOption(sortSettings.copy(timeSortOption = it)) }
                ) {
                    SelectableMenuItemRow(
                        checked = sortSettings.timeSortOption == it,
                        textRes = it.textResource,
                        iconRes = it.iconResource,
                    )
                }
                // Puts hairlines only between entries, so three options give two dividers and the
                // thick divider of the sort-order row follows the last one.
                if (photoTimeOptions.last() != it) {
                    Divider(thickness = Dp.Hairline)
                }
            }

            // This row only flips local state and never calls updateSortOption.
            SortOrderMenuItem(
                expanded = sortOrderExpanded,
                onClick = { sortOrderExpanded = !sortOrderExpanded }
            )

            // The ascending and descending rows are composed only while the section is expanded,
            // and they animate in and out.
            AnimatedVisibility(
                visible = sortOrderExpanded,
                content = {
                    Column {
                        // Changes only the ascending flag and keeps the current time option.
                        SortOrderMenuItems(
                            ascendingSortOrder = sortSettings.ascending,
                            onAscendingChange = {
                                updateSortOption(sortSettings.copy(ascending = it))
                            },
                        )
                    }
                }
            )
        }
    }
}

/**
 * Centres a 64dp brand-colored spinner across the full width, pushed down by top padding.
 */
@Composable
fun TrailCameraLoadingState(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = YellowstoneTheme.spacing.spacing750),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp),
            color = YellowstoneTheme.colors.brandPrimary
        )
    }
}

/**
 * The checked state only changes the leading slot, while the label and trailing icon stay the
 * same.
 */
@Composable
private fun SelectableMenuItemRow(
    checked: Boolean,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (checked) {
                Icon(
                    painter = painterResource(id = AppR.drawable.ic_checkmark_white),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            end = YellowstoneTheme.spacing.spacing150,
                            top = YellowstoneTheme.spacing.spacing50
                        )
                        .size(YellowstoneTheme.spacing.spacing150),
                    tint = YellowstoneTheme.colors.textPrimary
                )
            } else {
                // Has the same end padding and width as the checkmark, so unchecked labels line up
                // with checked ones.
                Spacer(
                    modifier = Modifier
                        .padding(end = YellowstoneTheme.spacing.spacing150)
                        .width(YellowstoneTheme.spacing.spacing150)
                    )
            }
            Text(
                text = stringResource(id = textRes),
                modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing500),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody0
            )
        }
        // The trailing icon reuses the label text as its content description, while the checkmark
        // has none.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = stringResource(id = textRes),
            modifier = Modifier.size(YellowstoneTheme.spacing.spacing200),
            tint = YellowstoneTheme.colors.iconPrimary
        )
    }
}

@Composable
fun SortOrderMenuItem(
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // Gives 0 degrees when expanded and -90 when collapsed, so the down chevron turns a quarter
    // turn counterclockwise while the section is closed and animates between the two.
    val rotate: Float by animateFloatAsState(
        targetValue = if (expanded) 0f else -90f,
        label = ""
    )
    // Thicker divider
    Divider(
        thickness = YellowstoneTheme.spacing.spacing50,
        color = YellowstoneTheme.colors.surfacePrimary
    )
    // onClick is passed straight through, so the expanded flag is held by the caller, SortMenu in
    // this file.
    DropdownMenuItem(onClick = onClick) {
        Row(
            Modifier
                .padding(top = YellowstoneTheme.spacing.spacing50)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The chevron has the same padding and size as the checkmark in
                // SelectableMenuItemRow, so this label lines up with the option labels.
                Icon(
                    painter = painterResource(id = AppR.drawable.ic_chevron_down),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            end = YellowstoneTheme.spacing.spacing150,
                            top = YellowstoneTheme.spacing.spacing50,
                        )
                        .size(YellowstoneTheme.spacing.spacing150)
                        .rotate(rotate),
                    tint = YellowstoneTheme.colors.textPrimary
                )
                Text(
                    text = stringResource(id = R.string.trail_cameras_photo_sort_order),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textBody0
                )
            }
            Icon(
                painter = painterResource(id = AppR.drawable.ic_swap),
                contentDescription = null,
                modifier = Modifier.size(YellowstoneTheme.spacing.spacing200),
                tint = YellowstoneTheme.colors.textPrimary
            )
        }
    }
}

/**
 * Exactly one of the two rows is checked, because they use ascendingSortOrder and its negation.
 */
@Composable
private fun SortOrderMenuItems(
    ascendingSortOrder: Boolean,
    onAscendingChange: (Boolean) -> Unit,
) {
    // Thicker divider
    Divider(
        thickness = YellowstoneTheme.spacing.spacing50,
        color = YellowstoneTheme.colors.surfacePrimary
    )
    // Always sends true, even when ascending is already selected.
    DropdownMenuItem(
        onClick = { onAscendingChange(true) },
    ) {
        SelectableMenuItemRow(
            checked = ascendingSortOrder,
            textRes = R.string.trail_camera_photo_ascending_otn,
            iconRes = AppR.drawable.ic_sort_ascending,
        )
    }
    // A hairline separates the two choices, and only the thick divider above sets the section
    // apart from the rows before it.
    Divider(thickness = Dp.Hairline)
    // Always sends false, so descending is chosen whatever the current value.
    DropdownMenuItem(
        onClick = { onAscendingChange(false) },
    ) {
        SelectableMenuItemRow(
            checked = !ascendingSortOrder,
            textRes = R.string.trail_camera_photo_descending_nto,
            iconRes = AppR.drawable.ic_sort_descending,
        )
    }
}
