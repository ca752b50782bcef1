/*
 * Looks up account info for the distinct authors of the given markups, leaving out the viewer, and
 * returns null when the repository result has no value.
 */
package com.galrotra.galrotra.content.usecases

import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo
import kotlinx.coroutines.rx2.await

class FetchMarkupAuthorsUseCase(
    private val markupRepository: MarkupRepository,
    private val getViewerIDUseCase: GetViewerIDUseCase
) {
    suspend operator fun invoke(markups: List<Markup>): List<OtherAccountInfo>? =
        markupRepository.fetchShareAuthors(
            markups
                .filter { it.userUUID != getViewerIDUseCase() } // Do not request account info for the viewer.
                .map { it.userUUID }
                .distinct()
        )
            .await()
            .getOrNull()
}
