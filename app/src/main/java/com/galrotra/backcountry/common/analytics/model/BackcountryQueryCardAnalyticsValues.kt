package com.galrotra.backcountry.common.analytics.model

object BackcountryQueryCardAnalyticsValues {
    /**
     * If [promotions] has non-blank entries, returns a string of those entries joined by `,`
     * Returns 'null' otherwise
     */
    fun getPromotionReasons(promotions: List<String>): String? {
        // Blank entries are dropped first, so ["a", " ", "b"] gives "a,b", and an all-blank list
        // gives null rather than an empty string.
        val filteredPromotions = promotions.filter { it.isNotBlank() }
        if (filteredPromotions.isEmpty()) return null
        return filteredPromotions.joinToString(",")
    }

    fun getOfflineStatus(isOffline: Boolean) = if (isOffline) "offline" else "online"

    fun getMapViewerDimension(is3d: Boolean) = if (is3d) "3d" else "2d"

    fun getCardState(isFullHeight: Boolean) = if (isFullHeight) "full" else "peek"
}
