/*
 * On click, passes the stored waypoint to shareCoordinates with the screen label
 * "edit_coordinates". The click is ignored when the fragment has no activity.
 */
package com.galrotra.galrotra.markups.waypoints

import android.view.View
import com.galrotra.galrotra.markups.sharing.shareCoordinates

internal class ShareCoordinatesClickListener(
    private val observer: WaypointObserver,
    private val waypoint: Waypoint
) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.activity?.let { activity ->
            shareCoordinates(
                activity = activity,
                waypoint = waypoint,
                screenLabel = "edit_coordinates"
            )
        }
    }
}
