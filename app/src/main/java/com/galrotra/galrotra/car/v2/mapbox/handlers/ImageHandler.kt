/*
 * Registers the bitmaps that car map layers refer to by image id, each time a style loads. These
 * are one image per waypoint icon color entry from waypointAttributes, plus four fixed icons under
 * constant ids. They run on every style load because images belong to the style, so a newly loaded
 * style starts without them.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import android.content.Context

import androidx.car.app.CarContext

import com.talretro.ui.attributes.waypoints.WaypointAttributes
import com.mapbox.maps.Style
import com.galrotra.galrotra.R
import com.talretro.ui.helpers.WaypointGenerator
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2

class ImageHandler (

    private val context: Context,
    private val waypointAttributes: WaypointAttributes,
    private val navigationRepositoryV2: NavigationRepositoryV2


) : OnStyleLoaded {

    override suspend fun onStyleLoaded(style: Style, carContext: CarContext) {
        // Each entry is stored under its own imageId, so layers can pick a waypoint icon by that
        // id.
        waypointAttributes.fetchWaypointIconColorData().forEach {
            style.addImage(it.imageId, it.bitmap)
        }
        style.addImage(
            ARROWHEAD,
            WaypointGenerator.getIconOnly(context, R.drawable.ic_car_routing_next_turn_arrow)
        )
        style.addImage(
            WAYPOINT_END,
            WaypointGenerator.getIconOnly(context, R.drawable.manuever_arrived_aav2)
        )
        style.addImage(
            SEARCH_NEAR_BY_MARKER_ID,
            WaypointGenerator.getIconOnly(context, R.drawable.search_nearby_marker)
        )
        style.addImage(
            SEARCH_NEAR_BY_PIN_ID,
            WaypointGenerator.getIconOnly(context, R.drawable.search_nearby_pin)
        )
    }

    /**
     * These strings are the names the four fixed bitmaps are stored under in the style. A layer
     * must use the same string to show the icon.
     */
    companion object {
        private const val ARROWHEAD = "arrowhead"
        private const val WAYPOINT_END = "waypoint_end"
        private const val SEARCH_NEAR_BY_MARKER_ID = "search_nearby_marker"
        private const val SEARCH_NEAR_BY_PIN_ID = "search_nearby_pin"
    }
}
