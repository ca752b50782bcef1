/*
 * Creates a collection for the current user through the markup repository, and starts a collection
 * sync only when that call yields a collection; otherwise it returns null without syncing.
 */
package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import javax.inject.Inject

class CreateCollectionUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    private val getUserIDUseCase: GetUserIDUseCase,
) {
    /**
     * The land-area flag defaults to false and is passed unchanged to the repository.
     */
    suspend operator fun invoke(title: String, isLandAreaCollection: Boolean = false): ContentCollection? {
        val userId = getUserIDUseCase()
        val collection = markupRepository.createCollection(userId, title, isLandAreaCollection)
            .getOrNull()
            ?.also { synchronizer.syncCollections() }

        return collection
    }
}
