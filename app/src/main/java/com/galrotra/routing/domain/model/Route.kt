package com.galrotra.routing.domain.model

/**
 * A route of the routing service; no caller in the build reads its members.
 */
class Route
