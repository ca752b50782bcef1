/*
 * Marks the given markups deleted by uuid, then syncs just those uuids, so the deletion is stored
 * before the synchronizer runs.
 */
package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sync.Synchronizer

/**
 * Marks [ShareableMarkup]s as deleted in storage and syncs them.
 */
class DeleteShareableMarkupsUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
) {

    suspend operator fun invoke(shareableMarkups: List<ShareableMarkup>) {
        // This reads markup.uuid, while the collection use case passes each entity's identifier.
        val uuids = shareableMarkups.map { it.markup.uuid }
        markupRepository.setMarkupsDeletedByUuid(uuids)
        synchronizer.syncMarkupsByUuids(uuids)
    }
}
