package com.galrotra.galrotra.routing.routebuilder.model

import com.galrotra.geometry.ONXPoint

/** The route builder's point under focus: none, or a point of the new route at its index. */
sealed class FocusedPointState {
    data object None : FocusedPointState()

    data class NewRouteDetails(val point: ONXPoint, val index: Int?) : FocusedPointState()
}
