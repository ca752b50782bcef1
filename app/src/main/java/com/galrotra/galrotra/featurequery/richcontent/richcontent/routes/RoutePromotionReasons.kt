package com.galrotra.galrotra.featurequery.richcontent.richcontent.routes

import com.galrotra.supergraph.type.RoutePromotionReason

/** A route's promotion reasons for analytics, comma-separated; unknown ones are left out, and none give null. */
fun List<RoutePromotionReason>.toAnalyticsString(): String? =
    filter { it != RoutePromotionReason.UNKNOWN__ }.map { it.name }.ifEmpty { null }?.joinToString(",")
