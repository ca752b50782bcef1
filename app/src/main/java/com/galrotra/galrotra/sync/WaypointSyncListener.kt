package com.galrotra.galrotra.sync

/**
 * Callback for waypoint syncing.
 */
interface WaypointSyncListener {
    /**
     * Called when saving the waypoint has finished.
     */
    fun saveWaypointFinished()
}
