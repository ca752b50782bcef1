package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sharing.domain.ShareableContent
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * What a shared folder holds as it is stored now: its markups, as shareable content. A folder that
 * is not stored holds nothing.
 */
class FetchCollectionContentUseCase(
    private val markupRepository: WrapperMarkupRepository,
) {
    operator fun invoke(collection: ShareableCollection): Flow<List<ShareableContent>> = flow {
        val markups = markupRepository.fetchCollectionMarkups(collection.collectionId).getOrNull().orEmpty()
        emit(markups.map { ShareableMarkup(it) })
    }
}
