package com.galrotra.routing.style

/** A route's line colour as the routing service stores it. */
enum class RouteColor { RED, BLUE, LIGHT_BLUE, GREEN, BLACK, WHITE, PURPLE, YELLOW, BROWN, PINK, ORANGE }
