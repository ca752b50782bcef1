/*
 * Pairs each spot route category with a drawable icon resource id and a string label resource id.
 */
package com.galrotra.backcountry.spot.util

import com.galrotra.backcountry.R
import com.galrotra.map.MapMode

sealed class SpotRouteType(
    val icon: Int,
    val label: Int
) {
    data object Bike : SpotRouteType(
        R.drawable.ic_mtb_mode,
        R.string.spots_bike_routes_label
    )

    data object Hike : SpotRouteType(
        R.drawable.ic_hiker_small,
        R.string.spots_hike_routes_label
    )

    /**
     * Equality includes mapMode, so Trail(DIRT) and Trail(MTB) are unequal despite sharing one
     * icon and label.
     */
    data class Trail(private val mapMode: MapMode) : SpotRouteType(
        R.drawable.ic_trail,
        R.string.spots_trails_label
    )
}
