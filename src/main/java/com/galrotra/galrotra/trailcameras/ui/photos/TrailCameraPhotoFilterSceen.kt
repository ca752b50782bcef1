/*
 * Shows a bottom sheet for filtering trail camera photos by camera, by date range and by animal
 * tags, with a header that summarises counts and a footer with reset and apply buttons. The root
 * composable gets three view models scoped to the hosting activity and reads its filter state from
 * photoOrderViewModel.filterScreenState. The camera list, date section and tag section each
 * receive that immutable FilterScreenState and report an edit by building a changed copy and
 * passing it up to onStateChanged. Nothing in this composable keeps its own copy of the edits, so
 * what the sheet shows is whatever the view model emits back. Apply checks the date selection
 * first, applies the filters and then hides the sheet. Hiding the sheet, tapping the scrim or
 * pressing back each ends in hideTrailCameraPhotosFilterFragment.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import com.galrotra.galrotra.R
import com.galrotra.hunt.R as HuntR
import com.galrotra.hunt.trailcameras.photos.PhotoFilterData
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.trailcameras.FilterScreenState
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.galrotra.trailcameras.ui.TrailCameraBottomSheetControlButtons
import com.galrotra.galrotra.trailcameras.ui.create.TRAIL_CAM_BOTTOM_BUTTON_HEIGHT
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.compose.customcomposables.layoutIgnoreHorizontalPadding
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.customcomposables.buttons.ImageTextCheckOption
import com.galrotra.ui.compose.customcomposables.buttons.ImageTextRadioButton
import com.galrotra.ui.compose.customcomposables.datetimepickers.DatePickerType
import com.galrotra.ui.compose.customcomposables.datetimepickers.DateTimeData
import com.galrotra.ui.compose.customcomposables.datetimepickers.ONXDateTimePicker
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

@Composable
fun TrailCameraPhotoFilterScreen() {
    val context = LocalContext.current
    // Fails fast when the sheet is hosted outside the main activity, because the dismiss callback
    // below has nowhere else to go.
    val activity = context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
    val mainViewModel: MainActivityViewModel = viewModel(activity)
    val appCompatActivity = context.getActivity() ?: throw IllegalStateException("Can't find activity")
    // Both view models use the activity as their store owner rather than this composable. They
    // outlive the sheet, and any composable in the same activity that asks with that owner gets
    // the same instances and the same filter state.
    val readViewModel: TrailCamerasPhotosViewModel = viewModel(viewModelStoreOwner = appCompatActivity)
    val photoOrderViewModel: TrailCameraPhotoOrderViewModel = viewModel(viewModelStoreOwner = appCompatActivity)
    val interactionSource = remember { MutableInteractionSource() }
    val scope = rememberCoroutineScope()
    // Keyed on mainViewModel so the same function reference survives recomposition and can be
    // passed unchanged to the scrim, BackHandler and the height callback.
    val onDismissRequest = remember(mainViewModel) {
        mainViewModel::hideTrailCameraPhotosFilterFragment
    }
    val state = photoOrderViewModel.filterScreenState.collectAsStateWithLifecycle()
    val filteredPhotoCount = readViewModel.filteredPhotoCount.collectAsStateWithLifecycle()
    // Reaching Hidden by any route, whether dragging down or the apply path below, calls the
    // dismiss request. The callback returns true for every height.
    val bottomSheetState = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Mid,
        onHeightChanged = {
            if (it == YSBottomSheetHeight.Hidden) onDismissRequest()
            true
        },
    )

    // While the sheet is composed, the back press is consumed here and dismisses it directly
    // without animating the sheet down.
    BackHandler {
        onDismissRequest()
    }

    YSBottomSheetScaffold(
        sheetState = bottomSheetState,
        sheetGesturesEnabled = true,
        scrim = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onDismissRequest),
            )
        },
        header = {
            PhotoFilterSheetHeader(
                modifier = Modifier
                    .padding(top = YellowstoneTheme.spacing.spacing250)
                    .align(Alignment.Start),
                count = filteredPhotoCount.value,
                data = photoOrderViewModel.appliedFilter.collectAsStateWithLifecycle().value,
            )
        },
        content = {
            PhotoFilterSheetContent(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxSize()
                    .padding(horizontal = YellowstoneTheme.spacing.spacing250),
                state = state.value,
            ) { newState -> photoOrderViewModel.onStateChanged(newState) }
        },
        footer = {
            TrailCameraBottomSheetControlButtons(
                modifier = Modifier.zIndex(1f).align(Alignment.BottomCenter),
                negativeActionTextId = R.string.common_reset,
                positiveActionTextId = R.string.common_Apply,
                positiveActionButtonEnabled = true,
                onNegativeActionClicked = {
                    photoOrderViewModel.resetFilters()
                },
                onPositiveActionClicked = {
                    if (state.value.hasValidDateTimeSelection) {
                        // Height changes are called from a coroutine. Hiding runs after
                        // applyFilters returns, so the filters are applied before the hide
                        // triggers the dismiss callback.
                        scope.launch {
                            photoOrderViewModel.applyFilters()
                            bottomSheetState.changeHeight(YSBottomSheetHeight.Hidden)
                        }
                    } else {
                        // With an invalid date selection nothing is applied and the sheet stays
                        // open; a copy with the time error flag set is sent to the view model
                        // instead.
                        photoOrderViewModel.onStateChanged(state.value.updateTimeErrorStatus(true))
                    }
                },
            )
        },
    )
}

/**
 * A rounded, clickable tag pill containing a small 16dp check box and a label. Selecting it
 * inverts the colours and draws a checkmark inside the box.
 */
