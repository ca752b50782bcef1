/*
 * Exposes the collection list as a cold flow that emits Loading first and then the repository
 * result.
 */
package com.galrotra.galrotra.content.usecases

import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.markups.MarkupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await

class FetchCollectionsUseCase(
    private val markupRepository: MarkupRepository,
) {
    operator fun invoke(): Flow<ONXResult<List<ContentCollection>>> {
        // No repository call happens until the flow is collected, and each new collector starts a
        // fresh fetch.
        return flow {
            emit(Loading())
            // The result is mapped so that its list is passed through
            // ContentCollection.sortedForDisplay before it is emitted.
            val result = markupRepository.fetchAllCollections().await().map {
                ContentCollection.sortedForDisplay(it)
            }
            emit(result)
        }
    }
}
