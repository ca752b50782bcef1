package com.galrotra.routing.style

/** A route's line style as the routing service stores it. */
enum class RouteStyle { SOLID, DOT, DASH }
