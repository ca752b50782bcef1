/*
 * A callback that receives a photo list and asks the fragment to refresh its photo pager for the
 * stored waypoint.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.markups.photos.PhotoModel

internal class RefreshPhotoPagerCallback(
    private val waypoint: Waypoint,
    private val fragment: EditWaypointFragment
) : (List<PhotoModel>) -> Unit {
    override fun invoke(photos: List<PhotoModel>) {
        fragment.refreshPhotoPager(
            waypoint = waypoint,
            photos = photos
        )
    }
}
