/*
 * Draws one 80dp rounded thumbnail from a paged photo list inside a lazy row, outlines it when its
 * index matches the selected index, and reports taps through the callback. A single Modifier chain
 * is built with run blocks: the first adds the border or passes the modifier through unchanged,
 * and the second clips, sizes and makes it clickable before handing it to GlideImage.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.bumptech.glide.integration.compose.GlideImage
import com.galrotra.hunt.trailcameras.read.MetaData
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun LazyItemScope.CarouselPhotoItem(
    index: Int,
    photos: LazyPagingItems<PhotoAndMetaData<MetaData>>,
    currentSelectedPhotoIndex: Int,
    onCarouselImageSelected: (Int) -> Unit,
) {
    // Indexing LazyPagingItems can prompt paging to load more pages, and it returns null while the
    // item is not yet loaded.
    val data = photos[index]
    Modifier
        .run {
            if (index == currentSelectedPhotoIndex) {
                border(
                    width = 2.dp,
                    color = YellowstoneTheme.colors.strokeBase,
                    shape = RoundedCornerShape(8.dp),
                )
            } else {
                this
            }
        }
        .run {
            // When the item is null, nothing is drawn in this slot.
            data?.let { photo ->
                clip(RoundedCornerShape(8.dp))
                    .requiredSize(80.dp)
                    .clickable {
                        // Reports this item's own index, which the caller can then pass back as
                        // the selected index.
                        onCarouselImageSelected(index)
                    }
                    .run {
                        GlideImage(
                            model = photo.photoData,
                            contentDescription = photo.metaData.photo.id,
                            modifier = this,
                            contentScale = ContentScale.Crop,
                        )
                    }
            }
        }
}
