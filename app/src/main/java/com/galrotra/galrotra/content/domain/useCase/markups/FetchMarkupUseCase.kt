/*
 * Looks up one markup by uuid and returns null if the repository result is a failure.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

class FetchMarkupUseCase(
    private val markupRepository: WrapperMarkupRepository,
) {
    suspend operator fun invoke(uuid: String): Markup? {
        return markupRepository.fetchMarkupForUUID(uuid).getOrNull()
    }
}
