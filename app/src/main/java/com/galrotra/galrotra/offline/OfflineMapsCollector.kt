package com.galrotra.galrotra.offline

import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that translates database models to the external domain
 * model data object via the repository.
 */
internal class OfflineMapsCollector(
    private val collector: FlowCollector<List<OfflineMap>>,
    private val repository: DefaultOfflineMapRepository,
) : FlowCollector<List<OfflineMapDatabaseModel>> {
    /**
     * Each list is converted whole, keeping order and size. An empty list is passed on as an empty
     * list.
     */
    override suspend fun emit(value: List<OfflineMapDatabaseModel>) {
        collector.emit(value.map { repository.toDomainModel(it) })
    }
}
