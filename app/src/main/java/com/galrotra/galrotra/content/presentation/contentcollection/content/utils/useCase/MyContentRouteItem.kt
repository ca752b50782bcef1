/*
 * Builds the route section of the content list as a single MyContentGroup. The route data comes
 * from a StateFlow that stays open in the app scope. Each invoke reads that StateFlow's current
 * value together with the client's hidden flag, so the result is a snapshot rather than a stream.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentGroup
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.routing.domain.model.RouteDescAndRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class MyContentRouteItem(private val routeClient: RouteClient, private val appScope: CoroutineScope) {

    /**
     * The flow is created on first access, so sharing starts at the first invoke. Until
     * routeDescAndRoutes emits, value is the empty list and the group's totalCount is 0.
     */
    private val routeAndDescs: StateFlow<List<RouteDescAndRoute>> by lazy {
        routeClient.routeDescAndRoutes.stateIn(appScope, SharingStarted.Eagerly, emptyList())
    }

    suspend operator fun invoke(): List<MyContentGroup> {
        return withContext(Dispatchers.IO) {
            // All routes are treated as one group.
            listOf(
                asMyContentGroup(
                    routeAndDescList = routeAndDescs.value,
                    allRoutesVisible = !routeClient.areAnyRoutesHidden.value,
                ),
            )
        }
    }

    private fun asMyContentGroup(
        routeAndDescList: List<RouteDescAndRoute>,
        allRoutesVisible: Boolean,
    ): MyContentGroup {
        // The counts come from the list, and allVisible comes from the client flag. For example,
        // three routes with one hidden give totalCount 3 and visibleCount 2.
        return MyContentGroup(
            markupType = MarkupType.ROUTE,
            totalCount = routeAndDescList.size,
            allVisible = allRoutesVisible,
            visibleCount = routeAndDescList.count { !it.routeDesc.isHidden },
        )
    }
}
