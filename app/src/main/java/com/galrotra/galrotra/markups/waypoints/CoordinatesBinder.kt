/*
 * Writes a point's copyable coordinate text into the edit screen's coordinates label each time it
 * is invoked with a point.
 */
package com.galrotra.galrotra.markups.waypoints

import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.geometry.getCopyableCoordinateDisplay

/**
 * Binds the point's coordinates to the coordinates view.
 */
internal class CoordinatesBinder(private val observer: WaypointObserver) : (ONXGeometry.ONXPoint) -> Unit {
    override fun invoke(point: ONXGeometry.ONXPoint) {
        (observer.fragment.view?.findViewById<TextView?>(R.id.fragment_edit_waypoint_coords))?.apply {
            // Skipped when the fragment has no view; otherwise the fragment must still be
            // attached, because context!! throws on null.
            text = point.getCopyableCoordinateDisplay(observer.fragment.context!!)
        }
    }
}
