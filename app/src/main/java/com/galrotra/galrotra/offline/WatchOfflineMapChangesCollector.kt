/*
 * Converts a flow of single offline map database rows into a flow of domain maps, one row at a
 * time.
 */
package com.galrotra.galrotra.offline

import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap

import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted [OfflineMapDatabaseModel] into its domain [OfflineMap].
 */
internal class WatchOfflineMapChangesCollector(
    private val collector: FlowCollector<OfflineMap>,
    private val repository: DefaultOfflineMapRepository,
) : FlowCollector<OfflineMapDatabaseModel> {
    override suspend fun emit(value: OfflineMapDatabaseModel) {
        // Each row goes through the repository's conversion before being passed downstream.
        collector.emit(repository.toDomainModel(value))
    }
}
