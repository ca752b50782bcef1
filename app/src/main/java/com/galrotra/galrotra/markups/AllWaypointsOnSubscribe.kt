/*
 * Pushes the list read from Waypoint.allIncludingDeleted to each subscriber as one item at the
 * moment it subscribes.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.waypoints.Waypoint
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object AllWaypointsOnSubscribe : ObservableOnSubscribe<List<Waypoint>> {
    override fun subscribe(it: ObservableEmitter<List<Waypoint>>) {
        it.onNext(Waypoint.allIncludingDeleted)
    }
}
