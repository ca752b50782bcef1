/*
 * Looks up another account's info by share author id through the markup repository and returns
 * null when `getOrNull` yields no value.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo

class FetchShareAuthorFromIdUseCase(
    private val markupRepository: WrapperMarkupRepository
) {
    suspend operator fun invoke(id: String): OtherAccountInfo? = markupRepository.fetchShareAuthorById(id).getOrNull()
}
