/*
 * Callbacks for accepting or rolling back a pending route change.
 */
package com.galrotra.galrotra.routing.routebuilder.ui.mapannotation

interface NewRouteDetailsListener {
    fun onAcceptRouteChange()
    fun onRollbackRouteChange()
}
