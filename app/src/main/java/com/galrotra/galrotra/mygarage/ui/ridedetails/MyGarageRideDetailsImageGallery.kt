/*
 * Lays the photos out as 120 dp square thumbnails with rounded corners in a horizontally scrolling
 * LazyRow. Coil loads each one asynchronously from the photo's url.
 */
package com.galrotra.galrotra.mygarage.ui.ridedetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galrotra.galrotra.R
import com.galrotra.galrotra.photo.IViewablePhoto
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens

/** The ride's photos in a row that scrolls sideways, in their order. */
@Composable
fun MyGarageRideDetailsImageGallery(photos: List<IViewablePhoto>) {
    // Padding is vertical only, so the first and last thumbnails touch the row's edges. Thumbnails
    // are spaced xsmall apart.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = BrandTheme.dimens.medium),
        horizontalArrangement = Arrangement.spacedBy(BrandTheme.dimens.xsmall),
    ) {
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still in progress. Crop fills the square by trimming the longer side. A null
        // contentDescription leaves the images unannounced by accessibility services.
        items(photos) { photo ->
            AsyncImage(
                model = photo.url,
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(BrandTheme.dimens.xsmall)),
                placeholder = painterResource(R.drawable.my_garage_test_image_header),
                error = painterResource(R.drawable.my_garage_test_image_header),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
