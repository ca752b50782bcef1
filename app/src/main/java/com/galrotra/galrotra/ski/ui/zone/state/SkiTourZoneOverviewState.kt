package com.galrotra.galrotra.ski.ui.zone.state

/**
 * What the zone overview shows: loading, an error, and the zone's content read online and
 * offline.
 */
data class SkiTourZoneOverviewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val offlineContent: SkiTourZoneOfflineContent? = null,
    val onlineContent: SkiTourZoneOnlineContent? = null,
)
