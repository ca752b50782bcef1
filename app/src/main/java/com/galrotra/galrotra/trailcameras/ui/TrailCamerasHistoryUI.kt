/*
 * Renders a scrolling history of trail camera placements with Compose. TrailCamerasHistoryTab
 * walks the camera list and, for each camera, adds an optional header item, a card for the current
 * placement and one numbered card per historical placement. Both placement composables build a
 * date-range string and hand it to the shared TrailCameraPlacement card, which stacks the
 * coordinates, a title and a combined date and location line.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.common.utils.NumberFormatUtils
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.displayInUsersFormat
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.galrotra.utils.getDisplayDate
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

@Composable
fun TrailCamerasHistoryTab(
    modifier: Modifier = Modifier,
    trailCameras: List<TrailCamera>,
    showHeader: Boolean = true
) {
    // Each header and placement becomes its own lazy item, so only visible cards are composed
    // rather than one block per camera.
    LazyColumn {
        trailCameras.forEach { trailCamera ->
            if (showHeader) {
                item { TrailCameraHeader(modifier, trailCamera) }
            }

            // A camera with no current placement gets no current card, only its header and any
            // history.
            trailCamera.currentPlacement?.let { currentPlacement ->
                item { TrailCameraCurrentPlacement(modifier, currentPlacement) }
            }

            // A null history list adds nothing, and null entries are dropped before the count is
            // taken, so numbering covers only real placements: three non-null entries give
            // ordinals 3, 2 and 1.
            trailCamera.historicalPlacements?.filterNotNull()?.let { placements ->
                val count = placements.size
                placements.forEachIndexed { index, placement ->
                    // Numbered in descending order, the first entry gets the highest ordinal
                    item { TrailCameraHistoricalPlacement(modifier, placement, count - index) }
                }
            }
        }
    }
}

/**
 * Shared card used by both current and historical placements; the callers supply already formatted
 * strings, so this composable does no date or coordinate work itself.
 */
@Composable
internal fun TrailCameraPlacement(
    modifier: Modifier = Modifier,
    title: String,
    latlong: String,
    dateRange: String,
    locationName: String?
) {
    Box(
        modifier = modifier
            .padding(BrandTheme.dimens.xsmall)
            .clip(RoundedCornerShape(BrandTheme.dimens.xsmall))
            .background(color = BrandTheme.colors.surface),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier.padding(
                horizontal = BrandTheme.dimens.small,
                vertical = BrandTheme.dimens.medium
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = latlong,
                color = BrandTheme.colors.onSurface,
                style = LocalBrandTypography.current.body1Bold,
            )
            Text(
                text = title,
                modifier = modifier.padding(vertical = BrandTheme.dimens.xxsmall),
                color = BrandTheme.colors.onSurface,
                style = LocalBrandTypography.current.title4,
            )
            // Null or empty parts are filtered out before joining, so the separator appears only
            // when both exist: a date range with a null location name shows the date alone, and if
            // both are empty the line is blank.
            Text(
                text = listOf(dateRange, locationName).filter { it.isNullOrEmpty().not() }
                    .joinToString(" | "),
                color = BrandTheme.colors.onSurfaceAlt,
                style = LocalBrandTypography.current.body3
            )
        }
    }
}

/**
 * Header shown above each camera's placements when showHeader is true.
 */
@Composable
internal fun TrailCameraHeader(
    modifier: Modifier = Modifier,
    trailCamera: TrailCamera
) {
    Column(
        modifier = modifier
            .padding(BrandTheme.dimens.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null camera name still renders the line as empty text, keeping the layout of the row
        // below unchanged.
        Text(
            text = trailCamera.name ?: "",
            color = BrandTheme.colors.onBackground,
            style = LocalBrandTypography.current.title4
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(BrandTheme.dimens.xsmall),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = trailCamera.brandAndModel,
                color = BrandTheme.colors.onBackground,
                style = LocalBrandTypography.current.subtitle3
            )
            // The bracketed deleted label sits beside the brand and model and appears only for
            // archived cameras.
            if (trailCamera.isArchived) {
                Text(
                    text = "[${stringResource(R.string.trail_cameras_deleted)}]",
                    color = BrandTheme.colors.primary,
                    style = LocalBrandTypography.current.subtitle3
                )
            }
        }

    }
}

@Composable
internal fun TrailCameraCurrentPlacement(
    modifier: Modifier = Modifier,
    currentPlacement: TrailCamera.Placement
) {
    // The context is read here because displayInUsersFormat needs it to format the coordinates.
    val context = LocalContext.current
    // A missing placement time drops out through filterNotNull, leaving only the present label
    // with no leading dash; otherwise the text reads as the placement date, a dash, then the
    // present label.
    val dateRange = listOf(
        currentPlacement.placedAtLocal?.getDisplayDate(),
        stringResource(
            R.string.trail_cameras_current_placement_present
        )
    ).filterNotNull().joinToString(" - ")
    TrailCameraPlacement(
        modifier = modifier,
        title = stringResource(R.string.trail_cameras_current_placement),
        latlong = currentPlacement.location.displayInUsersFormat(context),
        dateRange = dateRange,
        locationName = currentPlacement.name
    )
}

@Composable
internal fun TrailCameraHistoricalPlacement(
    modifier: Modifier = Modifier,
    historicalPlacement: TrailCamera.HistoricalPlacement,
    index: Int
) {
    val context = LocalContext.current
    // Either missing date is dropped, so a single known date appears without a dash, and with both
    // dates missing the string is empty, which the shared card then omits from its bottom line.
    val dateRange = listOf(
        historicalPlacement.placedAtLocal?.getDisplayDate(),
        historicalPlacement.removedAtLocal?.getDisplayDate()
    ).filterNotNull().joinToString(" - ")
    // The index arrives as the descending ordinal computed by the tab and is turned into ordinal
    // text before being inserted into the historical label resource.
    TrailCameraPlacement(
        modifier = modifier,
        title = stringResource(
            R.string.trail_cameras_historical_placement_label,
            NumberFormatUtils.ordinalString(index)
        ),
        latlong = historicalPlacement.location.displayInUsersFormat(context),
        dateRange = dateRange,
        locationName = historicalPlacement.name
    )
}
