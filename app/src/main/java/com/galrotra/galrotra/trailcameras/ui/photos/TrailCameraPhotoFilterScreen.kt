/*
 * Shows the trail camera photo filter as a bottom sheet, with a Reset and Apply button pair drawn
 * over it. Both view models are taken from the main activity's store, so this screen shares their
 * instances with any other code that asks the activity for them. The in-progress
 * `FilterScreenState` flows down into the camera, date/time and tag sections. Each user choice
 * flows back up as a `TrailCameraPhotoFilterEvent` through one `onFilterEvent` callback. The
 * header instead reads the separately held applied filter. Back, a tap outside the sheet, and
 * dragging the sheet to Hidden all close the screen through the same call.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.hunt.trailcameras.photos.PhotoFilterData
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.trailcameras.FilterScreenState
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.galrotra.trailcameras.ui.TrailCameraBottomButtonContentSpacer
import com.galrotra.galrotra.trailcameras.ui.TrailCameraBottomSheetControlButtons
import com.galrotra.ui.compose.customcomposables.layoutIgnoreHorizontalPadding
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.customcomposables.buttons.ImageTextRadioButton
import com.galrotra.ui.compose.customcomposables.datetimepickers.DatePickerType
import com.galrotra.ui.compose.customcomposables.datetimepickers.DateTimeData
import com.galrotra.ui.compose.customcomposables.datetimepickers.ONXDateTimePicker
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

/**
 * Root of the filter screen. It wires the sheet, the background tap target and the overlaid
 * buttons to the two activity-scoped view models, and decides where each close path and button
 * press goes.
 */
@Composable
fun TrailCameraPhotoFilterScreen() {
    val context = LocalContext.current
    // Looked up once per context. If findMainActivity returns null, composition stops with an
    // IllegalStateException, because the view models below need the activity as their store owner.
    val activity = remember(context) {
        context.findMainActivity() ?: error("Can't find main activity")
    }

    // Scoped to the activity rather than the nearest owner, so this is the activity's instance and
    // not a new one tied to this screen.
    val mainActivityViewModel: MainActivityViewModel = viewModel(
        viewModelStoreOwner = activity
    )
    val trailCameraPhotoOrderViewModel: TrailCameraPhotoOrderViewModel = viewModel(
        viewModelStoreOwner = activity
    )
    // Remembered so the background clickable keeps one source across recompositions; it is paired
    // with indication = null so tapping outside the sheet shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val coroutineScope = rememberCoroutineScope()
    // The function reference is remembered per view model, so the back handler, the sheet's Hidden
    // callback and the background tap all share one stable lambda that hides the filter.
    val closeScreen = remember(mainActivityViewModel) { mainActivityViewModel::hideTrailCameraPhotosFilterFragment }
    val filterScreenState by trailCameraPhotoOrderViewModel.filterScreenState.collectAsStateWithLifecycle()
    // The sheet starts at Mid height. Every height change is accepted by returning true, and
    // reaching Hidden also closes the screen, so dragging the sheet away ends the filter the same
    // way back does.
    val scaffoldState = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Mid,
        confirmValueChange = {
            if (it == YSBottomSheetHeight.Hidden) closeScreen()
            true
        }
    )

    // While this screen is in composition, system back closes the filter instead of going to the
    // previous destination.
    BackHandler(
        onBack = { closeScreen() }
    )

    // Box to draw reset/apply buttons on top of sheet
    Box(
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The sheet content gets the live, unapplied `filterScreenState`, while the header
        // collects `appliedFilter` on its own. Because of this, the count in the header only
        // changes once filters are applied, not while the user is still picking.
        YSBottomSheetScaffold(
            sheetState = scaffoldState,
            sheetGesturesEnabled = true,
            maxHeightFraction = 1f,
            sheetContent = {
                PhotoFilterSheetContent(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxSize()
                        .padding(horizontal = YellowstoneTheme.spacing.spacing250),
                    state = filterScreenState,
                    onFilterEvent = remember(trailCameraPhotoOrderViewModel) { trailCameraPhotoOrderViewModel::onFilterEvent }
                )
            },
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The content area lies behind the sheet, so a tap anywhere outside
                            // the sheet dismisses the filter without applying it.
                            closeScreen()
                        }
                )
            },
            header = {
                val appliedFilter by trailCameraPhotoOrderViewModel.appliedFilter.collectAsStateWithLifecycle()
                PhotoFilterSheetHeader(
                    modifier = Modifier
                        .padding(top = YellowstoneTheme.spacing.spacing250)
                        .align(alignment = Alignment.Start),
                    data = appliedFilter
                )
            }
        )

        // Reset and Apply buttons at the bottom of the screen
        TrailCameraBottomSheetControlButtons(
            modifier = Modifier.zIndex(1f),
            negativeButtonTextId = R.string.common_reset,
            positiveButtonTextId = R.string.common_Apply,
            onNegativeButtonPressed = { trailCameraPhotoOrderViewModel.resetPhotoFilters() },
            onPositiveButtonPressed = {
                if (filterScreenState.hasValidDateTimeSelection) {
                    // applyFiltersAfterHalfExpand is suspending, so it runs in the composition's scope
                    // and is cancelled if the screen leaves composition. An invalid date range
                    // never reaches it and only raises the error flag instead.
                    coroutineScope.launch {
                        applyFiltersAfterHalfExpand(scaffoldState, trailCameraPhotoOrderViewModel)
                    }
                } else trailCameraPhotoOrderViewModel.setCustomDateTimeError()
            }
        )
    }
}

