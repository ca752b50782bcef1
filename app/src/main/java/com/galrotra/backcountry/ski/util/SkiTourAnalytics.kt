package com.galrotra.backcountry.ski.util

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import com.galrotra.supergraph.type.SnowRoute

/** The content type that analytics report for a ski tour card: the type's schema name. */
fun SkiTourContentType.getAnalyticsTypeName(): String = when (this) {
    SkiTourContentType.Region -> "SnowRegion"
    SkiTourContentType.Zone -> "SnowZone"
    is SkiTourContentType.Route -> SnowRoute.type.name
}

/** The promotion reason that analytics report for a ski tour route. */
fun SkiTourRoutePromotion.getAnalyticsName(): String = when (this) {
    SkiTourRoutePromotion.LOW_ANGLE -> "low angle"
}
