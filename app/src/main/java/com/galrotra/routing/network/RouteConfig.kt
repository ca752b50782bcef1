package com.galrotra.routing.network

/** The routing service that the route client's requests go to: its base URL. */
data class RouteConfig(val serverUrl: String)
