/*
 * Turns sharing activity into analytics events: a received share link, the user's accept or
 * decline of it, and a newly requested link. Each public method branches on the kind of share to
 * pick an entity type, a contributor permission, content counts and, for land areas, metadata,
 * then sends at most one event through the injected send use case. Counts for received shares come
 * from two private extension helpers that run on the IO dispatcher and ask the photo-count use
 * case about the markups or collection entities involved. Collection permissions depend on
 * comparing the collection's creator with the current user's ID. No state is held between calls
 * beyond the injected dependencies.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentCounts
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContributorPermission
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContributorPermission.CONTRIBUTOR
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContributorPermission.VIEWER
import com.galrotra.analyticsevents.external.AnalyticsEvent.LandAreaMetaData
import com.galrotra.analyticsevents.external.AnalyticsEvent.LocationSharingType
import com.galrotra.analyticsevents.external.AnalyticsEvent.ShareEntityType
import com.galrotra.analyticsevents.external.AnalyticsEvent.ShareLinkAccepted
import com.galrotra.analyticsevents.external.AnalyticsEvent.ShareLinkDeclined
import com.galrotra.analyticsevents.external.AnalyticsEvent.ShareLinkReceived.ShareLinkReceivedWithMarkups
import com.galrotra.analyticsevents.external.AnalyticsEvent.ShareLinkRequested.ShareLinkRequestedWithMarkups
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchPhotoCountForMarkupsUseCase
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLandArea
import com.galrotra.galrotra.sharing.presentation.toContentCounts
import com.galrotra.galrotra.sharing.util.receiverRole
import com.galrotra.galrotra.sharing.util.isCollectionShare
import com.galrotra.galrotra.sharing.util.isLandAreaShare
import com.galrotra.galrotra.sharing.util.isLocationShare
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case responsible for sending sharing-related analytics events
 */
