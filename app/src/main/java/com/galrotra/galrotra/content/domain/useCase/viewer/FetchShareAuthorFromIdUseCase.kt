/*
 * Suspends on the repository's Rx lookup of who shared the item with this id, then unwraps that
 * result with getOrNull, so callers get an account or null.
 */
package com.galrotra.galrotra.content.domain.useCase.viewer

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo
import kotlinx.coroutines.rx2.await

class FetchShareAuthorFromIdUseCase(private val markupRepository: MarkupRepository) {
    /**
     * As an operator, callers invoke the use case like a function; await suspends the coroutine
     * rather than blocking its thread.
     */
    suspend operator fun invoke(id: String): OtherAccountInfo? =
        markupRepository.fetchShareAuthorById(id).await().getOrNull()
}
