/*
 * Fills a fixed-height box with either a progress circle or a sideways-scrolling row of photo
 * images. The row sizes every image from the list's length and blurs images by position for basic
 * users. When a photo has no caption, it uses the origin's name as the image's description.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.compose.customcomposables.BCPhoto
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.galrotra.ui.compose.customcomposables.ComposeImageContent
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * A card's photos in a row that scrolls sideways; a basic user sees the first one and the others
 * blurred. [origin] names the card for the photo viewer's analytics.
 */
@Composable
fun BackcountryInlinePhotoViewer(
    photos: ImmutableList<BCPhoto>,
    modifier: Modifier = Modifier,
    isBasicUser: Boolean = false,
    isLoading: Boolean = false,
    origin: PhotoViewerOrigin,
) {
    // The spinner and the row share the same 200dp box, so the card keeps its height when loading
    // ends.
    Box(modifier = modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
        // While loading, no photo is composed, even if the list already holds some.
        if (isLoading) {
            ONXProgressCircle()
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing200),
                horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
            ) {
                // Keys are photo ids, so ids must be unique within the list, as a lazy row rejects
                // duplicate keys. Each image is 320dp wide when there is one photo and 280dp
                // otherwise. For a basic user with three photos, index 0 stays sharp while indices
                // 1 and 2 get a 16dp blur. A null caption makes origin.origin the content
                // description, and an empty list leaves the box blank.
                itemsIndexed(photos, key = { _, photo -> photo.id }) { index, photo ->
                    ComposeImageContent(
                        image = ComposeImage.ComposePhotoResource(photo.url),
                        contentDescription = photo.caption ?: origin.origin,
                        modifier = Modifier
                            .width(if (photos.size == 1) 320.dp else 280.dp)
                            .height(200.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .then(if (isBasicUser && index > 0) Modifier.blur(16.dp) else Modifier)
                            .padding(0.dp),
                    )
                }
            }
        }
    }
}
