package com.galrotra.galrotra.ski.ui.zone

import com.galrotra.core.network.connectivity.ConnectivityUtils
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * Fetches the zone once for its view model; a zone that could not be fetched is fetched again when
 * the connection comes back.
 */
internal suspend fun loadInitialData(connectivityUtils: ConnectivityUtils, viewModel: SkiTourZoneOverviewViewModel) {
    if (viewModel.launchedInitialDataJob.getAndSet(true)) return
    viewModel.fetchZoneData()
    if (viewModel.state.value.isError) {
        connectivityUtils.onlineFlow.drop(1).first { it }
        viewModel.fetchZoneData()
    }
}
