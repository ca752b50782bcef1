/*
 * Deletes the given routes by identifier in one route-client call; unlike markup deletion, it
 * doesn't suspend and starts no sync itself.
 */
package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute

/**
 * Deletes [ShareableRoute]s from storage.
 */
class DeleteShareableRoutesUseCase(
    private val routeClient: RouteClient,
) {

    operator fun invoke(shareableRoutes: List<ShareableRoute>) {
        routeClient.deleteMultipleRoutes(shareableRoutes.map { it.identifier })
    }
}
