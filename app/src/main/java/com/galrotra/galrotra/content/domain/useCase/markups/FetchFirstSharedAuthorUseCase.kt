/*
 * Looks up the account info of a content owner who is someone other than the current user. It
 * returns null when the owner id is null, when it matches the current user's id, or when the
 * repository lookup fails.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo

class FetchFirstSharedAuthorUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val getUserIDUseCase: GetUserIDUseCase,
) {
    suspend operator fun invoke(ownerId: String?): OtherAccountInfo? {
        if (ownerId == null) {
            return null
        }

        // The repository returns a list for a one-id query, and only its first entry is kept, so
        // an empty list also gives null.
        return when (ownerId == getUserIDUseCase()) {
            true -> null
            false -> {
                markupRepository.fetchShareAuthors(listOf(ownerId)).getOrNull()
            }
        }?.firstOrNull()
    }
}
