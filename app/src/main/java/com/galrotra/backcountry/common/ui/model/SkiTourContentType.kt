/*
 * Lists the serializable content kinds for ski tour screens, each with a display name resource. A
 * Route takes its name resource from its route type, so routes are named by their role.
 */
package com.galrotra.backcountry.common.ui.model

import androidx.annotation.StringRes
import com.galrotra.backcountry.R
import kotlinx.serialization.Serializable

/**
 * The kinds of ski tour content that the details screens show.
 */
@Serializable
sealed class SkiTourContentType(@StringRes val uiNameRes: Int) {
    @Serializable
    data object Region : SkiTourContentType(R.string.ski_tour_content_type_region)

    @Serializable
    data object Zone : SkiTourContentType(R.string.ski_tour_content_type_zone)

    @Serializable
    data class Route(val routeType: SkiTourRouteType) : SkiTourContentType(routeType.uiNameRes)
}
