/*
 * Builds a lazy-list item holding an inline photo viewer for a zone's photos, tagged with the
 * zone-card origin.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.galrotra.backcountry.common.ui.custom.BackcountryInlinePhotoViewer
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * Unlike most sibling items, it adds no spacer or padding; the basic-user flag is read from
 * baseState on each composition.
 */
internal fun photosItem(
    photos: ImmutableList<BCPhoto>,
    baseState: State<BaseSkiTourDetailsChildState>,
): @Composable LazyItemScope.() -> Unit = {
    BackcountryInlinePhotoViewer(
        photos,
        isBasicUser = baseState.value.isBasicUser,
        origin = PhotoViewerOrigin.SKI_TOUR_ZONE_CARD,
    )
}
