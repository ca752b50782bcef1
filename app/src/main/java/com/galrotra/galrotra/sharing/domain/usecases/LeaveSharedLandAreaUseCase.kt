/*
 * Removes the signed-in user from a land area shared with them. invoke runs on the IO dispatcher:
 * it unshares the area for the user's id, sends an analytics event, resyncs land areas, and
 * finally deletes the area's linked folder if it has one. The suspend calls run in that order, so
 * an exception in an earlier step stops the later ones.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class LeaveSharedLandAreaUseCase(
    private val landAreasRepository: LandAreasRepository,
    private val sharingRepository: SharingRepository,
    private val userInfoAsyncUseCase: UserInfoAsyncUseCase,
    private val deleteFolderUseCase: DeleteFolderUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(landArea: LandArea) = withContext(ioDispatcher) {
        // Only the first emission of user info is read; if none arrives or its userId is null, an
        // empty string is sent as the uuid.
        val userId = userInfoAsyncUseCase().firstOrNull()?.userId.orEmpty()
        sharingRepository.unshareContentWithSelectedUsers(
            contentId = landArea.ulid,
            contentType = "LANDAREA",
            sharedWithUsers = listOf(SharedWithUser(uuid = userId)),
            optIn = false,
        )
        sendLandAreaShareRemovedEvent(landArea)
        landAreasRepository.syncLandAreas()
        // No folder is deleted when collectionId is null.
        landArea.collectionId?.let { deleteFolderUseCase(it, true) }
    }

    /**
     * The event records the number of sections as the parcel count. It also records the game type
     * names joined with ", " (for example "DEER, TURKEY"), or "" when gameTypes is null, and
     * whether the notes are neither null nor blank.
     */
    private fun sendLandAreaShareRemovedEvent(landArea: LandArea) {
        val origin = AnalyticsEvent.MarkupCrudOrigin.LAND_AREA_INFO
        val legacyId = landArea.ulid

        val landAreaMetaData = AnalyticsEvent.LandAreaMetaData(
            parcelCount = landArea.sections.size,
            selectedSpecies = landArea.gameTypes?.map { it.name }?.joinToString() ?: "",
            notesPopulated = landArea.notes.isNotNullNorBlank(),
        )

        sendAnalyticsEventUseCase(
            AnalyticsEvent.LandAreaShareRemoved(
                meta = landAreaMetaData,
                origin = origin,
                landAreaId = legacyId,
            ),
        )
    }
}
