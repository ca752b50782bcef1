package com.galrotra.galrotra.ski.ui.region.state

/**
 * What the region overview shows: loading, an error, and the region's content read online and
 * offline.
 */
data class SkiTourRegionOverviewState(
    val isLoading: Boolean,
    val showError: Boolean,
    val onlineContent: SkiTourRegionOnlineContent?,
    val offlineContent: SkiTourRegionOfflineContent?,
)
