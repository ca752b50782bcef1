package com.galrotra.backcountry.ski.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.backcountry.R
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Why a ski tour route is promoted.
 */
enum class SkiTourRoutePromotion(@StringRes val labelRes: Int, @DrawableRes val iconRes: Int) {
    LOW_ANGLE(R.string.ski_tour_route_promotion_low_angle, R.drawable.ic_ski_tour_low_angle),
}

/** The ski tour promotion of a route's promotion reason; null for reasons ski tours don't show. */
fun RoutePromotionReason.toSkiTourRoutePromotion(): SkiTourRoutePromotion? = when (this) {
    RoutePromotionReason.RECOMMENDED -> SkiTourRoutePromotion.LOW_ANGLE
    else -> null
}
