package com.galrotra.galrotra.ski.ui.route.state

/**
 * What the route overview shows: loading, an error, and the route's content read online and
 * offline.
 */
data class SkiTourRouteOverviewState(
    val isLoading: Boolean,
    val shouldShowContentError: Boolean,
    val offlineContent: SkiTourRouteOfflineContent?,
    val onlineContent: SkiTourRouteOnlineContent?,
)
