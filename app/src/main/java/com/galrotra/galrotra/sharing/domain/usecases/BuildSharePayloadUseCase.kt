/*
 * Wraps the user's selection in a SharePayload and emits it through a Flow, together with an
 * analytics origin. The short invoke overload passes null collection, land area and session
 * arguments to the full overload. It also falls back to the select-mode origin when none is given.
 * The full overload picks one kind of content by priority: collection, then land area, then
 * location session, then markups and routes. Earlier arguments therefore override later ones, and
 * an empty selection completes the flow without emitting.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLandArea
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLocation
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.routing.domain.model.RouteDescAndRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BuildSharePayloadUseCase {
    /** A share of markups and routes; with no origin given, the select mode's share. */
    operator fun invoke(
        selectedMarkups: List<Markup>,
        selectedRouteDescsAndRoutes: List<RouteDescAndRoute>,
        origin: AnalyticsEvent.MarkupCrudOrigin?,
    ): Flow<SharePayload> = invoke(
        null, false, null, null, selectedMarkups, selectedRouteDescsAndRoutes,
        origin ?: AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_SELECT_MODE,
    )

    /**
     * Example: a non-null collectionId passed together with five markups yields a payload holding
     * only the collection, and the markups are dropped.
     */
    operator fun invoke(
        collectionId: String?,
        collectionOnServer: Boolean,
        landArea: LandArea?,
        locationSharingSessionId: String?,
        markups: List<Markup> = listOf(),
        routeDescsAndRoutes: List<RouteDescAndRoute> = listOf(),
        origin: AnalyticsEvent.MarkupCrudOrigin
    ): Flow<SharePayload> = flow {
        val shareablePayload = when {
            collectionId != null -> {
                listOf(
                    ShareableCollection(
                        collectionId = collectionId,
                        isOnServer = collectionOnServer
                    )
                )
            }

            landArea != null -> {
                listOf(ShareableLandArea(landArea))
            }

            locationSharingSessionId != null -> {
                listOf(ShareableLocation(locationSharingSessionId))
            }
            // When a share comes from individual markups/routes
            markups.isEmpty() && routeDescsAndRoutes.isEmpty() -> {
                // Ends the flow without emitting anything, so collect receives no value and
                // first() throws NoSuchElementException.
                return@flow
            }

            else -> {
                // Markups are listed before routes in the content.
                markups.map {
                    ShareableMarkup(it)
                } + routeDescsAndRoutes.map {
                    ShareableRoute(routeDescAndRoute = it)
                }
            }
        }

        val sharePayload = SharePayload(
            content = shareablePayload,
            analyticsOrigin = origin
        )

        // The flow is cold, so every collection runs the when block again and emits a new payload.
        emit(sharePayload)
    }
}
