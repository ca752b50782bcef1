package com.galrotra.galrotra.sharing.domain

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * What the user is sharing: its [content], where the share started ([analyticsOrigin]), the role
 * chosen for the receivers of a folder ([role], null until chosen) and, for content already
 * shared, its share ([collaborativeInfo]: its link and the users it is shared with).
 */
data class SharePayload(
    val content: List<ShareableContent>,
    val analyticsOrigin: AnalyticsEvent.MarkupCrudOrigin? = null,
    val role: ShareRole? = null,
    val collaborativeInfo: ShareInfo? = null,
) {
    /** Where the share started, under the name its readers use. */
    val origin: AnalyticsEvent.MarkupCrudOrigin? get() = analyticsOrigin
}