@Composable
fun PhotoTagPill(modifier: Modifier = Modifier, text: String, selected: Boolean, onSelected: () -> Unit) {
    // Each colour animates toward its new target when selected flips, so toggling a pill fades
    // between looks instead of snapping.
    val tagBkgColor by animateColorAsState(
        targetValue = if (selected) YellowstoneTheme.colors.surfaceReverse else Color.Unspecified,
        label = "TagBackgroundColor",
    )
    val pillBorderColor by animateColorAsState(
        targetValue = if (selected) Color.Unspecified else YellowstoneTheme.colors.strokeBase,
        label = "PillBorderColor",
    )
    val tagTextColor by animateColorAsState(
        targetValue = if (selected) YellowstoneTheme.colors.textReverse else YellowstoneTheme.colors.textSecondary,
        label = "TagTextColor",
    )
    val tagBorderColor = tagTextColor // same color as the inside text
    val tagBorderSize = if (selected) 1.dp else 2.dp // thinner border inside a selected pill
    // The outer border and background share the same 20dp rounded shape, and the whole row, box
    // and text together, is the click target.
    Row(
        modifier = modifier
            .border(
                border = BorderStroke(
                    width = 2.dp,
                    color = pillBorderColor,
                ),
                shape = RoundedCornerShape(20.dp),
            )
            .background(color = tagBkgColor, shape = RoundedCornerShape(20.dp))
            .clickable(onClick = onSelected),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .padding(
                    start = YellowstoneTheme.spacing.spacing250,
                    end = YellowstoneTheme.spacing.spacing150,
                    top = YellowstoneTheme.spacing.spacing150,
                    bottom = YellowstoneTheme.spacing.spacing150,
                )
                .border(
                    border = BorderStroke(
                        width = tagBorderSize,
                        color = tagBorderColor,
                    ),
                    shape = RoundedCornerShape(4.dp),
                )
                .size(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The box keeps its 16dp size whether or not the checkmark is drawn, so the label does
            // not shift when the pill is toggled.
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_checkmark2),
                    contentDescription = null,
                    tint = YellowstoneTheme.colors.iconReverse,
                    modifier = Modifier.size(8.dp),
                )
            }
        }
        Text(
            text = text,
            style = YellowstoneTheme.typography.textBody0,
            color = tagTextColor,
            modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing250),
        )
    }
}

/**
 * A titled checklist of cameras; a camera is checked when its cameraUuid is in cameraListSelected.
 */
@Composable
private fun PhotoFilterCameraList(modifier: Modifier = Modifier, state: FilterScreenState, onFilterStateChanged: (FilterScreenState) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(HuntR.string.trail_camera_filter_cameras_title),
            style = YellowstoneTheme.typography.textTitle4,
            color = YellowstoneTheme.colors.textPrimary,
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing100),
        )

        // The list is capped at 200dp tall because it sits inside the sheet's vertically scrolling
        // column, and a lazy list cannot be measured with unbounded height in the same direction.
        // Its nested scrolling goes through rememberViewInteropNestedScrollConnection.
        LazyColumn(
            modifier = Modifier.heightIn(0.dp, 200.dp).nestedScroll(rememberViewInteropNestedScrollConnection()),
        ) {
            items(state.cameraCheckListData) { cameraItem ->
                ImageTextCheckOption(
                    text = cameraItem.name,
                    modifier = Modifier.fillMaxWidth(),
                    checked = state.cameraListSelected.contains(cameraItem.cameraUuid),
                ) {
                    // Flips the tapped camera's membership without mutating state. With {A}
                    // selected, tapping A gives {} and tapping B gives {A, B}; the contains check
                    // keeps plus from adding a duplicate.
                    val newSelected =
                        if (state.cameraListSelected.contains(cameraItem.cameraUuid)) {
                            state.cameraListSelected.minus(cameraItem.cameraUuid)
                        } else {
                            state.cameraListSelected.plus(cameraItem.cameraUuid)
                        }
                    val newState = state.copy(cameraListSelected = newSelected)
                    onFilterStateChanged(newState)
                }
            }
        }
    }
}

