/*
 * Fetches the markup counts per type from the repository, awaiting the result inside
 * Dispatchers.IO rather than on the caller's dispatcher.
 */
package com.galrotra.galrotra.content.usecases

import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.markups.MarkupTypeCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class FetchMarkupTypeCountsUseCase(
    private val markupRepository: MarkupRepository
) {
    suspend operator fun invoke(): List<MarkupTypeCount> =
        withContext(Dispatchers.IO) {
            markupRepository.fetchMarkupTypeCounts().await()
        }
}
