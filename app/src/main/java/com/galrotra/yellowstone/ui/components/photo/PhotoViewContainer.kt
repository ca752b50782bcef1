package com.galrotra.yellowstone.ui.components.photo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData

/**
 * The photo pager: one page a photo of [photos], each image loaded from its address and fitted
 * to the page, moved by [pagerState]; [onPhotoClick], when given, is called on a tap.
 */
@Composable
fun <T> PhotoViewContainer(
    modifier: Modifier,
    onPhotoClick: (() -> Unit)?,
    photos: LazyPagingItems<PhotoAndMetaData<T>>,
    pagerState: PagerState,
) {
    HorizontalPager(state = pagerState, modifier = modifier) { page ->
        photos[page]?.let { photo ->
            AsyncImage(
                model = photo.photoData,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (onPhotoClick != null) Modifier.clickable(onClick = onPhotoClick) else Modifier),
            )
        }
    }
}