/**
 * Shows the title and a count of applied filters. A null data or a count of 0 gives the zero
 * string. Otherwise the plural resource is chosen by the count and also formatted with it, so a
 * count of 3 picks the plural form for 3 and puts 3 into it.
 */
@Composable
private fun PhotoFilterSheetHeader(modifier: Modifier = Modifier, data: PhotoFilterData?) {
    // Keyed on data, so the count is recalculated whenever a different (unequal) PhotoFilterData
    // arrives.
    val filteredCount by remember(data) { mutableIntStateOf(data?.appliedFilterCount ?: 0) }
    val text = if (filteredCount == 0) stringResource(com.galrotra.hunt.R.string.trail_cameras_filter_count_zero)
    else pluralStringResource(
        id = com.galrotra.hunt.R.plurals.trail_cameras_filter_count,
        count = filteredCount,
        filteredCount
    )
    // Keyed on text, so a new state holder is made each time the resolved string changes, and the
    // label always shows the current count.
    val filterText = remember(text) { mutableStateOf(text) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(com.galrotra.hunt.R.string.trail_camera_filter_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3
        )
        Text(
            text = filterText.value,
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textMetadata1Medium
        )
    }
}

/**
 * Lays out the sections in one scrolling column. The camera list and its divider appear only when
 * there are cameras, and the date/time section always appears. The tags and the divider before
 * them appear only when shouldShowAnimalRecTags is true. All three sections send their changes
 * through the same onFilterEvent.
 */
@Composable
private fun PhotoFilterSheetContent(
    modifier: Modifier = Modifier,
    state: FilterScreenState,
    onFilterEvent: (TrailCameraPhotoFilterEvent) -> Unit
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (state.cameraCheckListData.isNotEmpty()) {
            PhotoFilterCameraList(
                modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing400, bottom = YellowstoneTheme.spacing.spacing150),
                state = state,
                onFilterEvent = onFilterEvent
            )

            // Given the same spacing250 the sheet uses as horizontal padding, so the divider can
            // reach across the padded width.
            HorizontalDivider(
                color = YellowstoneTheme.colors.strokePrimary,
                modifier = Modifier.layoutIgnoreHorizontalPadding(YellowstoneTheme.spacing.spacing250)
            )
        }

        PhotoFilterDateTimeSection(
            modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing250),
            state = state,
            onFilterEvent = onFilterEvent
        )

        if (state.shouldShowAnimalRecTags) {
            HorizontalDivider(
                color = YellowstoneTheme.colors.strokePrimary,
                modifier = Modifier.layoutIgnoreHorizontalPadding(YellowstoneTheme.spacing.spacing250)
            )
            PhotoFilterTagsSection(
                modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
                state = state,
                onFilterEvent = onFilterEvent
            )
        }

        // Last child of the scrolling column, placed after every section; the Reset and Apply
        // buttons are drawn over the sheet by the parent Box.
        TrailCameraBottomButtonContentSpacer()
    }
}

