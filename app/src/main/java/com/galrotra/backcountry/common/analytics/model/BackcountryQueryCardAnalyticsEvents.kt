/*
 * Defines each event a backcountry query card can report, handed to
 * BackcountryQueryCardAnalyticsManager.sendEvent. Being a sealed class, a when over it covers
 * every case without an else branch, so adding an event makes such a when fail to compile until it
 * handles the new case. Events with no data are data objects; the rest are data classes compared
 * by value.
 */
package com.galrotra.backcountry.common.analytics.model

import com.galrotra.galrotra.featurequery.overview.LocalExpertRatings
import com.galrotra.geometry.ONXPoint

/**
 * The events of a backcountry query card.
 */
sealed class BackcountryQueryCardAnalyticsEvents {
    /**
     * Only the trail report, comment, rating and expert rating fields have defaults, so a card
     * without them can leave them out. photoCount and isFavorited have none and must always be
     * passed, if only as null.
     */
    data class QueryCardLoaded(
        val kgId: String?,
        val contentName: String,
        val contentType: String?,
        val sourceName: String?,
        val location: ONXPoint?,
        val promotionReasons: List<String>,
        val origin: String?,
        val latestTrailReportValue: String? = null,
        val trailReportExists: Boolean? = null,
        val commentExists: Boolean? = null,
        val communityStarRating: Double? = null,
        val localExpertRatings: LocalExpertRatings? = null,
        val photoCount: Int?,
        val isFavorited: Boolean?,
    ) : BackcountryQueryCardAnalyticsEvents()

    data class QueryCardDismissed(val isCardFullHeight: Boolean) : BackcountryQueryCardAnalyticsEvents()

    data class QueryCardOverviewSectionViewed(val sectionName: String) : BackcountryQueryCardAnalyticsEvents()

    data class QueryCardSectionOpened(val section: BackcountryQueryCardSection) : BackcountryQueryCardAnalyticsEvents()

    data class ExternalLinkClicked(val fullUrl: String) : BackcountryQueryCardAnalyticsEvents()

    data object FeedbackLaunched : BackcountryQueryCardAnalyticsEvents()

    data class ShareLinkRequested(val linkId: String) : BackcountryQueryCardAnalyticsEvents()

    data object CoordinatesCopied : BackcountryQueryCardAnalyticsEvents()

    /**
     * Unlike ShareLinkRequested, the received link comes with the point it shares, and that point
     * is never null.
     */
    data class ShareLinkReceived(val linkId: String, val coordinates: ONXPoint) : BackcountryQueryCardAnalyticsEvents()
}
