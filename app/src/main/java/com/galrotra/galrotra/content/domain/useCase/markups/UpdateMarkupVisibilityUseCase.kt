package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.markups.data.entity.Markup

/** Shows or hides markups on the map, by the markups or by their uuids. */
class UpdateMarkupVisibilityUseCase(private val markupRepository: WrapperMarkupRepository) {
    suspend operator fun invoke(markups: List<Markup>, visible: Boolean) =
        fetchByMarkupUUIDList(markups.map { it.uuid }, visible)

    suspend fun fetchByMarkupUUIDList(markupUUIDs: List<String>, visible: Boolean) =
        markupRepository.updateVisibleMarkups(markupUUIDs, visible)
}
