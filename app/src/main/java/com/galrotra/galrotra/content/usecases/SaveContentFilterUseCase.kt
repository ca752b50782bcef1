/*
 * Hands the given filter to the content filter repository, which stores it as the selected one;
 * the call suspends while the repository saves it.
 */
package com.galrotra.galrotra.content.usecases

import com.galrotra.galrotra.content.domain.repository.ContentFilterRepository
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter

/** Keeps [ContentFilter] as My Content's selected filter. */
class SaveContentFilterUseCase(
    private val contentFilterRepository: ContentFilterRepository
) {
    suspend operator fun invoke(contentFilter: ContentFilter) =
        contentFilterRepository.saveSelectedContentFilter(contentFilter)
}
