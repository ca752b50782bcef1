/*
 * Updates the access role of a shared entity as a cold flow: nothing runs until it is collected. A
 * collector first gets a loading state. The role is then updated on the per-recipient grants and
 * on the share itself. The returned link's role and URL are emitted as success, and any throwable
 * becomes an error state.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.sharing.domain.SharedEntityType
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ShareLink
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Use cases intended to support updating share access
 */
class UpdateShareAccessTypeUseCase(
    private val sharingRepository: SharingRepository,
) {

    /**
     * Invoke this use case to update a share access role
     * */
    operator fun invoke(
        sharedEntityUuid: String,
        sharedEntityType: SharedEntityType,
        newRole: ShareRole,
        recipients: List<SharedWithUser>,
    ): Flow<UpdateShareResponseState<ShareLink>> = flow {
        emit(UpdateShareResponseState.asLoading())

        try {
            // Grants are updated before the share role, so if this throws, the share-level role is
            // never changed.
            sharingRepository.updateRoleForUserGrants(
                shareExchangeUuid = sharedEntityUuid,
                sharedEntityType = sharedEntityType,
                declaredShareRole = newRole,
                recipients = recipients,
            )

            // getOrNull turns a failed Result into null. A failed share update, or a response
            // without a link, therefore still emits success, with a null ShareLink.
            val shareExchangeRole = sharingRepository.updateRoleForShare(
                shareExchangeUuid = sharedEntityUuid,
                sharedEntityType = sharedEntityType,
                newRole = newRole,
            ).getOrNull()?.data?.link?.run {
                ShareLink(role, url)
            }

            emit(UpdateShareResponseState.asSuccess(shareExchangeRole))
        } catch (t: Throwable) {
            Timber.e("Unable to update share access type $t")
            // Exceptions are emitted as an error state instead of being rethrown, so the flow
            // completes normally after an error.
            emit(UpdateShareResponseState.asError(t))
        }
    }
}
