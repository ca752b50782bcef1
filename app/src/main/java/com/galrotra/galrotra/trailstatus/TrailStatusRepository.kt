package com.galrotra.galrotra.trailstatus

import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Whether trail status shows (a feature flag, off until fetched) and the status card's data. No
 * server gives trail status yet, so the card shows placeholder data: an open trail reported today,
 * with no reports.
 */
class TrailStatusRepository(
    private val splitSDKProvider: SplitSDKProvider,
    private val scope: CoroutineScope,
) {
    private val _showTrailStatus = MutableStateFlow(false)
    val showTrailStatus: StateFlow<Boolean> = _showTrailStatus

    fun fetchShowTrailStatus() {
        scope.launch { _showTrailStatus.emit(splitSDKProvider.showTrailStatus()) }
    }

    fun fetchFakeBannerData() = TrailStatusBanner(daysAgo = 0, access = TrailStatusAccess.OPEN.name)

    fun fetchFakeReportData() = emptyList<TrailStatusConditionReport>()
}
