/*
 * Base ViewModel that turns query card UI events into analytics events through the analytics
 * manager, and records share and view user actions through the user action repository. Analytics
 * events are sent synchronously, while user actions are launched in viewModelScope, so they are
 * cancelled when the ViewModel is cleared. The only state is the last viewed section name, which
 * suppresses repeated view events.
 */
package com.galrotra.backcountry.common.ui.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.data.UserViewedType

import kotlinx.coroutines.launch

abstract class BackcountryQueryCardAnalyticsViewModel(
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val logUserAction: UserActionRepository,
) : ViewModel() {

    /**
     * Holds the most recently reported section. Only consecutive repeats are suppressed, so
     * viewing A, A, B, A sends A, B, A.
     */
    private var lastSectionViewed: String = ""

    // Analytics events

    fun onSectionOpened(section: BackcountryQueryCardSection) {
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened(
                section,
            ),
        )
    }

    fun onSectionViewed(sectionName: String) {
        if (sectionName != lastSectionViewed) {
            backcountryQueryCardAnalyticsManager.sendEvent(
                BackcountryQueryCardAnalyticsEvents.QueryCardOverviewSectionViewed(
                    sectionName,
                ),
            )
            // Updated only after sending, so the comparison always reflects the last section that
            // was actually reported.
            lastSectionViewed = sectionName
        }
    }

    fun onExternalLinkClicked(fullUrl: String) {
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.ExternalLinkClicked(
                fullUrl,
            ),
        )
    }

    fun onFeedbackLaunched() {
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.FeedbackLaunched,
        )
    }

    fun onShareLinkRequested(linkId: String) {
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.ShareLinkRequested(
                linkId,
            ),
        )
    }

    fun onCoordinatesCopied() {
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.CoordinatesCopied,
        )
    }

    // User Action Events

    fun logShareAction(entityId: String, type: SkiTourContentType) {
        // Content types that map to null log nothing. Only Region, Zone and Route produce a share
        // action.
        type.toUserViewedType()?.let {
            viewModelScope.launch {
                logUserAction.shareAction(null, entityId, it)
            }
        }
    }

    /**
     * A null activity maps to null, so no view action is logged for it.
     */
    fun logViewAction(entityId: String, type: ActivityDetailsActivity?) {
        type.toUserViewedType()?.let {
            viewModelScope.launch {
                logUserAction.viewAction(null, entityId, it)
            }
        }
    }

}

/**
 * Route is matched by type with is, so every Route instance maps to SnowRoute, whereas Region and
 * Zone are matched by equality.
 */
private fun SkiTourContentType.toUserViewedType(): UserViewedType? = when (this) {
    SkiTourContentType.Region -> UserViewedType.SnowRegion
    SkiTourContentType.Zone -> UserViewedType.SnowZone
    is SkiTourContentType.Route -> UserViewedType.SnowRoute
    else -> null
}

/**
 * The when has no else branch, so it must cover every ActivityDetailsActivity value plus null.
 * Adding a new value to that type requires a branch here.
 */
private fun ActivityDetailsActivity?.toUserViewedType(): UserViewedType? = when (this) {
    ActivityDetailsActivity.HIKE -> UserViewedType.HikeRoute
    ActivityDetailsActivity.MTB -> UserViewedType.BikeRoute
    null -> null
}
