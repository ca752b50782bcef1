package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

/** How many photos the markups with these uuids show: those not removed and displayable. */
class FetchPhotoCountForMarkupsUseCase(
    private val markupRepository: WrapperMarkupRepository,
) {
    suspend operator fun invoke(markupUUIDs: List<String>): Int =
        markupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(markupUUIDs)
}
