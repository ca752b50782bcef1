/*
 * Turns an incoming share description into a ReceivedShareInfo, fetching only the content kinds
 * that its entity list names. Markups and routes are fetched first, and if either list is
 * non-empty the result is a markup, route or combined share. Only when both come back empty does
 * it fall back, in order, to collection, land area and location session. It throws
 * IllegalArgumentException if none of these applies or if a collection or land-area lookup yields
 * nothing.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.toEntity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareInfo
import com.galrotra.galrotra.sharing.domain.ShareType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class BuildReceivedShareInfoUseCase(
    private val xgpsAPI: XgpsAPI,
    private val routeClient: RouteClient,
    private val landAreasRepository: LandAreasRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Every network and repository call below runs on ioDispatcher through withContext.
     */
    suspend operator fun invoke(info: ShareInfo): ReceivedShareInfo = withContext(ioDispatcher) {
        val markups = if (info.entities.any { it.type == SharedEntityType.MARKUP }) {
            // A non-successful response or a null body gives an empty list rather than an error,
            // so a failed markup fetch can still fall through to the branches below.
            xgpsAPI.getSharedMarkups(info.shareId).let { response ->
                if (response.isSuccessful) response.body() else null
            }
                ?.map { markup ->
                    MarkupDatabaseModel.fromAPIMarkup(markup, info.shareSenderId)
                }?.map { model ->
                    model.isOnServer = true
                    // The flag is set on the model before conversion, so the resulting entity is
                    // marked as already on the server.
                    model.toEntity()
                } ?: emptyList()
        } else emptyList()

        val routes = if (info.entities.any { it.type == SharedEntityType.ROUTE }) {
            routeClient.getSharedRoutesByShareID(info.shareId)
        } else emptyList()

        // Both lists are empty for shares that never listed markups or routes, and also for shares
        // whose fetches returned nothing. For example, a share with a MARKUP and a COLLECTION
        // entity whose markups come back empty becomes a collection share.
        if (markups.isEmpty() && routes.isEmpty()) {
            if (info.entities.any { it.type == SharedEntityType.COLLECTION }) {
                val collection = fetchCollectionByShareId(info.shareId)
                return@withContext ReceivedShareInfo(
                    shareId = info.shareId,
                    shareType = ShareType.COLLECTION,
                    shareSenderId = info.shareSenderId,
                    collection = collection,
                    isReceivedLink = true,
                    shareLink = info.link
                )
            } else if (info.entities.any { it.type == SharedEntityType.LANDAREA }) {
                val landArea = fetchLandAreaByShareId(info.shareId)
                return@withContext ReceivedShareInfo(
                    shareId = info.shareId,
                    shareType = ShareType.LANDAREA,
                    shareSenderId = info.shareSenderId,
                    landArea = landArea,
                    isReceivedLink = true
                )
            } else if (info.entities.any { it.type == SharedEntityType.LOCATION_TRACKER_SESSION }) {
                // The identifier is read from the first entity in the list, whatever its type.
                val sessionIdToJoin = info.entities.firstOrNull()?.identifier ?: ""
                return@withContext ReceivedShareInfo(
                    shareId = info.shareId,
                    shareType = ShareType.LOCATION_SESSION,
                    shareSenderId = info.shareSenderId,
                    locationSessionId = sessionIdToJoin,
                    isReceivedLink = true,
                    shareLink = info.link
                )
            } else {
                throw IllegalArgumentException("Unable to fetch share information")
            }
        }

        // This is reached only when at least one list is non-empty, so the final else means routes
        // only. For example, 3 markups and 0 routes give MARKUP, and 3 markups and 1 route give
        // ROUTE_AND_MARKUP.
        ReceivedShareInfo(
            shareId = info.shareId,
            shareType = if (markups.isNotEmpty() && routes.isNotEmpty()) {
                ShareType.ROUTE_AND_MARKUP
            } else if (markups.isNotEmpty()) {
                ShareType.MARKUP
            } else {
                ShareType.ROUTE
            },
            shareSenderId = info.shareSenderId,
            routes = routes,
            markup = markups,
            isReceivedLink = true,
            shareLink = info.link
        )
    }

    /**
     * Takes the first value the flow emits and throws if the flow completes without one. A null
     * entity list becomes empty, and each entity model is converted with the collection's uuid.
     */
    private suspend fun fetchCollectionByShareId(shareId: String): ContentCollection {
        val collection =
            xgpsAPI.getSharedCollectionByShareId(shareId).firstOrNull()
                ?: throw IllegalArgumentException("Unable to fetch share information")

        val entities = collection.entities?.map { entityModel ->
            ContentCollectionEntity.fromEntityModel(
                entityModel.toContentCollectionEntityModel(collection.uuid)
            )
        } ?: emptyList()

        return ContentCollection.fromModel(
            contentCollectionEntity = collection.toContentCollectionModel(),
            entityList = entities
        )
    }

    /**
     * Follows the same first-emission rule as the collection lookup, so an empty flow throws the
     * same IllegalArgumentException.
     */
    private suspend fun fetchLandAreaByShareId(shareId: String): LandArea {
        return landAreasRepository.fetchLandAreaByShareId(shareId).firstOrNull()
            ?: throw IllegalArgumentException("Unable to fetch share information")
    }

    companion object
}
