/*
 * Turns change signals for the ContentCollectionModel table into fresh collection lists. Each
 * upstream emission triggers fetchAllCollections, and its result is emitted wrapped in ONXResult.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Use case that provides observability to [List<ContentCollection>] changing in any way in the underlying DB.
 */
class ObserveCollectionModifiedUseCase(private val markupRepository: WrapperMarkupRepository) {
    operator fun invoke(emitOnSubscribe: Boolean = false): Flow<ONXResult<List<ContentCollection>>> {
        // emitOnSubscribe is passed to TableChanged unchanged, and transform runs the fetch once
        // for each signal, in order.
        return TableChanged(ContentCollectionModel::class.java).invoke(emitOnSubscribe).transform {
            emit(markupRepository.fetchAllCollections().map { collections -> collections })
        }
    }
}
