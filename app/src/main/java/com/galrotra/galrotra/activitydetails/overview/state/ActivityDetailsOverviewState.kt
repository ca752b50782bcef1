/*
 * One screen state that joins loading, error, connectivity and lock flags with optional offline
 * and online content.
 */
package com.galrotra.galrotra.activitydetails.overview.state

data class ActivityDetailsOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isOnline: Boolean?,
    val isScreenLocked: Boolean,
    val offlineContent: ActivityDetailsOverviewOfflineContent?,
    val onlineContent: ActivityDetailsOverviewOnlineContent?,
)
