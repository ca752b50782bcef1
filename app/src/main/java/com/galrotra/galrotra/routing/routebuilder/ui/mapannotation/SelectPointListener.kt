/*
 * Callbacks for the move-point and delete clicks on a selection.
 */
package com.galrotra.galrotra.routing.routebuilder.ui.mapannotation

interface SelectPointListener {
    fun onClickMovePoint()
    fun onClickDelete()
}
