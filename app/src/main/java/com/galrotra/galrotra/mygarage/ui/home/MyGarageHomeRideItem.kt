/*
 * Renders one garage ride as a tappable card with a thumbnail, up to three lines of text and a
 * filter selector. All data comes from a RideInfoDisplay, and every user action leaves through the
 * single event callback, which both the card click and the selector receive. The shouldFilter flag
 * sets the background, the text colors and the selector's checked state. isRefreshing turns off
 * the card click and is also handed to the selector.
 */
package com.galrotra.galrotra.mygarage.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.ui.MyGarageKeysFilterSelector
import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent
import com.galrotra.galrotra.mygarage.ui.displaystate.RideInfoDisplay
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/**
 * Holds no state of its own and draws only from its parameters. isRefreshing defaults to false, so
 * the card stays clickable unless the caller says otherwise.
 */
@Composable
fun MyGarageHomeRideItem(
    modifier: Modifier = Modifier,
    vehicleInfo: RideInfoDisplay,
    event: (MyGarageUiEvent) -> Unit,
    isRefreshing: Boolean = false,
) {
    val shouldFilter = vehicleInfo.shouldFilter
    // A filtered ride gets the secondary surface here and onSurfaceSecondary text below, so
    // checked rides look different from the rest.
    val backgroundColor = if (shouldFilter) BrandTheme.colors.surfaceSecondary else BrandTheme.colors.surface
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(BrandTheme.dimens.garageItemHeight)
            .background(color = backgroundColor, shape = RoundedCornerShape(BrandTheme.dimens.cornerRadius))
            .clickable(enabled = !isRefreshing) {
                // Only the ride id is sent, so whoever handles the event has to look up the ride
                // from it.
                event(MyGarageUiEvent.VehicleDetailsSelected(vehicleInfo.id))
            }, contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(vehicleInfo.imageUrls.firstOrNull())
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(start = BrandTheme.dimens.small)
                    .size(BrandTheme.dimens.garageItemThumbnailSize)
                    .clip(RoundedCornerShape(BrandTheme.dimens.cornerRadius))
                    .align(Alignment.CenterVertically),
                error = painterResource(R.drawable.my_garage_test_image_header),
                placeholder = painterResource(R.drawable.my_garage_test_image_header)
            )
            // weight(1f) gives the text column whatever width the thumbnail and selector leave,
            // which keeps the selector at the trailing edge.
            Column(
                modifier = Modifier
                    .padding(BrandTheme.dimens.small)
                    .weight(1.0f, fill = true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null name skips this line instead of drawing empty text.
                vehicleInfo.name?.let {
                    Text(
                        text = it,
                        style = BrandTheme.typography.body1Bold,
                        color = if (shouldFilter) BrandTheme.colors.onSurfaceSecondary else BrandTheme.colors.onSurface,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                vehicleInfo.year?.let {
                    // Custom rides hide the year even when one is present.
                    if (!vehicleInfo.isCustomRide) {
                        Text(
                            text = it,
                            style = BrandTheme.typography.subtitle4,
                            color = if (shouldFilter) BrandTheme.colors.onSurfaceSecondary else BrandTheme.colors.onSurface,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // When isCustomRide is true, the my_garage_custom_ride string replaces
                // makeModelCombined, whatever its value.
                Text(
                    text = if (vehicleInfo.isCustomRide) stringResource(id = R.string.my_garage_custom_ride) else vehicleInfo.makeModelCombined,
                    style = BrandTheme.typography.title5,
                    color = if (shouldFilter) BrandTheme.colors.onSurfaceSecondary else BrandTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Gets the same event callback, with shouldFilter as its checked state. The colors
            // above only change once that flag changes in a new RideInfoDisplay.
            MyGarageKeysFilterSelector(isRefreshing = isRefreshing, isChecked = shouldFilter, garageItemId = vehicleInfo.id, event = event)
        }
    }
}
