/*
 * Draws the right-aligned toolbar row above trail camera photos: a filter button that shows how
 * many filters are applied, and a sort button that opens a sort menu. PhotoOrderRow reads the
 * applied filter from an activity-scoped view model and passes its count to FilterButton. Filter
 * taps go to the main activity view model, while sort choices go back to the caller through
 * onSortOrderUpdated. The only local state is the dropdown flag, which the sort button sets and
 * SortMenu's close callback flips. FilterButton and PhotoRowButton hold no state and only report
 * clicks.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.hunt.R.string
import com.galrotra.hunt.trailcameras.read.TrailCameraSortSettings
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R.drawable
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Sort settings come from the caller and are only handed to SortMenu; this composable never
 * changes them, it just forwards the menu's selection to onSortOrderUpdated.
 */
@Composable
internal fun PhotoOrderRow(
    modifier: Modifier = Modifier,
    sortSettings: TrailCameraSortSettings,
    onSortOrderUpdated: (TrailCameraSortSettings) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on the context, so the activity lookup runs once per context instead of on every
    // recomposition; a context with no activity behind it fails at once with
    // IllegalStateException.
    val activity = remember(context) {
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    // Passing the activity as the store owner returns the instance held by the activity, not one
    // tied to this composable's nearest owner.
    val mainViewModel = viewModel<MainActivityViewModel>(viewModelStoreOwner = activity)

    val filterContext = LocalContext.current
    val filterActivity = remember(filterContext) {
        filterContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    // Uses the same activity scoping, so this row reads the same appliedFilter state as any other
    // user of that activity-scoped instance.
    val filterViewModel = viewModel<TrailCameraPhotoOrderViewModel>(viewModelStoreOwner = filterActivity)
    val appliedCountState = filterViewModel.appliedFilter.collectAsStateWithLifecycle()
    // Rebuilt whenever the collected filter changes; a null filter counts as 0, which makes
    // FilterButton show the plain outlined button.
    val appliedCount by remember(appliedCountState.value) {
        mutableIntStateOf(appliedCountState.value?.appliedFilterCount ?: 0)
    }
    // Starts closed and, being held with remember rather than rememberSaveable, is not kept across
    // configuration changes.
    var showDropdown by remember { mutableStateOf(false) }

    Row(
        modifier = modifier
            .padding(end = YellowstoneTheme.spacing.spacing250)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = YellowstoneTheme.spacing.spacing200,
            alignment = Alignment.End,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FilterButton(
            modifier = modifier,
            count = appliedCount,
            onClick = {
                mainViewModel.presentTrailCameraPhotosFilterFragment()
            },
        )

        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            PhotoRowButton(
                iconId = drawable.ic_swap,
                contentDescriptionId = string.cd_camera_photos_sort_options_button,
                onClick = {
                    showDropdown = true
                },
            )

            SortMenu(
                expanded = showDropdown,
                sortSettings = sortSettings,
                updateSortOption = onSortOrderUpdated,
                onMenuClosed = {
                    showDropdown = !showDropdown
                },
            )
        }
    }
}

@Composable
private fun FilterButton(
    modifier: Modifier = Modifier,
    count: Int,
    onClick: () -> Unit,
) {
    // Zero means no active filters, so this falls back to the outlined button the sort control
    // uses and returns before the filled badge layout.
    if (count == 0) {
        PhotoRowButton(
            iconId = drawable.filter_mixer_no_border,
            contentDescriptionId = string.cd_camera_photos_filter_options_button,
            onClick = onClick,
        )
        return
    }

    // Filled 67x36 pill whose background gets its own rounded shape; clip comes before clickable
    // so the ripple stays inside the rounded corners.
    Row(
        modifier = modifier
            .padding(vertical = YellowstoneTheme.spacing.spacing200)
            .height(36.dp)
            .background(
                color = YellowstoneTheme.colors.alertSuccess,
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
            )
            .width(67.dp)
            .clip(RoundedCornerShape(YellowstoneTheme.spacing.spacing100))
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Absolute.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = drawable.filter_mixer_no_border),
            contentDescription = stringResource(string.cd_camera_photos_filter_options_button),
            tint = Color.White,
        )

        Box(
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = drawable.circle_green),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.White,
            )
            // The count is centered over the 18dp circle, so three applied filters show "3"; the
            // value is shown as is, with no upper limit.
            Text(
                text = count.toString(),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = YellowstoneTheme.typography.textMetadata1Bold,
            )
        }
    }
}

@Composable
private fun PhotoRowButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    @StringRes contentDescriptionId: Int,
    onClick: () -> Unit,
) {
    // The border uses the same rounded shape as the clip, and clip precedes clickable so the
    // ripple follows that outline. Padding comes before size, so the laid-out height is 36dp plus
    // twice spacing200.
    Box(
        modifier = modifier
            .padding(vertical = YellowstoneTheme.spacing.spacing200)
            .size(width = 40.dp, height = 36.dp)
            .border(
                width = 2.dp,
                color = YellowstoneTheme.colors.strokePrimary,
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100)
            )
            .clip(RoundedCornerShape(YellowstoneTheme.spacing.spacing100))
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = stringResource(contentDescriptionId),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}
