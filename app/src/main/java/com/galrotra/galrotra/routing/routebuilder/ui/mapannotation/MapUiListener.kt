/*
 * Bundles the select-point, insert/add and route-change callbacks into one interface.
 */
package com.galrotra.galrotra.routing.routebuilder.ui.mapannotation

interface MapUiListener : SelectPointListener, InsertOrAddListener, NewRouteDetailsListener
