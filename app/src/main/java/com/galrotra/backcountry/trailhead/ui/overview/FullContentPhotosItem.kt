/*
 * Shows a list item's photos in the shared inline photo viewer, tagged with the trailhead card
 * origin.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.common.ui.custom.BackcountryInlinePhotoViewer
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun LazyItemScope.FullContentPhotosItem(photos: ImmutableList<BCPhoto>) {
    // isLoading is passed as a literal false, so the viewer never gets a loading state from here.
    BackcountryInlinePhotoViewer(
        photos = photos,
        isLoading = false,
        origin = PhotoViewerOrigin.TRAILHEAD_CARD,
    )
}
