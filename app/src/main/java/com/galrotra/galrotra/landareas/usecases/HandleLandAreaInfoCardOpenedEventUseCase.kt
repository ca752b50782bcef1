package com.galrotra.galrotra.landareas.usecases

import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.landareas.LandAreaUserPermission
import com.galrotra.galrotra.landareas.LandAreasMarketingEvent
import com.galrotra.galrotra.landareas.LandAreasOrigin
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharedUsersUseCase
import kotlinx.coroutines.flow.firstOrNull

/**
 * Use case for handling the land area info card opened event.
 *
 * This use case fetches the necessary data to "decorate" the LandAreaInfoCardOpened event for
 * marketing analytics. It gathers information about the land area, its associated collection,
 * the current user's role, and the number of people it's shared with.
 *
 * @property landAreasRepository Repository for accessing local land area data.
 * @property markupRepository Repository for accessing collection and markup data.
 * @property userInfoAsyncUseCase Use case for retrieving the current user's information.
 * @property fetchSharedUsersUseCase Use case for fetching the list of users a land area is shared with.
 */
class HandleLandAreaInfoCardOpenedEventUseCase(
    private val landAreasRepository: LandAreasRepository,
    private val markupRepository: WrapperMarkupRepository,
    private val userInfoAsyncUseCase: UserInfoAsyncUseCase,
    private val fetchSharedUsersUseCase: FetchSharedUsersUseCase,
) {
    /**
     * Executes the use case to generate a [LandAreasMarketingEvent.LandAreaInfoCardOpened] event.
     *
     * @param landAreaUUID The unique identifier of the land area being viewed.
     * @param landAreasOrigin The origin of the user's navigation to the info card.
     * @return A [LandAreasMarketingEvent.LandAreaInfoCardOpened] event object, or `null` if the
     * necessary land area data cannot be found locally.
     */
    suspend operator fun invoke(
        landAreaUUID: String,
        landAreasOrigin: LandAreasOrigin,
    ): LandAreasMarketingEvent? {
        // Only the first emission of the local flow is read; if it completes without emitting or
        // emits null, no event is built.
        val landArea = landAreasRepository.fetchLandAreaLocally(landAreaUUID).firstOrNull()
            ?: return null

        // Missing user info does not abort the event; the id falls back to an empty string.
        val userId = userInfoAsyncUseCase().firstOrNull()?.userId ?: ""

        val collectionId = landArea.collectionId
        // Null when the land area has no collection or the collection fetch fails, which differs
        // from an empty list for a collection with no entities. Types keep entity order and
        // duplicates.
        val collectionOverlayCategories = collectionId?.let { id ->
            markupRepository.fetchCollection(id).getOrNull()?.entities?.mapNotNull { it.type }
        }

        // Only the creator counts as OWNER; every other user, including those it is shared with,
        // is reported as VIEWER.
        val permission =
            if (userId == landArea.createdBy) LandAreaUserPermission.OWNER else LandAreaUserPermission.VIEWER

        // Only the first emission is counted; no result is reported as zero people.
        val numberOfPeopleSharedWith =
            fetchSharedUsersUseCase(landAreaUUID, ShareType.LANDAREA).firstOrNull()?.size ?: 0

        return LandAreasMarketingEvent.LandAreaInfoCardOpened(
            landAreaUUID = landAreaUUID,
            landAreasOrigin = landAreasOrigin,
            entities = collectionOverlayCategories,
            userPermission = permission,
            userAccessCount = numberOfPeopleSharedWith,
        )
    }
}
