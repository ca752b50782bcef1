package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.usecase

import com.galrotra.common.result.Success
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

/**
 * Use case for fetching content IDs from a folder markup.
 */
class FetchFolderContentIdsUseCase(
    private val markupRepository: WrapperMarkupRepository
) {
    /**
     * Non-Success results and null values both return an empty list, the same as an empty folder.
     */
    suspend operator fun invoke(folderId: String): List<String> {
        val result = markupRepository.fetchCollection(folderId)
        return when (result) {
            is Success -> result.value?.entities?.map { it.markupUUID } ?: emptyList()
            else -> emptyList()
        }
    }
}
