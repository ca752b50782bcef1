package com.galrotra.backcountry.ski.ui.model

import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Why a ski tour route is promoted.
 */
enum class SkiTourRoutePromotion {
    LOW_ANGLE,
}

/** The ski tour promotion of a route's promotion reason; null for reasons ski tours don't show. */
fun RoutePromotionReason.toSkiTourRoutePromotion(): SkiTourRoutePromotion? = when (this) {
    RoutePromotionReason.RECOMMENDED -> SkiTourRoutePromotion.LOW_ANGLE
    else -> null
}
