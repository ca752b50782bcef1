/*
 * Lays out the fullscreen body inside a parent Box as a scrolling column with a tag row, a paged
 * photo viewer whose height animates, and, when a photo is selected, the info content beneath. The
 * caller owns all state, and this code reads it on each composition. The info-section flag and the
 * selected item drive the layout. The pager's current page feeds the info content, and picking a
 * page there scrolls the shared pager.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.paging.compose.LazyPagingItems
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.read.MetaData
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.photo.PhotoViewContainer
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * FullScreen content for TrailCameraPhotos
 * Shows the main content of the bottom sheet body in fullscreen view.
 */

internal class TrailCamerasPhotosFullScreenContent(
    private val context: Context,
    private val isPhotoInfoSectionVisible: MutableState<Boolean>,
    private val photos: LazyPagingItems<PhotoAndMetaData<MetaData>>,
    private val photoPagerState: PagerState,
    private val selectedPhotoAndMetaData: MutableState<PhotoAndMetaData<MetaData>?>,
    private val coroutineScope: CoroutineScope,
    private val pagerCurrentPage: MutableIntState,
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // with(boxScope) makes align(Alignment.TopCenter) available below, since only BoxScope
        // provides it.
        with(boxScope) {
            // Landscape takes precedence over the info section state
            val targetPhotoViewerHeight = when {
                // This check runs first, so in landscape the info flag never changes the height;
                // rotating while the info is shown still uses the landscape dimension.
                context.isLandscapeMode() ->
                    dimensionResource(R.dimen.trail_camera_photo_container_height_landscape)
                isPhotoInfoSectionVisible.value ->
                    dimensionResource(R.dimen.trail_camera_photo_container_height_info_shown)
                else ->
                    dimensionResource(R.dimen.trail_camera_photo_container_height_portrait)
            }
            // When the target changes, for example on rotation or when the info section is
            // toggled, the height animates from its current value instead of jumping; the label
            // only names the animation for tooling.
            val photoContainerViewAnimateDp = animateDpAsState(
                targetValue = targetPhotoViewerHeight,
                label = "Photo viewer"
            )
            // fillMaxSize comes before verticalScroll, so the scroll viewport matches the Box
            // while the content inside may grow taller than the screen.
            val modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())

            // The selected item is read once so the tag row and the info content see the same
            // item; when it is null, the tag row still receives null and the info content is
            // skipped.
            val selectedItem = selectedPhotoAndMetaData.value
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //Tag Container Top
                PhotoTagsFlowRow(selectedItem)

                //Photo Viewer
                PhotoViewContainer(
                    Modifier
                        .height(photoContainerViewAnimateDp.value)
                        .fillMaxWidth(),
                    null,
                    photos = photos,
                    pagerState = photoPagerState
                )
                //photo info
                selectedItem?.let { nonNullPhotoItem ->
                    BottomContent(
                        modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing300),
                        items = photos,
                        currentSelectedPhotoIndex = pagerCurrentPage.intValue,
                        currentlySelectedMetaData = nonNullPhotoItem.metaData,
                        isInfoVisible = isPhotoInfoSectionVisible.value,
                        onPageSelected = { page ->
                            coroutineScope.launch {
                                // This is launched in the caller-provided scope because
                                // animateScrollToPage suspends and cannot run directly in the
                                // selection callback.
                                photoPagerState.animateScrollToPage(page)
                            }
                        }
                    )
                }
                // Adds a fixed gap after the last child so the scrolled column ends with space
                // below the content.
                Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing700))
            }
        }
    }

}
