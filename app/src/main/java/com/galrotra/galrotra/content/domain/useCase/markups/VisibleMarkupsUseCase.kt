package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.markups.data.entity.Markup
import kotlinx.coroutines.flow.Flow

/** The markups shown on the map, as the repository last loaded them. */
class VisibleMarkupsUseCase(private val markupRepository: WrapperMarkupRepository) {
    operator fun invoke(): Flow<List<Markup>> = markupRepository.visibleMarkups
}