/**
 * The two radio buttons are mutually exclusive because both read the single allDateTimesSelected
 * flag, one checked and one negated.
 */
@Composable
private fun PhotoFilterDateTimeSection(modifier: Modifier = Modifier, state: FilterScreenState, onFilterStateChanged: (FilterScreenState) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(HuntR.string.trail_camera_filter_date_time_title),
            style = YellowstoneTheme.typography.textTitle4,
            color = YellowstoneTheme.colors.textPrimary,
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing100),
        )
        ImageTextRadioButton(
            checked = state.allDateTimesSelected,
            selectedImageId = R.drawable.ic_radio_selected_green,
            onClick = {
                val newState = state.updateAllDateTimeSelected(true)
                onFilterStateChanged(newState)
            },
        ) {
            Text(text = stringResource(HuntR.string.trail_camera_filter_date_time_all_times))
        }
        ImageTextRadioButton(
            checked = !state.allDateTimesSelected,
            selectedImageId = R.drawable.ic_radio_selected_green,
            onClick = {
                val newState = state.updateAllDateTimeSelected(false)
                onFilterStateChanged(newState)
            },
        ) {
            Text(text = stringResource(HuntR.string.trail_camera_filter_date_time_custom_date))
        }
        // The start and end pickers and the error text are composed only while the custom date
        // option is chosen, and they animate in and out as it changes.
        AnimatedVisibility(visible = !state.allDateTimesSelected) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                StartEndDateTimePickers(
                    startTime = state.customStartTime,
                    endTime = state.customEndTime,
                    onStartChanged = { newStartTime ->
                        val newState = state.updateStartTime(newStartTime)
                        onFilterStateChanged(newState)
                    },
                    onEndChanged = { newEndTime ->
                        val newState = state.updateEndTime(newEndTime)
                        onFilterStateChanged(newState)
                    },
                )
                // The error text sits inside the custom block, so it is never visible while all
                // times is selected, even if showTimeError is set.
                AnimatedVisibility(visible = state.showTimeError) {
                    Text(
                        text = stringResource(HuntR.string.trail_camera_filter_date_time_time_error),
                        style = YellowstoneTheme.typography.textBody0,
                        color = YellowstoneTheme.colors.feedbackError,
                    )
                }
            }
        }
    }
}

/**
 * Stacks the sections in one vertically scrolling column and forwards the same state and callback
 * to each section.
 */
@Composable
private fun PhotoFilterSheetContent(modifier: Modifier = Modifier, state: FilterScreenState, onFilterStateChanged: (FilterScreenState) -> Unit) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no cameras to list, the camera section and its divider are left out, and the date
        // section becomes the first section.
        if (state.cameraCheckListData.isNotEmpty()) {
            PhotoFilterCameraList(
                modifier = Modifier
                    .padding(
                        top = YellowstoneTheme.spacing.spacing400,
                        bottom = YellowstoneTheme.spacing.spacing150,
                    ),
                state = state,
                onFilterStateChanged = onFilterStateChanged,
            )
            // layoutIgnoreHorizontalPadding is given the same spacing250 that the sheet content
            // uses as its horizontal padding.
            Divider(
                modifier = Modifier.layoutIgnoreHorizontalPadding(YellowstoneTheme.spacing.spacing250),
                color = YellowstoneTheme.colors.strokePrimary,
            )
        }
        PhotoFilterDateTimeSection(
            modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing250),
            state = state,
            onFilterStateChanged = onFilterStateChanged,
        )
        // The divider and tag section are shown together, only when shouldShowAnimalRecTags is
        // true.
        if (state.shouldShowAnimalRecTags) {
            Divider(
                modifier = Modifier.layoutIgnoreHorizontalPadding(YellowstoneTheme.spacing.spacing250),
                color = YellowstoneTheme.colors.strokePrimary,
            )
            PhotoFilterTagsSection(
                modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
                state = state,
                onFilterStateChanged = onFilterStateChanged,
            )
        }
        // Leaves room equal to the bottom button height, so the last section can scroll clear of
        // the footer buttons.
        Spacer(Modifier.height(TRAIL_CAM_BOTTOM_BUTTON_HEIGHT))
    }
}

