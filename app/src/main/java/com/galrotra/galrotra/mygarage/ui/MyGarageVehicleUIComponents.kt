/*
 * Compose building blocks for a garage screen: a card header, a single vehicle row and the vehicle
 * list that holds the rows. Data comes in as RideInfoDisplay items, and user actions go out
 * through one event callback that takes GarageScreenEvent values. GarageListContent passes that
 * callback unchanged to every GarageItem. No filter state is stored here. Each row reads
 * shouldFilter from its item, and its switch only sends an event, so a row changes appearance only
 * when the caller recomposes it with updated data.
 */
package com.galrotra.galrotra.mygarage.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent as GarageScreenEvent
import com.galrotra.galrotra.mygarage.data.RideInfoDisplay
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.grey50
import com.galrotra.ui.compose.theme.grey80
import com.galrotra.ui.compose.theme.tertiaryGreen
import galrotra.hunt.R

/**
 * Shows a header image that can animate in and out, with a small drag handle drawn on top of it.
 * The caller must pass the ColumnScope the header is placed in, because the animation is the
 * ColumnScope extension of AnimatedVisibility. When shouldShowHeaderImage is false, the image
 * animates away but the handle stays visible.
 */
@Composable
fun GarageCardHeader(
    modifier: Modifier = Modifier,
    shouldShowHeaderImage: Boolean = true,
    scope: ColumnScope,
    imageUrl: String? = null
) {
    // The handle is the second child of the Box and is aligned TopCenter, so it is drawn over the
    // top edge of the image rather than below it.
    Box(
        modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // By default the ColumnScope variant expands and shrinks vertically as well as fading.
        // Hiding the image therefore collapses the header's height instead of leaving an empty
        // gap.
        scope.AnimatedVisibility(
            visible = shouldShowHeaderImage
        ) {
            Image(
                painter = painterResource(id = R.drawable.my_garage_test_image_header),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
        // Drag handle at the top of the card
        Box(
            Modifier
                .padding(BrandTheme.dimens.xxsmall)
                .width(35.dp)
                .height(BrandTheme.dimens.xxsmall)
                .background(
                    grey50,
                    RoundedCornerShape(5.dp)
                )
                .align(Alignment.TopCenter),
        )
    }

}

/**
 * Shows one vehicle as a fixed-height card. Tapping anywhere on the card sends
 * VehicleDetailsSelected with the vehicle's id. A switch in the top-end corner sends
 * VehicleFilterChecked events.
 */
@Composable
fun GarageItem(modifier: Modifier = Modifier, vehicleInfo: RideInfoDisplay, event: (GarageScreenEvent) -> Unit) {
    // This one flag controls the card background, all three text colours and the switch state, so
    // all of them change together.
    val shouldFilterChecked = vehicleInfo.shouldFilter

    // Filtered rows use the secondary surface colour and the secondary on-surface text colours
    // further down. This keeps background and text contrast paired in both states.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(BrandTheme.dimens.garageItemHeight)
            .background(
                if (shouldFilterChecked) {
                    BrandTheme.colors.surfaceSecondary
                } else {
                    BrandTheme.colors.surface
                },
                RoundedCornerShape(BrandTheme.dimens.cornerRadius)
            )
            .clickable { event(GarageScreenEvent.VehicleDetailsSelected(vehicleInfo.id)) },
        contentAlignment = Alignment.TopStart
    ) {
        // The content row is centred vertically in the fixed-height box. The switch is a sibling
        // aligned TopEnd, so it overlays the row's right side instead of taking part in the row's
        // layout.
        Row(
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the first image URL is loaded, or null if the list is empty. The placeholder
            // and the error painter are the same drawable, so a row looks the same while loading
            // as when loading fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(vehicleInfo.images.firstOrNull())
                    .build(),
                placeholder = painterResource(id = R.drawable.my_garage_test_image_header),
                error = painterResource(id = R.drawable.my_garage_test_image_header),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(BrandTheme.dimens.garageItemThumbnailSize)
                    .clip(RoundedCornerShape(BrandTheme.dimens.cornerRadius)),
                contentDescription = null
            )
            Column(
                modifier = Modifier.padding(
                    horizontal = BrandTheme.dimens.small
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Name and year are optional. A null value skips its Text completely, so the
                // column becomes shorter instead of showing a blank line.
                vehicleInfo.name?.let {
                    Text(
                        text = it,
                        color = if (shouldFilterChecked) {
                            BrandTheme.colors.onSurfaceSecondary
                        } else {
                            BrandTheme.colors.onSurface
                        },
                        style = BrandTheme.typography.body1Bold
                    )
                }
                vehicleInfo.year?.let {
                    Text(
                        text = it,
                        color = if (shouldFilterChecked) {
                            BrandTheme.colors.onSurfaceSecondary
                        } else {
                            BrandTheme.colors.onSurface
                        },
                        style = BrandTheme.typography.subtitle4
                    )
                }
                // This line always appears. Custom rides show the localized custom-ride label, and
                // all others show makeModelCombined.
                Text(
                    text = if (vehicleInfo.isCustomRide) stringResource(
                        id = R.string.my_garage_custom_ride
                    ) else vehicleInfo.makeModelCombined,
                    color = if (shouldFilterChecked) {
                        BrandTheme.colors.onSurfaceSecondary
                    } else {
                        BrandTheme.colors.onSurface
                    },
                    style = BrandTheme.typography.title5
                )
            }
        }
        // The new checked value passed to the lambda is ignored; the event depends only on the
        // current state. Example: an unchecked row with id 7 sends VehicleFilterChecked(7), and
        // once that row is marked checked, tapping again sends VehicleFilterChecked(null). The
        // event therefore carries at most one id.
        Switch(
            checked = shouldFilterChecked,
            onCheckedChange = {
                if (shouldFilterChecked) {
                    event(GarageScreenEvent.VehicleFilterChecked(null))
                } else {
                    event(GarageScreenEvent.VehicleFilterChecked(vehicleInfo.id))
                }
            },
            modifier = Modifier
                .padding(BrandTheme.dimens.small)
                .align(Alignment.TopEnd),
            colors = SwitchDefaults.colors(
                checkedThumbColor = baseWhite,
                checkedTrackColor = tertiaryGreen,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = baseWhite,
                uncheckedTrackColor = grey80,
                uncheckedTrackAlpha = 1f,
            )
        )
    }
}

/**
 * Shows a header with the list title and vehicle count. Below it is either an empty-state prompt
 * with an add button, or a lazy list with one GarageItem per ride.
 */
@Composable
fun GarageListContent(
    modifier: Modifier = Modifier,
    rides: List<RideInfoDisplay> = emptyList(),
    event: (GarageScreenEvent) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.my_garage_vehicles),
                    style = BrandTheme.typography.title4
                )
                // The count is drawn as a separate grey Text next to the title. Example: three
                // rides give " (3)", and an empty list gives " (0)".
                Text(
                    text = " (${rides.size})",
                    color = grey50,
                    style = BrandTheme.typography.title4
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = { },
                    content = { }
                )
                IconButton(
                    onClick = { },
                    content = { }
                )
            }
        }
        // The branch depends only on the size of the list. An empty list never creates the
        // LazyColumn.
        if (rides.isEmpty()) {
            Spacer(modifier = Modifier.height(BrandTheme.dimens.xsmall))
            Text(
                text = stringResource(R.string.my_garage_add_vehicle_prompt),
                color = grey50,
                style = BrandTheme.typography.subtitle4
            )
            Spacer(modifier = Modifier.height(BrandTheme.dimens.medium))
            // The button fills the width of the column, and its height comes from the xxlarge
            // dimension rather than from its content.
            Button(
                onClick = { },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = BrandTheme.colors.primary,
                    contentColor = BrandTheme.colors.onPrimary
                ),
                content = {
                    Text(
                        text = stringResource(R.string.my_garage_add_vehicle),
                        style = BrandTheme.typography.button
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(BrandTheme.dimens.xxlarge),
            )
        } else {
            // Rows are separated by xsmall spacing, and the list has xsmall vertical padding at
            // both its top and bottom.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = BrandTheme.dimens.xsmall),
                verticalArrangement = Arrangement.spacedBy(BrandTheme.dimens.xsmall),
            ) {
                // Each ride gets the same event callback. Clicks and switch changes from any row
                // reach the caller with that row's id.
                items(rides) { ride ->
                    GarageItem(
                        vehicleInfo = ride,
                        event = event
                    )
                }
                // spacedBy also applies before this spacer. After the last row there is an xsmall
                // gap, then the medium spacer, then the xsmall bottom padding.
                item {
                    Spacer(modifier = Modifier.height(BrandTheme.dimens.medium))
                }
            }
        }
    }
}
