/*
 * Loads all undeleted markups of a type on the IO dispatcher and calls fetchHasPhotoUngated on
 * each one before returning the list.
 */
package com.galrotra.galrotra.content.usecases

import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.utils.constants.MarkupType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class FetchMarkupsUseCase(
    private val markupRepository: MarkupRepository
) {
    /**
     * MarkupType.NONE is the default and goes to the repository unchanged, like any other type.
     */
    suspend operator fun invoke(
        markupType: MarkupType = MarkupType.NONE
    ): List<Markup> =
        withContext(Dispatchers.IO) {
            val markups = markupRepository.fetchAllUndeletedMarkups(markupType).await()
            // The markups are handled one at a time, in list order, and the same list is returned
            // afterwards.
            markups.forEach { markup ->
                markup.fetchHasPhotoUngated()
            }
            markups
        }
}
