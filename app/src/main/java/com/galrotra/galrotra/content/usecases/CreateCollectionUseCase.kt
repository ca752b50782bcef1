/*
 * Asks the markup repository to create a collection with the given title for the current viewer,
 * then requests a collection sync before returning the new collection.
 */
package com.galrotra.galrotra.content.usecases

import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.rx2.await

class CreateCollectionUseCase(
    private val markupRepository: MarkupRepository,
    private val synchronizer: Synchronizer,
    private val getViewerIDUseCase: GetViewerIDUseCase
) {
    suspend operator fun invoke(title: String): ContentCollection? =
        markupRepository
            .createCollection(
                getViewerIDUseCase(),
                title
            )
            .await()
            .getOrNull()
            ?.let { contentCollection ->
                synchronizer.syncCollections()
                contentCollection
            }
}