/**
 * Camera checklist with a title. The rows are built by PhotoFilterCameraListItemContent from the
 * list and an index.
 */
@Composable
private fun PhotoFilterCameraList(
    modifier: Modifier = Modifier,
    state: FilterScreenState,
    onFilterEvent: (TrailCameraPhotoFilterEvent) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(com.galrotra.hunt.R.string.trail_camera_filter_cameras_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing100)
        )

        // This LazyColumn sits inside a verticalScroll parent, and Compose throws when a vertical
        // lazy list is measured with unbounded height. The 200.dp max bounds it, and with many
        // cameras the list scrolls inside that space.
        LazyColumn(
            modifier = Modifier
                .heightIn(min = 0.dp, max = 200.dp)
                .nestedScroll(rememberViewInteropNestedScrollConnection())
        ) {
            // Items are generated by index, and each row gets the whole list plus its position
            // instead of a single element.
            items(state.cameraCheckListData.size) { index ->
                PhotoFilterCameraListItemContent(state.cameraCheckListData, index, onFilterEvent)
            }
        }
    }
}

/**
 * Chooses between all dates and a custom range. Both radio buttons read the one
 * allDateTimesSelected flag, so exactly one is shown selected. Each one sends its own event, and
 * the view model decides the new flag.
 */
@Composable
private fun PhotoFilterDateTimeSection(
    modifier: Modifier = Modifier,
    state: FilterScreenState,
    onFilterEvent: (TrailCameraPhotoFilterEvent) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(com.galrotra.hunt.R.string.trail_camera_filter_date_time_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing100)
        )

        ImageTextRadioButton(
            isSelected = state.allDateTimesSelected,
            selectedImageId = R.drawable.ic_radio_selected_green,
            onSelected = {
                onFilterEvent(TrailCameraPhotoFilterEvent.AllDateTimesSelected)
            }
        ) {
            TrailCameraFilterDateTimeAllLabel()
        }

        ImageTextRadioButton(
            isSelected = !state.allDateTimesSelected,
            selectedImageId = R.drawable.ic_radio_selected_green,
            onSelected = {
                onFilterEvent(TrailCameraPhotoFilterEvent.CustomDateTimesSelected)
            },
        ) {
            TrailCameraDateTimeCustomOption()
        }

        // The start and end pickers, and any error, exist only in custom mode, and appear or
        // disappear with animation when the mode flips.
        AnimatedVisibility(visible = !state.allDateTimesSelected) {
            Column {
                StartEndDateTimePickers(state.startTime, state.endTime, onFilterEvent)
                // Shown only while state.showTimeError is true. Pressing Apply with an invalid
                // range calls setCustomDateTimeError instead of applying.
                AnimatedVisibility(state.showTimeError) {
                    TrailCameraDateTimeErrorMessage()
                }
            }
        }
    }
}

/**
 * Two pickers, start then end. Each sends date and time as separate events, so a change of date
 * leaves the stored time alone, and the other way round.
 */
@Composable
private fun StartEndDateTimePickers(
    startTime: DateTimeData,
    endTime: DateTimeData,
    onFilterEvent: (TrailCameraPhotoFilterEvent) -> Unit
) {
    // Remembered without a key, so DatePickerType.today is read once at first composition and both
    // pickers keep that value while they stay composed.
    val datePickerType = remember { DatePickerType.FromDateBackwards(DatePickerType.today) }

    ONXDateTimePicker(
        modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing50),
        dateTimeData = startTime,
        datePickerType = datePickerType,
        datePickerTitleResource = com.galrotra.hunt.R.string.trail_camera_filter_start_date_title,
        timePickerTitleResource = com.galrotra.hunt.R.string.trail_camera_filter_start_time_title,
        eyebrowTitleResource = com.galrotra.hunt.R.string.trail_camera_filter_date_time_start,
        onDateSelected = { onFilterEvent(TrailCameraPhotoFilterEvent.StartDateUpdated(it)) },
        onTimeSelected = { onFilterEvent(TrailCameraPhotoFilterEvent.StartTimeUpdated(it)) },
    )

    ONXDateTimePicker(
        modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing50),
        dateTimeData = endTime,
        datePickerType = datePickerType,
        datePickerTitleResource = com.galrotra.hunt.R.string.trail_camera_filter_end_date_title,
        timePickerTitleResource = com.galrotra.hunt.R.string.trail_camera_filter_end_time_title,
        eyebrowTitleResource = com.galrotra.hunt.R.string.trail_camera_filter_date_time_end,
        onDateSelected = { onFilterEvent(TrailCameraPhotoFilterEvent.EndDateUpdated(it)) },
        onTimeSelected = { onFilterEvent(TrailCameraPhotoFilterEvent.EndTimeUpdated(it)) },
    )
}

