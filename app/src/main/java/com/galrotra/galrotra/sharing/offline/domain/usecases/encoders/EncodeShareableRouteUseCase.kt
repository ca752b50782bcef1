/*
 * Turns a shared route into offline shareable content: the route is converted to a route request
 * for the given user, serialised to JSON with Moshi, and tagged as ROUTE.
 */
package com.galrotra.galrotra.sharing.offline.domain.usecases.encoders

import com.galrotra.galrotra.routing.toRouteRequestForCopy
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableType
import com.galrotra.galrotra.sharing.offline.domain.OfflineShareableContent
import com.galrotra.routing.network.dto.RouteRequest
import com.squareup.moshi.Moshi

class EncodeShareableRouteUseCase(private val moshi: Moshi) {
    operator fun invoke(shareableRoute: ShareableRoute, userId: String): OfflineShareableContent {
        val routeRequest = shareableRoute.routeDescAndRoute.toRouteRequestForCopy(userId)
        // The adapter is looked up from the injected Moshi instance on every call.
        val json = moshi.adapter(RouteRequest::class.java).toJson(routeRequest)
        return OfflineShareableContent(
            ShareableType.ROUTE,
            json!!
        )
    }
}
