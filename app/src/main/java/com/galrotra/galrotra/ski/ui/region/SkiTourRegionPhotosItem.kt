/*
 * Shows the region's photos as one lazy-list block by passing a fixed immutable photo list to the
 * inline photo viewer.
 */
package com.galrotra.galrotra.ski.ui.region

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.galrotra.backcountry.common.ui.custom.BackcountryInlinePhotoViewer
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

private class SkiTourRegionPhotosItem(
    private val photos: ImmutableList<BCPhoto>,
    private val baseState: State<BaseSkiTourDetailsChildState>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // The user tier comes from the latest shared state. The origin SKI_TOUR_REGION_CARD, from
        // the analytics origin type, marks this viewer as the one on the region card.
        BackcountryInlinePhotoViewer(
            photos = photos,
            isBasicUser = baseState.value.isBasicUser,
            origin = PhotoViewerOrigin.SKI_TOUR_REGION_CARD
        )
    }
}
