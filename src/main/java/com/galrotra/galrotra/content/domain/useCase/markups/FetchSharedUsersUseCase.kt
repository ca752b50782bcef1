/*
 * Looks up the users a markup is shared with under one share type and turns them into image list
 * items. The repository flow is read once, its Result unwrapped, and each user reduced to id and
 * photo.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.content.data.repository.SharingRepository
import com.galrotra.galrotra.content.presentation.sharing.SharedWithImageListItem
import com.galrotra.galrotra.utils.constants.ShareType
import kotlinx.coroutines.flow.first
import timber.log.Timber

class FetchSharedUsersUseCase(
    private val sharingRepository: SharingRepository,
) {
    /**
     * Only the first emission is read; if the flow completes without emitting, first() throws
     * rather than returning an empty list.
     */
    suspend operator fun invoke(uuid: String, shareType: ShareType): List<SharedWithImageListItem.SharedWithImageItem> =
        sharingRepository.fetchSharedUsersForMarkup(uuid, shareType.type)
            .first()
            .getOrElse {
                // a failed fetch is logged and treated as no shared users
                Timber.e(it)
                emptyList()
            }
            .map { sharedUser ->
                SharedWithImageListItem.SharedWithImageItem(
                    uuid = sharedUser.uuid,
                    photoUrl = sharedUser.photoUrl,
                )
            }
}
