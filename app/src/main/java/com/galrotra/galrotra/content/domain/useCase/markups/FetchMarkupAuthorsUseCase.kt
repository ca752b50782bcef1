/*
 * Finds the distinct owners of the given markups, leaving out the current user, and fetches their
 * account info in a single repository call. It returns null if that call fails.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo

class FetchMarkupAuthorsUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val getUserIDUseCase: GetUserIDUseCase,
) {
    /**
     * getUserIDUseCase runs once per markup inside the filter. If the list is empty, or the
     * current user owns every markup, the repository is still called with an empty id list.
     */
    suspend operator fun invoke(markups: List<Markup>): List<OtherAccountInfo>? =
        markups.filter { markup -> markup.userUUID != getUserIDUseCase() }
            .map { markup -> markup.userUUID }
            .distinct()
            .let { ownerIds ->
                markupRepository.fetchShareAuthors(ownerIds).getOrNull()
            }
}
