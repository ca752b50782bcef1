package com.galrotra.routing.domain.model

/**
 * A route with its description; no caller in the build reads its members.
 */
class RouteDescAndRoute
