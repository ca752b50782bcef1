/*
 * Reads, counts, saves and soft-deletes parcel markups through the markup repository, handing each
 * changed parcel to the synchronizer. One mutex serializes every operation except the location
 * lookup, so writes and reads never interleave. Each write reaches the repository before the sync
 * call.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.dto.ParcelDto
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.timber.d
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MarkupParcelDatasource(
    private val ioDispatcher: CoroutineDispatcher,
    private val markupRepository: MarkupRepository,
    private val synchronizer: Synchronizer,
) : ParcelDatasource {
    init {
        d("ParcelDatasource: init")
    }

    private val mutex = Mutex()
    private var stagedParcel: ParcelDto? = null

    override suspend fun fetch(id: String): ParcelDto? = mutex.withLock {
        val parcel = markupRepository.getMarkup(id).getOrNull() as? ParcelDto
        // Null when the markup is missing, not a parcel, or soft-deleted; a null parcel fails the
        // comparison with false.
        if (parcel?.isDeleted == false) {
            d("ParcelDatasource: getParcel $parcel")
            parcel
        } else {
            null
        }
    }

    override suspend fun commit(id: String): Unit = mutex.withLock {
        d("ParcelDatasource: commitParcel $id")
        // Saves and syncs only the staged parcel, and does nothing when none is staged.
        stagedParcel?.let { parcel ->
            markupRepository.saveMarkupsAsync(listOf(parcel))
            synchronizer.syncMarkup(parcel)
        }
    }

    override suspend fun remove(id: String): Unit = mutex.withLock {
        d("ParcelDatasource: deleteParcel id: $id")
        // Returns quietly when the lookup fails or finds nothing. Otherwise the parcel is flagged
        // deleted by uuid rather than erased, then synced.
        val parcel = markupRepository.fetchMarkups(listOf(id)).getOrNull()?.firstOrNull() ?: return@withLock

        markupRepository.setMarkupsDeletedByUuid(listOf(parcel.uuid))
        synchronizer.syncMarkup(parcel)
    }

    override suspend fun count(): Int {
        // Falls back to 0 when the counts hold no parcel entry.
        return mutex.withLock {
            markupRepository.fetchMarkupTypeCounts(MarkupType.PARCEL)
                .find { it.type == MarkupType.PARCEL }?.count ?: 0
        }
    }

    override suspend fun all(): List<ParcelDto> = mutex.withLock {
        (markupRepository.fetchAllUndeletedMarkups(MarkupType.PARCEL) as? List<ParcelDto>)
            ?: emptyList()
    }

    /**
     * Runs outside the mutex; a failed GeoJSON fetch hands null to pointLocation.
     */
    override suspend fun parcelLocation(parcel: ParcelDto): ONXGeometry.ONXPoint? {
        val markupGeoJson = markupRepository.fetchMarkupFullGeoJson(parcel.uuid).getOrNull()
        return pointLocation(markupGeoJson)
    }
}
