package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.RouteDesc
import com.galrotra.routing.domain.model.RouteDescAndRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The user's saved routes with their descriptions, as the content screens list them. The routing
 * service that loads them is not in this program, so the list starts empty.
 */
class RouteClient {
    private val _routeDescAndRoutes = MutableStateFlow<List<RouteDescAndRoute>>(emptyList())
    val routeDescAndRoutes: StateFlow<List<RouteDescAndRoute>> = _routeDescAndRoutes.asStateFlow()
    private val _areAnyRoutesHidden = MutableStateFlow(false)

    /** Whether any of the user's saved routes is hidden on the map. */
    val areAnyRoutesHidden: StateFlow<Boolean> = _areAnyRoutesHidden.asStateFlow()

    private fun setRoutes(routes: List<RouteDescAndRoute>) {
        _routeDescAndRoutes.value = routes
        _areAnyRoutesHidden.value = routes.any { it.routeDesc.isHidden }
    }

    /**
     * The routes a share holds. They come from the routing service, which is not in this program,
     * so a share gives none.
     */
    suspend fun getSharedRoutesByShareID(shareId: String): List<RouteDescAndRoute> = emptyList()

    /** The saved route's description with this id, or null when the user has none. */
    fun getRouteDescById(routeId: String): RouteDesc? =
        _routeDescAndRoutes.value.firstOrNull { it.routeDesc.id == routeId }?.routeDesc

    /** Removes the routes with these ids from the user's saved routes. */
    fun deleteMultipleRoutes(routeIds: List<String>) {
        setRoutes(_routeDescAndRoutes.value.filterNot { it.routeDesc.id in routeIds })
    }

    /** Hides or shows all of the user's saved routes on the map. */
    fun updateRouteDescListIsHidden(isHidden: Boolean) {
        setRoutes(_routeDescAndRoutes.value.map { it.copy(routeDesc = it.routeDesc.copy(isHidden = isHidden)) })
    }

    /** Forgets the routes of the user who signed out. */
    fun resetRouteClient() {
        setRoutes(emptyList())
    }
}
