package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.markups.data.entity.Markup

/** The markups in a folder; null without a folder or when the folder can't be read. */
class FetchFolderMarkupsUseCase(private val markupRepository: WrapperMarkupRepository) {
    suspend operator fun invoke(collectionId: String?): List<Markup>? =
        collectionId?.let { markupRepository.fetchCollectionMarkups(it).getOrNull() }
}
