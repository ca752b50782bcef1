package com.galrotra.routing.routebuilder

/**
 * A route builder layer found under a tap; no caller in the build reads its members.
 */
class RouteLayerPick
