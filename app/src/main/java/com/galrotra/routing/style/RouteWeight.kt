package com.galrotra.routing.style

/** A route's line weight as the routing service stores it. */
enum class RouteWeight { THIN, NORMAL, THICK }
