/*
 * Exposes the repository's RxJava markup type counts as a suspend call, subscribing and waiting on
 * the IO dispatcher so callers need not switch threads.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.markups.MarkupTypeCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class FetchMarkupTypeCountsUseCase(
    private val markupRepository: MarkupRepository,
) {
    /**
     * returns the number of markups for each type
     */
    suspend operator fun invoke(): List<MarkupTypeCount> = withContext(Dispatchers.IO) {
        // Errors from the source are not caught here and propagate to the caller.
        markupRepository.fetchMarkupTypeCounts().await()
    }
}
