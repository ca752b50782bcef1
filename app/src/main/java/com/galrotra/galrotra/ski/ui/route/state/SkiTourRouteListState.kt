package com.galrotra.galrotra.ski.ui.route.state

import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import kotlinx.collections.immutable.ImmutableList

/** The routes a ski tour route list shows. */
data class SkiTourRouteListState(
    val routes: ImmutableList<SkiTourRoutePreviewData>,
)
