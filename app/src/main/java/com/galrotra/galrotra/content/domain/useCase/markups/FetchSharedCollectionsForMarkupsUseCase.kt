/*
 * Fetches the shared collections for the given markup uuids and viewer id in one repository call.
 * If that call fails, it returns null instead of the error.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

class FetchSharedCollectionsForMarkupsUseCase(
    private val markupRepository: WrapperMarkupRepository,
) {
    suspend operator fun invoke(uuids: List<String>, viewerId: String): List<ContentCollection>? =
        markupRepository.fetchSharedCollectionsForMarkups(uuids, viewerId).getOrNull()
}
