/*
 * Streams the repository's modified collections, wrapping each emission as a Success result.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The folders (land areas' ones too) each time one of them changes. */
class ObserveFolderAndLandAreaCollectionsUseCase(private val markupRepository: WrapperMarkupRepository) {
    /**
     * Only Success is ever produced here, because map does not catch errors, so an upstream
     * exception ends the flow instead of becoming a failure result.
     */
    operator fun invoke(): Flow<ONXResult<List<ContentCollection>>> = markupRepository.collectionsModified.map { Success(it) }
}
