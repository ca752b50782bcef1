package com.galrotra.galrotra.routing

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

    /** Forgets the routes of the user who signed out. */
    fun resetRouteClient() {
        _routeDescAndRoutes.value = emptyList()
    }
}
