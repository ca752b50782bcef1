/*
 * Loads one markup by its UUID and returns null when the repository result carries no value.
 */
package com.galrotra.galrotra.content.usecases

import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupRepository
import kotlinx.coroutines.rx2.await

class FetchMarkupUseCase(
    private val markupRepository: MarkupRepository
) {
    suspend operator fun invoke(uuid: String): Markup? =
        markupRepository.fetchMarkupForUUID(uuid).await().getOrNull()
}
