/*
 * A callback that passes a received photo list to the observer's fragment, which refreshes its
 * photo pager for the stored waypoint.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.markups.photos.PhotoModel

internal class WaypointPhotosCallback(
    private val observer: WaypointObserver,
    private val waypoint: Waypoint
) : (List<PhotoModel>) -> Unit {
    override fun invoke(photos: List<PhotoModel>) {
        observer.fragment.refreshPhotoPager(
            waypoint = waypoint,
            photos = photos
        )
    }
}