/**
 * Tag pills wrap across lines in a FlowRow. A pill is selected when animalRecTagsSelected contains
 * its tag. A click always sends PhotoTagSelected whatever the current state, so adding or removing
 * the tag is left to the event handler.
 */
@Composable
private fun PhotoFilterTagsSection(
    modifier: Modifier,
    state: FilterScreenState,
    onFilterEvent: (TrailCameraPhotoFilterEvent) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(com.galrotra.hunt.R.string.trail_camera_filter_tags_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing200)
        )

        FlowRow {
            state.filteredTags.forEach { tag ->
                PhotoTagPill(
                    modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing100, end = YellowstoneTheme.spacing.spacing150),
                    label = stringResource(tag.valueRes),
                    selected = state.animalRecTagsSelected.contains(tag),
                    onClick = {
                        onFilterEvent(TrailCameraPhotoFilterEvent.PhotoTagSelected(tag))
                    }
                )
            }
        }
    }
}


// This fairly complicated pill provides a range of interactive states with varied combinations of color, border, and text.
@Composable
private fun PhotoTagPill(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {

    // Selected pills animate to a surfaceReverse fill with reverse text and no outer border.
    // Unselected pills go to an unspecified fill, a strokeBase outer border and secondary text.
    val tagBackgroundColor by animateColorAsState(
        targetValue = if (selected) YellowstoneTheme.colors.surfaceReverse else Color.Unspecified,
        label = "TagBackgroundColor"
    )
    val outerBorderColor by animateColorAsState(
        targetValue = if (selected) Color.Unspecified else YellowstoneTheme.colors.strokeBase,
        label = "PillBorderColor"
    )
    val textColor by animateColorAsState(
        targetValue = if (selected) YellowstoneTheme.colors.textReverse else YellowstoneTheme.colors.textSecondary,
        label = "TagTextColor"
    )
    // The checkbox border reuses the animated text color, so the box outline and the label change
    // color together.
    val innerBorderColor = textColor
    // Unlike the colors, the width changes at once: 1.dp when selected, 2.dp when not.
    val innerBorderWidth = if (selected) 1.dp else 2.dp

    // The 2.dp outer border and the background use the same 20.dp rounded shape, so the fill
    // matches the outline.
    Row(
        modifier = modifier
            .border(
                border = BorderStroke(2.dp, outerBorderColor),
                shape = RoundedCornerShape(20.dp),
            )
            .background(color = tagBackgroundColor, shape = RoundedCornerShape(20.dp))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding comes before border and size, so it stays outside the 16.dp box. The inner
        // border wraps only the box, and the 8.dp check mark is centered in it only when selected.
        Box(
            modifier = Modifier
                .padding(
                    start = YellowstoneTheme.spacing.spacing250,
                    top = YellowstoneTheme.spacing.spacing150,
                    end = YellowstoneTheme.spacing.spacing150,
                    bottom = YellowstoneTheme.spacing.spacing150

                )
                .border(
                    border = BorderStroke(innerBorderWidth, innerBorderColor),
                    shape = RoundedCornerShape(4.dp),
                )
                .size(16.dp),
            contentAlignment = Alignment.Center,
            content = {
                if (selected) {
                    Icon(
                        painter = painterResource(R.drawable.ic_checkmark2),
                        contentDescription = null,
                        modifier = Modifier.size(8.dp),
                        tint = YellowstoneTheme.colors.iconReverse,
                    )
                }
            }
        )

        // The end padding matches the box's start padding, so the label sits evenly inside the
        // pill.
        Text(
            modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing250),
            text = label,
            color = textColor,
            style = YellowstoneTheme.typography.textBody0,
        )

    }
}
