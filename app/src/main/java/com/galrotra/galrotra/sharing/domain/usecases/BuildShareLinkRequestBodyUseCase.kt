/*
 * Turns a SharePayload into the JSON request body that creates a share link, and emits it through
 * a Flow. invoke checks the payload in a fixed order: land area, then collection, then location,
 * then any other content. It passes the matching identifiers to one of four private builders. Each
 * builder puts shareId, a list of APISharedEntity values and an APIShareLink role into an
 * APISharesCreateRequest, encodes it with the default kotlinx Json instance and converts the
 * string with toJsonRequestBody. When no case applies, null is emitted instead of a body.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.sharing.data.api.APIShareLink
import com.galrotra.galrotra.sharing.data.api.APISharedEntity
import com.galrotra.galrotra.sharing.data.api.APISharesCreateRequest
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLandArea
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLocation
import com.galrotra.galrotra.sharing.util.getMarkups
import com.galrotra.galrotra.sharing.util.getRouteDescAndRoutes
import com.galrotra.galrotra.sharing.util.isCollectionShare
import com.galrotra.galrotra.sharing.util.isLandAreaShare
import com.galrotra.galrotra.sharing.util.isLocationShare
import com.galrotra.galrotra.utils.toJsonRequestBody
import com.galrotra.galrotra.sharing.util.receiverRole
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.RequestBody

class BuildShareLinkRequestBodyUseCase {
    /**
     * The flow emits exactly one value, which can be null, so collectors must treat null as "no
     * request to send".
     */
    operator fun invoke(payload: SharePayload, shareId: String): Flow<RequestBody?> = flow {
        emit(
            when {
                // Branches are tried top to bottom and the first true predicate wins. If a
                // predicate matches but the first content item is not of the expected type, the
                // safe cast gives null and the result is null; later branches are not tried.
                payload.isLandAreaShare() -> {
                    (payload.content.firstOrNull() as? ShareableLandArea)?.let {
                        // Only the first content item is read in the single-entity cases, so any
                        // further items are ignored.
                        createSharingLinkRequestBodyForLandArea(
                            landAreaId = it.identifier,
                            shareId = shareId
                        )
                    }
                }

                payload.isCollectionShare() -> {
                    (payload.content.firstOrNull() as? ShareableCollection)?.let {
                        // A collection link takes the payload's receiverRole, while land area and
                        // location links use roles fixed inside their builders.
                        createSharingLinkRequestBodyForCollection(
                            collectionId = it.collectionId,
                            shareId = shareId,
                            shareRole = payload.receiverRole
                        )
                    }
                }

                payload.isLocationShare() -> {
                    (payload.content.firstOrNull() as? ShareableLocation)?.let {
                        createSharingLinkRequestBodyForLocation(
                            sessionId = it.identifier,
                            shareId = shareId,
                        )
                    }
                }

                // This is the fallback for markup and route shares. An empty content list skips it
                // and yields null.
                payload.content.isNotEmpty() -> {
                    val markups = payload.getMarkups().map { it.uuid }
                    // Routes are identified by the id of their route description.
                    val routes = payload.getRouteDescAndRoutes().map { it.routeDesc.id }

                    // Example: two markup uuids and one route id give three entities, the two
                    // markups first and then the route. If both lists are empty, the request
                    // carries an empty entity list.
                    createSharingLinkRequestBodyFromIdList(
                        markups = markups,
                        shareId = shareId,
                        routeSaveIds = routes,
                        shareRole = payload.receiverRole
                    )
                }

                else -> null
            }
        )
    }

    private fun createSharingLinkRequestBodyForCollection(
        collectionId: String,
        shareId: String,
        shareRole: ShareRole
    ) = Json.encodeToString(
        APISharesCreateRequest(
            id = shareId,
            entities = listOf(
                APISharedEntity(
                    identifier = collectionId,
                    type = SharedEntityType.COLLECTION
                )
            ),
            link = APIShareLink(
                role = shareRole
            )
        )
    ).toJsonRequestBody()

    /**
     * A land area link is always created with the READER role, whatever the payload's receiverRole
     * is.
     */
    private fun createSharingLinkRequestBodyForLandArea(
        landAreaId: String,
        shareId: String
    ) = Json.encodeToString(
        APISharesCreateRequest(
            id = shareId,
            entities = listOf(
                APISharedEntity(
                    identifier = landAreaId,
                    type = SharedEntityType.LANDAREA
                )
            ),
            link = APIShareLink(
                role = ShareRole.READER
            )
        )
    ).toJsonRequestBody()

    /**
     * The location entity is identified by the tracking session id, and the link role is fixed to
     * CONTRIBUTOR.
     */
    private fun createSharingLinkRequestBodyForLocation(
        sessionId: String,
        shareId: String
    ) = Json.encodeToString(
        APISharesCreateRequest(
            id = shareId,
            entities = listOf(
                APISharedEntity(
                    identifier = sessionId,
                    type = SharedEntityType.LOCATION_TRACKER_SESSION
                )
            ),
            link = APIShareLink(
                role = ShareRole.CONTRIBUTOR
            )
        )
    ).toJsonRequestBody()

    /**
     * Both id lists become entities of one request, so a single link covers every listed markup
     * and route under one role.
     */
    private fun createSharingLinkRequestBodyFromIdList(
        markups: List<String>,
        shareId: String,
        routeSaveIds: List<String>,
        shareRole: ShareRole
    ) = Json.encodeToString(
        APISharesCreateRequest(
            id = shareId,
            entities = markups.map {
                APISharedEntity(
                    identifier = it,
                    type = SharedEntityType.MARKUP
                )
            } + routeSaveIds.map {
                APISharedEntity(
                    identifier = it,
                    type = SharedEntityType.ROUTE
                )
            },
            link = APIShareLink(
                role = shareRole
            )
        )
    ).toJsonRequestBody()

}