/**
 * Shows the title and a single line joining the photo count with the number of applied filters.
 */
@Composable
private fun PhotoFilterSheetHeader(modifier: Modifier = Modifier, count: Int, data: PhotoFilterData?) {
    // Rebuilt whenever data changes. A null data gives 0, which falls through to the zero string
    // below.
    val filteredCount = remember(data) { mutableIntStateOf(data?.appliedFilterCount ?: 0) }
    val photoCountString = stringResource(HuntR.string.trail_camera_filter_photo_count, count)
    // Zero uses its own string instead of the plural resource. With 3 applied filters, the plural
    // is chosen for quantity 3 and formatted with 3.
    val photoFilterCountString = if (filteredCount.intValue == 0) {
        stringResource(HuntR.string.trail_cameras_filter_count_zero)
    } else {
        pluralStringResource(HuntR.plurals.trail_cameras_filter_count, filteredCount.intValue, filteredCount.intValue)
    }

    // Keyed on both strings so the joined line updates when either changes. With count 12 and no
    // applied filters it is the photo count text, a comma and a space, then the zero text.
    val text = remember(photoCountString, photoFilterCountString) { mutableStateOf("$photoCountString, $photoFilterCountString") }
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(HuntR.string.trail_camera_filter_title),
            style = YellowstoneTheme.typography.textTitle3,
            color = YellowstoneTheme.colors.textPrimary,
        )
        Text(
            text = text.value,
            style = YellowstoneTheme.typography.textMetadata1Medium,
            color = YellowstoneTheme.colors.textSecondary,
        )
    }
}

/**
 * Lists filteredTags as pills that wrap onto new lines. A pill is selected when its tag is in
 * animalRecTagsSelected, and tapping it sends the state with that tag toggled.
 */
@Composable
private fun PhotoFilterTagsSection(modifier: Modifier, state: FilterScreenState, onFilterStateChanged: (FilterScreenState) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(HuntR.string.trail_camera_filter_tags_title),
            style = YellowstoneTheme.typography.textTitle4,
            color = YellowstoneTheme.colors.textPrimary,
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing200),
        )
        FlowRow {
            // Each pill's label comes from the tag's valueRes string resource, so the shown text
            // follows the device locale.
            state.filteredTags.forEach { tag ->
                PhotoTagPill(
                    modifier = Modifier.padding(
                        top = YellowstoneTheme.spacing.spacing100,
                        end = YellowstoneTheme.spacing.spacing150,
                    ),
                    text = stringResource(tag.valueRes),
                    selected = state.animalRecTagsSelected.contains(tag),
                    onSelected = {
                        val newState = state.toggleAnimalRecTagSelected(tag)
                        onFilterStateChanged(newState)
                    },
                )
            }
        }
    }
}

/**
 * Holds no state of its own: the values shown come from the caller, and each picker reports a
 * change only through its own callback.
 */
@Composable
private fun StartEndDateTimePickers(startTime: DateTimeData?, endTime: DateTimeData?, onStartChanged: (DateTimeData) -> Unit, onEndChanged: (DateTimeData) -> Unit) {
    // both pickers only offer dates up to today
    val datePickerTypeBackwards = remember {
        DatePickerType.FromDateBackwards(Clock.System.todayIn(TimeZone.currentSystemDefault()))
    }

    // A null startTime is passed straight through; emptyDateTimeLabel is supplied for that case.
    ONXDateTimePicker(
        modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing50),
        data = startTime,
        datePickerType = datePickerTypeBackwards,
        label = { Text(text = stringResource(HuntR.string.trail_camera_filter_date_time_start_time)) },
        emptyDateTimeLabel = { Text(text = stringResource(HuntR.string.trail_camera_filter_date_time_enter_start_date)) },
        onDateTimeChanged = onStartChanged,
    )

    // The end picker mirrors the start picker and uses the same backwards-from-today bound, while
    // changes go to onEndChanged.
    ONXDateTimePicker(
        modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing50),
        data = endTime,
        datePickerType = datePickerTypeBackwards,
        label = { Text(text = stringResource(HuntR.string.trail_camera_filter_date_time_end_time)) },
        emptyDateTimeLabel = { Text(text = stringResource(HuntR.string.trail_camera_filter_date_time_enter_end_date)) },
        onDateTimeChanged = onEndChanged,
    )
}
