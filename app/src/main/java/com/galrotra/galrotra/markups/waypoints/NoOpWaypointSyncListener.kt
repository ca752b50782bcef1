/*
 * A sync listener that ignores the notification that a waypoint save has finished.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.sync.WaypointSyncListener

class NoOpWaypointSyncListener: WaypointSyncListener{
    override fun saveWaypointFinished() {}
}
