package com.galrotra.galrotra.activitydetails.analytics.model

/**
 * The purchase origins specific to the query card in Activity Details.
 */
enum class ActivityDetailsPurchaseOrigin(val originName: String) {
    /**
     * Every originName starts with "query card".
     */
    ACTIVITY_DETAILS_CARD("query card"),
    CONDITIONS("query card trail reports"),
    REVIEWS_AND_RATINGS("query card reviews"),
    NEARBY("query card nearby routes"),
}
