/*
 * Turns the repository's single share for an entity into a list of zero or one ShareInfo.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ShareInfo
import com.galrotra.galrotra.sharing.domain.ShareLink
import com.galrotra.galrotra.sharing.domain.SharedEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The shares of one entity of the user's content, with the users each reaches as far as known. */
class FetchSharesForContentUseCase(private val sharingRepository: SharingRepository) {
    /**
     * The flow is cold: each collection fetches the share again and emits once.
     */
    operator fun invoke(entity: SharedEntity): Flow<List<ShareInfo>> = flow {
        // When no share is found (null), the list is empty and nothing fails.
        val share = sharingRepository.fetchShare(entity)
        emit(
            listOfNotNull(
                share?.let {
                    // The sender id is left empty, and the entity list holds only the one asked
                    // about. Users come from the repository's cache, keyed by entity id, so the
                    // list stays empty until that entity's users are fetched.
                    ShareInfo(
                        shareId = it.id,
                        shareSenderId = "",
                        link = it.link?.let { link -> ShareLink(link.role, link.url) },
                        entities = listOf(entity),
                        sharedWithUsers = sharingRepository.sharedWithUsersCache[entity.identifier].orEmpty(),
                    )
                },
            ),
        )
    }
}
