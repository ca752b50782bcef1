package com.talretro.domain.data

import com.galrotra.analyticsevents.external.AnalyticsEvent
import kotlinx.serialization.Serializable

/**
 * A missing permissions field decodes to an empty list instead of failing.
 */
@Serializable
data class ContentCollectionPermissions(
    val permissions: List<ContentCollectionPermission> = emptyList(),
) {
    /** The viewer's role for the analytics: the owner, a contributor where they may add content, else a viewer. */
    fun toAnalyticsPermission(isOwner: Boolean): AnalyticsEvent.ContributorPermission = when {
        isOwner -> AnalyticsEvent.ContributorPermission.OWNER
        ContentCollectionPermission.COLLECTION_ADD_ENTITY in permissions -> AnalyticsEvent.ContributorPermission.CONTRIBUTOR
        else -> AnalyticsEvent.ContributorPermission.VIEWER
    }
}
