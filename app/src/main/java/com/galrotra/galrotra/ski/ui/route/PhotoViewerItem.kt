/*
 * Renders a lazy-list item that shows the route's photos in an inline photo viewer.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.galrotra.backcountry.common.ui.custom.BackcountryInlinePhotoViewer
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * The basic-user flag is read from the state during composition, so a change to it recomposes this
 * item; the origin is always the route-card value.
 */
@Composable
private fun LazyItemScope.PhotoViewerItem(
    photos: ImmutableList<BCPhoto>,
    baseState: State<BaseSkiTourDetailsChildState>
): Unit = BackcountryInlinePhotoViewer(
    photos = photos,
    isBasicUser = baseState.value.isBasicUser,
    origin = PhotoViewerOrigin.SKI_TOUR_ROUTE_CARD,
)
