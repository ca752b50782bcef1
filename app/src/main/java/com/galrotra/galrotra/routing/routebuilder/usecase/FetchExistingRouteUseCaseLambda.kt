/*
 * Looks up the route whose id equals routeId, resumes the waiting coroutine with it, or with null
 * if none matches, and then cancels the given scope.
 */
package com.galrotra.galrotra.routing.routebuilder.usecase

import com.galrotra.routing.domain.model.RouteDescAndRoute
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

fun resumeWithExistingRoute(
    routes: List<RouteDescAndRoute>,
    routeId: String,
    cont: Continuation<RouteDescAndRoute?>,
    scope: CoroutineScope
) {
    val route = routes.firstOrNull { it.route.id == routeId }
    cont.resume(route)
    scope.cancel()
}
