/*
 * Turns query-card UI events into analytics events and sends each one through the send use case.
 * When a card loads, a snapshot of its identifying fields is pushed onto a stack. Later events,
 * such as section views, link clicks, feedback, share requests and coordinate copies, read the top
 * snapshot to fill their properties. Leaving an overview screen pops one snapshot, while
 * dismissing the card clears them all. Every read or write of the stack happens under one lock.
 * Each event is built inside or after the lock, and it is always sent after the lock is released.
 */
package com.galrotra.backcountry.common.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsProperties
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsValues
import com.galrotra.common.utils.round
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toCoordString
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.map.MapRepository

/**
 * Besides the event data, it reads map zoom, 3D terrain state, the current basemap and
 * connectivity at the moment each event is handled, so these values reflect app state at send
 * time, not at card creation.
 */
class BackcountryQueryCardAnalyticsManagerImpl(
    private val basemapRepository: BasemapRepository,
    private val mapRepository: MapRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
): BackcountryQueryCardAnalyticsManager {

    // Properties of each loaded card, the most recent one last
    private val persistedPropertiesStack: MutableList<Map<String, String>> = mutableListOf()
    /**
     * Single monitor shared by every handler that touches the stack, so a load, pop or clear never
     * interleaves with another handler reading the top entry.
     */
    private val propertiesLock = Object()

    /**
     * Routes each event type to its handler; only the ShareLinkReceived path ignores the snapshot
     * stack, because everything it sends comes with the event itself.
     */
    override fun sendEvent(eventData: BackcountryQueryCardAnalyticsEvents) {
        when (eventData) {
            is BackcountryQueryCardAnalyticsEvents.QueryCardLoaded -> onCardLoaded(eventData)
            is BackcountryQueryCardAnalyticsEvents.QueryCardDismissed -> onCardDismissed(eventData)
            is BackcountryQueryCardAnalyticsEvents.QueryCardOverviewSectionViewed -> onOverviewSectionViewed(eventData)
            is BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened -> onSectionOpened(eventData)
            is BackcountryQueryCardAnalyticsEvents.ExternalLinkClicked -> onExternalLinkClicked(eventData)
            // FeedbackLaunched and CoordinatesCopied are matched by equality rather than by type,
            // and their handlers take no arguments because all their content comes from the stack.
            BackcountryQueryCardAnalyticsEvents.FeedbackLaunched -> onFeedbackLaunched()
            is BackcountryQueryCardAnalyticsEvents.ShareLinkRequested -> onShareLinkRequested(eventData.linkId)
            BackcountryQueryCardAnalyticsEvents.CoordinatesCopied -> onCopiedCoordinates()
            is BackcountryQueryCardAnalyticsEvents.ShareLinkReceived -> onShareLinkReceived(eventData)
        }
    }

    /**
     * Pops only the newest snapshot, so handlers then see the card beneath it again; each load
     * pushes once and each leave pops once. On an empty stack removeLastOrNull returns null and
     * nothing changes.
     */
    override fun onLeaveOverviewScreen() {
        synchronized(propertiesLock) {
            persistedPropertiesStack.removeLastOrNull()
        }
    }

    /**
     * Needs no lock: the coordinates and link id come straight from the event and are formatted
     * with toCoordString.
     */
    private fun onShareLinkReceived(eventData: BackcountryQueryCardAnalyticsEvents.ShareLinkReceived) {
        sendAnalyticsEventUseCase(AnalyticsEvent.ShareLinkReceived.ShareLinkReceivedForQuery(
            latLong = eventData.coordinates.toCoordString(),
            linkId = eventData.linkId,
        ))
    }

    /**
     * Does two things under the lock: it pushes a trimmed snapshot for later events and builds the
     * full QueriedMap event. The event is sent by the trailing also, after the synchronized block
     * has returned.
     */
    private fun onCardLoaded(eventData: BackcountryQueryCardAnalyticsEvents.QueryCardLoaded) {
        synchronized(propertiesLock) {
            val contentName = eventData.contentName
            val contentType = eventData.contentType
            val kgId = eventData.kgId
            // Coordinates are rounded with round(6) before becoming strings. The same strings are
            // later parsed back into a point by onShareLinkRequested, so share events carry this
            // rounded value.
            val latitude = eventData.location?.latitude?.round(6)?.toString()
            val longitude = eventData.location?.longitude?.round(6)?.toString()
            // Zoom is sampled from the map at load time; when the repository has no zoom level,
            // the key is left out rather than stored empty.
            val zoomLevel =  mapRepository.zoomLevel?.level?.toString()

            // CONTENT_NAME is the only key that is always present; every other snapshot key
            // appears only when its value is non-null. Readers therefore see missing keys, never
            // empty strings.
            val persistedProperties = mutableMapOf(
                BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString to contentName,
            )
            contentType?.let { persistedProperties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = it }
            kgId?.let { persistedProperties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] = it }
            latitude?.let { persistedProperties[BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString] = it }
            longitude?.let { persistedProperties[BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString] = it }
            zoomLevel?.let { persistedProperties[BackcountryQueryCardAnalyticsProperties.ZOOM_LEVEL.keyString] = it }
            // toMap stores a separate read-only map, so the snapshot pushed for this card is kept
            // apart from the working map built here.
            persistedPropertiesStack.add(persistedProperties.toMap())

            // The sent event uses a different key set from the snapshot. KNOWLEDGE_GRAPH is always
            // "true", and the content name goes under FIRST_RESULT_NAME instead of CONTENT_NAME.
            val properties = mutableMapOf(
                BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH.keyString to "true",
                BackcountryQueryCardAnalyticsProperties.FIRST_RESULT_NAME.keyString to contentName,
            )

            contentType?.let { properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = it }
            latitude?.let { properties[BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString] = it }
            longitude?.let { properties[BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString] = it }
            zoomLevel?.let { properties[BackcountryQueryCardAnalyticsProperties.ZOOM_LEVEL.keyString] = it }
            kgId?.let { properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] = it }
            eventData.sourceName?.let { properties[BackcountryQueryCardAnalyticsProperties.CONTENT_SOURCE.keyString] = it }
            // getPromotionReasons may return null; in that case, the PROMOTION_REASONS key is
            // omitted.
            BackcountryQueryCardAnalyticsValues.getPromotionReasons(eventData.promotionReasons)?.let {
                properties[BackcountryQueryCardAnalyticsProperties.PROMOTION_REASONS.keyString] = it
            }
            eventData.origin?.let { properties[BackcountryQueryCardAnalyticsProperties.ORIGIN.keyString] = it }
            // Basemap and offline status are set on every load event, unlike the optional keys
            // above.
            properties[BackcountryQueryCardAnalyticsProperties.ACTIVE_BASEMAP.keyString] =
                basemapRepository.currentBasemapMarketingString
            properties[BackcountryQueryCardAnalyticsProperties.OFFLINE_STATUS.keyString] =
                BackcountryQueryCardAnalyticsValues.getOfflineStatus(connectivityUtils.offline)
            // Dimension is only reported when the repository knows whether 3D terrain is on; a
            // null leaves the key out.
            mapRepository.isTerrain3d?.let {
                properties[BackcountryQueryCardAnalyticsProperties.MAP_VIEWER_DIMENSION.keyString] =
                    BackcountryQueryCardAnalyticsValues.getMapViewerDimension(it)
            }
            eventData.latestTrailReportValue?.let {
                properties[BackcountryQueryCardAnalyticsProperties.STATUS_PRESENT.keyString] = it
            }
            eventData.trailReportExists?.let {
                properties[BackcountryQueryCardAnalyticsProperties.STATUS_EXISTS.keyString] = it.toString()
            }
            eventData.commentExists?.let {
                properties[BackcountryQueryCardAnalyticsProperties.COMMENT_EXISTS.keyString] = it.toString()
            }
            // Community rating is rounded with round(1) before being written as a string.
            eventData.communityStarRating?.let {
                properties[BackcountryQueryCardAnalyticsProperties.COMMUNITY_RATING.keyString] = it.round(1).toString()
            }
            eventData.localExpertRatings?.complexity?.let {
                properties[BackcountryQueryCardAnalyticsProperties.EXPERT_COMPLEXITY_RATING.keyString] = it.toDouble().round(0).toInt().toString()
            }
            eventData.localExpertRatings?.difficulty?.let {
                properties[BackcountryQueryCardAnalyticsProperties.EXPERT_DIFFICULTY_RATING.keyString] = it.toDouble().round(0).toInt().toString()
            }
            eventData.localExpertRatings?.solitude?.let {
                properties[BackcountryQueryCardAnalyticsProperties.EXPERT_SOLITUDE_RATING.keyString] = it.toDouble().round(0).toInt().toString()
            }
            eventData.localExpertRatings?.quality?.let {
                properties[BackcountryQueryCardAnalyticsProperties.EXPERT_QUALITY_RATING.keyString] = it.toDouble().round(0).toInt().toString()
            }
            eventData.photoCount?.let {
                properties[BackcountryQueryCardAnalyticsProperties.PHOTO_COUNT.keyString] = it.toString()
            }
            eventData.isFavorited?.let {
                properties[BackcountryQueryCardAnalyticsProperties.IS_FAVORITED.keyString] = it.toString()
            }
            // This event is the synchronized block's result, which lets also send it outside the
            // lock.
            AnalyticsEvent.QueriedMap(
                properties.toMap(),
            )
        }.also(sendAnalyticsEventUseCase::invoke)
    }

    /**
     * Copies name, type and knowledge graph id from the newest snapshot; on an empty stack only
     * offline status and card state are sent.
     */
    private fun onCardDismissed(eventData: BackcountryQueryCardAnalyticsEvents.QueryCardDismissed) {
        val properties = mutableMapOf<String, String>()
        synchronized(propertiesLock) {
            persistedPropertiesStack.lastOrNull()?.let {
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] = value
                }
            }
            // Offline status and card state are always added, whatever the stack holds.
            properties[BackcountryQueryCardAnalyticsProperties.OFFLINE_STATUS.keyString] = BackcountryQueryCardAnalyticsValues.getOfflineStatus(connectivityUtils.offline)
            properties[BackcountryQueryCardAnalyticsProperties.CARD_STATE.keyString] = BackcountryQueryCardAnalyticsValues.getCardState(eventData.isCardFullHeight)
            // Clears every snapshot, not just the top one. Until the next load, stack-reading
            // handlers send no content fields, and onLeaveOverviewScreen does nothing.
            persistedPropertiesStack.clear()
        }.let {
            AnalyticsEvent.QueryCardDismissed(
                properties.toMap(),
            )
        }.also(sendAnalyticsEventUseCase::invoke)
    }

    /**
     * The section name always comes from the event; the id, name and type come from the newest
     * snapshot when present.
     */
    private fun onOverviewSectionViewed(eventData: BackcountryQueryCardAnalyticsEvents.QueryCardOverviewSectionViewed) {
        val properties = mutableMapOf<String, String>()
        synchronized(propertiesLock) {
            // Written before the snapshot lookup, so a section view on an empty stack still
            // reports the section.
            properties[BackcountryQueryCardAnalyticsProperties.SECTION_NAME.keyString] = eventData.sectionName
            persistedPropertiesStack.lastOrNull()?.let {
                it[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = value
                }
            }
        }.let {
            AnalyticsEvent.QueryCardSectionViewed(
                properties.toMap()
            )
        }.also(sendAnalyticsEventUseCase::invoke)
    }

    /**
     * Same shape as a section view, but the section name comes from the nested section object of
     * the event.
     */
    private fun onSectionOpened(eventData: BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened) {
        val properties = mutableMapOf<String, String>()
        synchronized(propertiesLock) {
            properties[BackcountryQueryCardAnalyticsProperties.SECTION_NAME.keyString] = eventData.section.sectionName
            persistedPropertiesStack.lastOrNull()?.let {
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] = value
                }
            }
        }.let {
            AnalyticsEvent.QueryCardSectionOpened(
                properties.toMap()
            )
        }.also(sendAnalyticsEventUseCase::invoke)
    }

    /**
     * Adds content identity from the newest snapshot, then a fixed origin and the clicked URL.
     */
    private fun onExternalLinkClicked(eventData: BackcountryQueryCardAnalyticsEvents.ExternalLinkClicked) {
        val properties = mutableMapOf<String, String>()
        synchronized(propertiesLock) {
            persistedPropertiesStack.lastOrNull()?.let {
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.KNOWLEDGE_GRAPH_ID.keyString] = value
                }
            }
            // Origin is a fixed literal here and in onFeedbackLaunched, never taken from the load
            // event's origin.
            properties[BackcountryQueryCardAnalyticsProperties.ORIGIN.keyString] = "query card"
            properties[BackcountryQueryCardAnalyticsProperties.LINK_URL.keyString] = eventData.fullUrl
        }.let {
            AnalyticsEvent.ExternalLinkClicked(
                properties.toMap(),
            )
        }.also(sendAnalyticsEventUseCase::invoke)
    }

    /**
     * Unlike the other handlers, this one copies location and zoom from the snapshot but not the
     * knowledge graph id.
     */
    private fun onFeedbackLaunched() {
        val properties = mutableMapOf<String, String>()
        synchronized(propertiesLock) {
            persistedPropertiesStack.lastOrNull()?.let {
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString] = value
                }
                it[BackcountryQueryCardAnalyticsProperties.ZOOM_LEVEL.keyString]?.let { value ->
                    properties[BackcountryQueryCardAnalyticsProperties.ZOOM_LEVEL.keyString] = value
                }
            }
            properties[BackcountryQueryCardAnalyticsProperties.ORIGIN.keyString] = "query card"
        }.let {
            AnalyticsEvent.MapFeedbackInitiated(
                properties.toMap(),
            )
        }.also(sendAnalyticsEventUseCase::invoke)
    }

    /**
     * Reads the snapshot under the lock but sends afterwards, so the values are copied into locals
     * that the lambda assigns.
     */
    private fun onShareLinkRequested(linkId: String) {
        // These are var locals because the lambda below assigns them.
        var name: String? = null
        var type: String? = null
        var point: ONXPoint? = null

        synchronized(propertiesLock) {
            persistedPropertiesStack.lastOrNull()?.let {
                name = it[BackcountryQueryCardAnalyticsProperties.CONTENT_NAME.keyString]
                type = it[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]
                // Stored coordinates are strings, so they are parsed back; an unparsable or
                // missing value yields null.
                val latitude = it[BackcountryQueryCardAnalyticsProperties.LATITUDE.keyString]?.toDoubleOrNull()
                val longitude = it[BackcountryQueryCardAnalyticsProperties.LONGITUDE.keyString]?.toDoubleOrNull()
                // A point is built only when both coordinates parsed; if either is missing, no
                // location is reported.
                point = if (latitude != null && longitude != null) { ONXPoint(latitude, longitude) } else { null }
            }
        }

        // Null name, type or point become empty strings through orEmpty, so this event always
        // carries all three fields.
        sendAnalyticsEventUseCase(
            AnalyticsEvent.ShareLinkRequested.ShareLinkRequestedForQuery(
                origin = AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD,
                firstResultType = type.orEmpty(),
                firstResultName = name.orEmpty(),
                latLong = point?.toCoordString().orEmpty(),
                linkId = linkId,
            )
        )
    }

    /**
     * The content type can be null, for example on an empty stack or when the load had no type.
     * Unlike onShareLinkRequested, the null is passed through as is rather than turned into an
     * empty string.
     */
    private fun onCopiedCoordinates() {
        val contentType = synchronized(propertiesLock) {
            persistedPropertiesStack.lastOrNull()?.let {
                it[BackcountryQueryCardAnalyticsProperties.CONTENT_TYPE.keyString]
            }
        }
        sendAnalyticsEventUseCase(
            AnalyticsEvent.CoordinatesCopied.QueryCardCoordinatesCopied(
                contentType = contentType,
            )
        )
    }
}
