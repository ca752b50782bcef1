/*
 * Renders one cell of a paged photo grid. photoGridItem builds a TrailCameraPhotoGridItemContent
 * from the pager and the three photo callbacks, then invokes it with the index. invoke reads that
 * entry and picks a composable by its type, binding each callback to that cell's photo.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData

internal class TrailCameraPhotoGridItemContent(
    private val pager: LazyPagingItems<PhotoGridData>,
    private val showPhotosFullScreen: (TrailCameraPhoto) -> Unit,
    private val archivePhoto: (TrailCameraPhoto) -> Unit,
    private val sharePhoto: (TrailCameraPhoto) -> Unit,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // Reading by index also tells the pager this position was accessed, which can trigger a
        // page load. The result is null while the entry is still a placeholder.
        val item = pager[index]
        // Null placeholders and any other entry type fall to else and draw nothing.
        when (item) {
            is PhotoGridData.Photo -> TrailCamerasPhotoTabPhoto(
                photo = item.photo,
                onClick = { showPhotosFullScreen(item.photo) },
                onArchiveConfirmed = { archivePhoto(item.photo) },
                sharePhoto = { sharePhoto(item.photo) }
            )
            is PhotoGridData.MonthSeparator -> TrailCamerasPhotoMonthLabel(item.description)
            else -> Unit
        }
    }
}

/** The photo grid's cell at [index]: a month label or a photo with its actions. */
@Composable
internal fun LazyGridItemScope.photoGridItem(
    pager: LazyPagingItems<PhotoGridData>,
    index: Int,
    showPhotosFullScreen: (TrailCameraPhoto) -> Unit,
    archivePhoto: (TrailCameraPhoto) -> Unit,
    sharePhoto: (TrailCameraPhoto) -> Unit,
) = with(TrailCameraPhotoGridItemContent(pager, showPhotosFullScreen, archivePhoto, sharePhoto)) { invoke(index) }
