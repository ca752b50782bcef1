package com.galrotra.galrotra.offline

import com.galrotra.common.utils.debounceUntilQuiescent
import com.galrotra.offlinemaps.data.dto.OfflineMap

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Watch the [DefaultOfflineMapRepository] for maps of a specific [userId], then
 * convert the database models into the application's domain level
 * [OfflineMap] representation.
 */
internal suspend fun DefaultOfflineMapRepository.collectOfflineMapsFor(
    collector: FlowCollector<List<OfflineMap>>,
    userId: String,
) {
    val mapsFlow = offlineMapDao.watchAllOfflineMaps(userId).debounceUntilQuiescent(250L)
    // This call suspends for as long as the watched database flow keeps running.
    collector.emitAll(
        flow {
            // Each database list is converted to domain models before it reaches the caller's
            // collector.
            mapsFlow.collect(OfflineMapsCollector(this, this@collectOfflineMapsFor))
        },
    )
}
