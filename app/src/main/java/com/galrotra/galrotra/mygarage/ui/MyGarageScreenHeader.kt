/*
 * Draws the top of the garage screen: an optional full-width banner loaded asynchronously from
 * imageUrl, with a short rounded grey bar centred along the top edge. Both children sit in one
 * Box, so the bar is drawn over the banner rather than stacked below it.
 */
package com.galrotra.galrotra.mygarage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.grey50

@Composable
fun MyGarageScreenHeader(
    shouldShowHeaderImage: Boolean = true,
    imageUrl: String? = null,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // When this is false, the Box holds only the bar, so the header shrinks to the bar's
        // height plus its padding.
        if (shouldShowHeaderImage) {
            // The bundled header drawable shows while loading and again if loading fails. The
            // height is 18% of the maximum height the parent allows, so it depends on the parent's
            // constraints, and Crop fills that area.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
                contentDescription = stringResource(id = R.string.my_garage_content_description_header_image),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.18f),
                placeholder = painterResource(id = R.drawable.my_garage_test_image_header),
                error = painterResource(id = R.drawable.my_garage_test_image_header),
                contentScale = ContentScale.Crop
            )
        }
        // xxsmall sets both the padding and the bar's thickness. The bar is 35 dp wide and centred
        // by its own align, overriding the Box's TopStart default.
        Box(
            modifier = Modifier
                .padding(BrandTheme.dimens.xxsmall)
                .width(35.dp)
                .height(BrandTheme.dimens.xxsmall)
                .background(grey50, RoundedCornerShape(5.dp))
                .align(Alignment.TopCenter)
        )
    }
}
