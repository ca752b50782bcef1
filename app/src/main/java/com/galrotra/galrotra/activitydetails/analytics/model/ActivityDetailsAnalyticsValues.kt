package com.galrotra.galrotra.activitydetails.analytics.model

import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsPromotion

/**
 * Object that contains all values that will be used for analytics events in Activity Details.
 */
object ActivityDetailsAnalyticsValues {
    /**
     * Returns null, not "", when no promotion has an analyticsName; names "a", null, "b" give
     * "a,b".
     */
    fun getPromotionReasons(promotions: List<ActivityDetailsPromotion>): String? {
        return promotions.mapNotNull { it.analyticsName }.takeIf { it.isNotEmpty() }?.joinToString(",")
    }

    fun getOfflineStatus(isOffline: Boolean): String {
        return if (isOffline) "offline" else "online"
    }

    fun getMapViewerDimension(is3d: Boolean): String {
        return if (is3d) "3d" else "2d"
    }

    /**
     * Anything not full height counts as "peek".
     */
    fun getCardState(isFullHeight: Boolean): String = if (isFullHeight) "full" else "peek"
}