class SharingAnalyticsUseCase(
    private val fetchPhotoCountForMarkupsUseCase: FetchPhotoCountForMarkupsUseCase,
    private val getViewerID: GetUserIDUseCase,
    private val send: SendAnalyticsEventUseCase,
    private val fetchCollectionContent: FetchCollectionContentUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Send analytics event for when a share link has been received
     *
     * @param info The received share information
     */
    suspend fun sendShareLinkReceivedAnalyticsEvent(
        info: ReceivedShareInfo,
    ) {
        // The share type alone decides which entity type, permission and count helper go into the
        // received event.
        when (info.shareType) {
            // All three markup and route kinds are reported under the single MARKUP entity type,
            // always with VIEWER permission, and counted from the share's markups and routes.
            ShareType.MARKUP, ShareType.ROUTE, ShareType.ROUTE_AND_MARKUP -> {
                val contentCounts = info.countsFromMarkupsAndRoutes()
                send(
                    ShareLinkReceivedWithMarkups(
                        ShareEntityType.MARKUP,
                        info.shareSenderId,
                        info.shareId,
                        VIEWER,
                        contentCounts,
                    )
                )
            }
            ShareType.COLLECTION -> {
                // Ownership is decided by comparing the collection's creator with the ID returned
                // for the current user.
                val isOwner = info.collection?.createdBy == getViewerID()
                // When the collection has no permissions, or the conversion yields null, the
                // fallback uses ownership only: a collection created by the current user is
                // reported as OWNER, and any other as VIEWER.
                val permission = info.collection?.permissions?.toAnalyticsPermission(isOwner)
                    ?: if (isOwner) ContributorPermission.OWNER else VIEWER
                // Collection shares are counted from the collection's entities, not from the
                // share's markup and route lists.
                val contentCounts = info.countsFromCollection()

                send(
                    ShareLinkReceivedWithMarkups(
                        ShareEntityType.CONTENT_COLLECTION,
                        info.shareSenderId,
                        info.shareId,
                        permission,
                        contentCounts,
                    )
                )
            }

            ShareType.LANDAREA -> {
                val contentCounts = info.countsFromCollection()
                // Stays null when the share carries no land area, and is then sent as null.
                var landAreaMetaData: LandAreaMetaData? = null
                info.landArea?.let {
                    val numSections = it.sections.size
                    // Game type names are joined with the default ", " separator, so two types A
                    // and B give "A, B"; a missing list falls back to an empty string.
                    val gameTypes = it.gameTypes?.joinToString { type -> type.name.toString() } ?: ""
                    // Notes that are null or blank both count as having no notes.
                    val hasNotes = it.notes.isNotNullNorBlank()
                    landAreaMetaData = LandAreaMetaData(numSections, gameTypes, hasNotes)
                }
                send(
                    ShareLinkReceivedWithMarkups(
                        ShareEntityType.LANDAREA,
                        info.shareSenderId,
                        info.shareId,
                        VIEWER,
                        contentCounts,
                        landAreaMetaData,
                    )
                )
            }

            // Location sessions are always reported as CONTRIBUTOR with the GROUP sharing type and
            // the session ID, and with no land area metadata.
            ShareType.LOCATION_SESSION ->
                send(
                    ShareLinkReceivedWithMarkups(
                        ShareEntityType.LOCATION_SESSION,
                        info.shareSenderId,
                        info.shareId,
                        CONTRIBUTOR,
                        info.countsFromMarkupsAndRoutes(),
                        null,
                        LocationSharingType.GROUP,
                        info.locationSessionId,
                    )
                )
        }
    }

    /**
     * Send analytics event for when a share link response has been processed
     *
     * @param accepted Whether the share was accepted
     * @param info The received share information
     */
    suspend fun sendShareLinkResponseAnalyticsEvent(accepted: Boolean, info: ReceivedShareInfo) {
        // Both arms map the same way: collections derive permission from ownership and
        // permissions, location sessions get CONTRIBUTOR, and all other types get VIEWER. This
        // value goes into every declined event and into accepted collection events; the other
        // accepted branches pass their permission directly.
        val contributorPermission =
            if (accepted) {
                if (info.shareType == ShareType.COLLECTION) {
                    val isOwner = info.collection?.createdBy == getViewerID()
                    info.collection?.permissions?.toAnalyticsPermission(isOwner)
                        ?: if (isOwner) ContributorPermission.OWNER else VIEWER
                } else if (info.shareType == ShareType.LOCATION_SESSION) {
                    CONTRIBUTOR
                } else {
                    VIEWER
                }
            } else { // declined
                if (info.shareType == ShareType.COLLECTION) {
                    val isOwner = info.collection?.createdBy == getViewerID()
                    info.collection?.permissions?.toAnalyticsPermission(isOwner)
                        ?: if (isOwner) ContributorPermission.OWNER else VIEWER
                } else if (info.shareType == ShareType.LOCATION_SESSION) {
                    CONTRIBUTOR
                } else {
                    VIEWER
                }
            }
        // For each type, an accepted response sends ShareLinkAccepted with content counts, and a
        // declined one sends ShareLinkDeclined, which carries no counts.
        when (info.shareType) {
            ShareType.MARKUP, ShareType.ROUTE, ShareType.ROUTE_AND_MARKUP -> {
                val shareEntityType = ShareEntityType.MARKUP
                if (accepted) {
                    // Counts, and the photo lookup they need, are only worked out on the accepted
                    // path.
                    val contentCounts:ContentCounts = info.countsFromMarkupsAndRoutes()
                    send(
                        ShareLinkAccepted(
                            shareEntityType,
                            info.shareSenderId,
                            info.shareId,
                            contentCounts,
                            VIEWER
                        )
                    )
                } else {
                    // Declined events carry the location session ID for every share type, not only
                    // for location sessions.
                    send(
                        ShareLinkDeclined(
                            shareEntityType,
                            info.shareId,
                            info.shareSenderId,
                            contributorPermission,
                            info.locationSessionId
                        )
                    )
                }
            }
            ShareType.COLLECTION -> {
                val shareEntityType = ShareEntityType.CONTENT_COLLECTION
                // Unlike the other accepted branches, this one reports the permission derived from
                // the collection instead of a fixed value.
                if (accepted) {
                    val contentCounts = info.countsFromCollection()
                    send(
                        ShareLinkAccepted(
                            shareEntityType,
                            info.shareSenderId,
                            info.shareId,
                            contentCounts,
                            contributorPermission
                        )
                    )
                } else {
                    send(
                        ShareLinkDeclined(
                            shareEntityType,
                            info.shareId,
                            info.shareSenderId,
                            contributorPermission,
                            info.locationSessionId
                        )
                    )
                }
            }

            ShareType.LANDAREA -> {
                val shareEntityType = ShareEntityType.LANDAREA
                if (accepted) {
                    val contentCounts = info.countsFromCollection()
                    // Land area metadata is built the same way as in the received event, and stays
                    // null without a land area.
                    var landAreaMetaData: LandAreaMetaData? = null
                    info.landArea?.let {
                        val numSections = it.sections.size
                        val gameTypes =
                            it.gameTypes?.joinToString { type -> type.name.toString() } ?: ""
                        val hasNotes = it.notes.isNotNullNorBlank()
                        landAreaMetaData = LandAreaMetaData(numSections, gameTypes, hasNotes)
                    }
                    send(
                        ShareLinkAccepted(
                            shareEntityType,
                            info.shareSenderId,
                            info.shareId,
                            contentCounts,
                            VIEWER,
                            landAreaMetaData,
                            info.locationSessionId
                        )
                    )
                } else {
                    send(
                        ShareLinkDeclined(
                            shareEntityType,
                            info.shareId,
                            info.shareSenderId,
                            contributorPermission,
                            info.locationSessionId
                        )
                    )
                }
            }

            ShareType.LOCATION_SESSION -> {
                val shareEntityType = ShareEntityType.LOCATION_SESSION
                if (accepted) {
                    val contentCounts = info.countsFromMarkupsAndRoutes()
                    // The session ID is passed by name, so the land area metadata parameter keeps
                    // its default.
                    send(
                        ShareLinkAccepted(
                            shareEntityType,
                            info.shareSenderId,
                            info.shareId,
                            contentCounts,
                            CONTRIBUTOR,
                            entityUUID = info.locationSessionId
                        )
                    )
                } else {
                    send(
                        ShareLinkDeclined(
                            shareEntityType,
                            info.shareId,
                            info.shareSenderId,
                            contributorPermission,
                            info.locationSessionId
                        )
                    )
                }
            }
        }
    }

    /**
     * Send analytics event for link requested
     *
     * @param payload The payload being shared
     * @param shareId The share ID
     */
    suspend fun sendShareLinkRequestedEvent(payload: SharePayload, shareId: String) {
        // Nothing is sent without an origin
        val origin = payload.origin ?: return

        // These are assigned exactly once in every branch of the when below, which lets them stay
        // read-only.
        val shareEntityType: ShareEntityType
        val contributorPermission: ContributorPermission
        var landAreaMetaData: LandAreaMetaData? = null
        // Checks run in order and the first match wins, so a payload that passes both the
        // collection and land area checks is reported as a collection.
        when {
            payload.isCollectionShare() -> {
                shareEntityType = ShareEntityType.CONTENT_COLLECTION
                // Only the CONTRIBUTOR receiver role maps to CONTRIBUTOR; any other role value is
                // reported as VIEWER.
                contributorPermission = if (payload.receiverRole == ShareRole.CONTRIBUTOR) {
                    CONTRIBUTOR
                } else {
                    VIEWER
                }
            }
            payload.isLandAreaShare() -> {
                shareEntityType = ShareEntityType.LANDAREA
                contributorPermission = VIEWER
                // Only the first content item is examined, and the cast requires that item to be a
                // ShareableLandArea; any other type throws. Empty content leaves the metadata
                // null.
                payload.content.firstOrNull()?.let {
                    val landAreaContent = it as ShareableLandArea
                    val numSections = landAreaContent.landArea.sections.size
                    // Produces the same ", "-separated list of names as the received-share path,
                    // with an empty string when there are no game types.
                    val gameTypes = landAreaContent.landArea.gameTypes?.map { gameType -> gameType.name }?.joinToString() ?: ""
                    val hasNotes = landAreaContent.landArea.notes.isNotNullNorBlank()
                    landAreaMetaData = LandAreaMetaData(numSections, gameTypes, hasNotes)
                }
            }
            payload.isLocationShare() -> {
                shareEntityType = ShareEntityType.LOCATION_SESSION
                contributorPermission = CONTRIBUTOR
            }
            else -> {
                // Any payload that is not a collection, land area or location share is reported as
                // a markup share with VIEWER permission.
                shareEntityType = ShareEntityType.MARKUP
                contributorPermission = VIEWER
            }
        }
        // Unlike the received-share paths, these counts are taken from the outgoing payload, using
        // the collection content fetcher.
        val contentCounts = payload.toContentCounts(fetchCollectionContent)
        // The final argument is the identifier of the first content item, or null when the payload
        // has no content.
        send(
            ShareLinkRequestedWithMarkups(
                shareEntityType,
                origin,
                shareId,
                contentCounts,
                contributorPermission,
                landAreaMetaData,
                payload.content.firstOrNull()?.identifier
            )
        )
    }

    /**
     * The total counts every entity, including types without their own tally. For example,
     * entities WAYPOINT, WAYPOINT and AREA give count 3, waypoints 2, areas 1 and the rest 0. A
     * missing collection or entity list makes every figure 0.
     */
    private suspend fun ReceivedShareInfo.countsFromCollection(): ContentCounts =
        withContext(ioDispatcher) {
            val count = collection?.entities?.size ?: 0
            val waypoints =
                collection?.entities?.filter { it.type == MarkupType.WAYPOINT }?.size ?: 0
            val distances =
                collection?.entities?.filter { it.type == MarkupType.DISTANCE }?.size ?: 0
            val areas = collection?.entities?.filter { it.type == MarkupType.AREA }?.size ?: 0
            val tracks = collection?.entities?.filter { it.type == MarkupType.TRACK }?.size ?: 0
            val routes = collection?.entities?.filter { it.type == MarkupType.ROUTE }?.size ?: 0
            // The photo lookup is skipped only when there is no entity list; an empty list still
            // calls it. Photos are looked up by entity UUID.
            val photoCount = collection?.entities?.map { it.entityUUID }?.let {
                fetchPhotoCountForMarkupsUseCase(it)
            } ?: 0
            ContentCounts(count, waypoints, distances, areas, tracks, routes, photoCount)
        }

    /**
     * The total adds markups and routes together. Routes are counted from the routes list, not by
     * the ROUTE markup type. For example, markups WAYPOINT and TRACK plus one route give count 3,
     * waypoints 1, tracks 1 and routes 1.
     */
    private suspend fun ReceivedShareInfo.countsFromMarkupsAndRoutes(): ContentCounts =
        withContext(ioDispatcher) {
            val count = (markups?.size ?: 0) + (routes?.size ?: 0)
            val waypoints =
                markups?.filter { it.type == MarkupType.WAYPOINT }?.size
                    ?: 0
            val distances =
                markups?.filter { it.type == MarkupType.DISTANCE }?.size
                    ?: 0
            val areas = markups?.filter { it.type == MarkupType.AREA }?.size ?: 0
            val tracks = markups?.filter { it.type == MarkupType.TRACK }?.size ?: 0
            val routeCount = routes?.size ?: 0
            // Photo counts use only markup UUIDs, so photos tied to routes are not counted; with
            // no markup list the lookup is skipped and the count is 0.
            val photoCount = markups?.map { it.uuid }?.let {
                fetchPhotoCountForMarkupsUseCase(it)
            } ?: 0
            ContentCounts(count, waypoints, distances, areas, tracks, routeCount, photoCount)
        }
}
