package com.galrotra.galrotra.routing.routebuilder.ui

import com.galrotra.galrotra.common.RGBAColor

/** What the route builder's controls report to the screen that holds them. */
interface RouteBuilderUiListener {
    /** A colour swatch was chosen for the route. */
    fun onColorSelected(color: RGBAColor)
}
