/*
 * Completable source that writes the waypoint with saveDB on subscription and then completes; if
 * saveDB throws, Completable.create sends an error instead.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.waypoints.Waypoint

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class SaveWaypointToDbSubscribe(private val waypoint: Waypoint) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        waypoint.saveDB()
        emitter.onComplete()
    }
}
