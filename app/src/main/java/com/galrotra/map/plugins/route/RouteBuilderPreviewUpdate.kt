package com.galrotra.map.plugins.route

/**
 * The route builder's preview, which the route sketchers take: the class stands in map.map.
 */
typealias RouteBuilderPreviewUpdate = com.galrotra.map.map.routebuilder.RouteBuilderPreviewUpdate
