/*
 * Defines a closed set of analytics events for the activity details query card. Each event is a
 * data class holding that event's payload, so a when over the sealed type can cover every event
 * without an else branch.
 */
package com.galrotra.galrotra.activitydetails.analytics.model

import com.galrotra.geometry.ONXPoint
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsPromotion
import com.galrotra.galrotra.featurequery.overview.LocalExpertRatings
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource

sealed class ActivityDetailsAnalyticsEvents {
    /**
     * Every field except contentName and promotionReasons is nullable. An empty promotionReasons
     * list yields null from getPromotionReasons rather than an empty string.
     */
    data class QueryCardLoaded(
        val kgId: String?,
        val contentName: String,
        val contentType: ActivityDetailsActivity?,
        val sourceName: String?,
        val location: ONXPoint?,
        val promotionReasons: List<ActivityDetailsPromotion>,
        val origin: FeatureQuerySource?,
        val latestTrailReportValue: String?,
        val trailReportExists: Boolean?,
        val commentExists: Boolean?,
        val communityStarRating: Double?,
        val localExpertRatings: LocalExpertRatings?,
        val photoCount: Int?,
        val isFavorited: Boolean?,
    ) : ActivityDetailsAnalyticsEvents()

    /**
     * getCardState maps true to "full" and false to "peek".
     */
    data class QueryCardDismissed(val isCardFullHeight: Boolean) : ActivityDetailsAnalyticsEvents()

    data class QueryCardSectionOpened(val section: ActivityDetailsCardSection) : ActivityDetailsAnalyticsEvents()

    data class QueryCardOverviewSectionViewed(val sectionName: String) : ActivityDetailsAnalyticsEvents()

    data class ExternalLinkClicked(val fullUrl: String) : ActivityDetailsAnalyticsEvents()
}
