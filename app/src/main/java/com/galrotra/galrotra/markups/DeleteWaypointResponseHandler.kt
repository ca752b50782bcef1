/*
 * Completes a waypoint delete once the server replies: a code below 400 removes the local row, and
 * any other code is logged while the waypoint stays stored, flagged deleted.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.waypoints.Waypoint
import retrofit2.Response
import timber.log.Timber

/**
 * For example, a 204 removes the row, while a 409 keeps it with the deleted flag set.
 */
class DeleteWaypointResponseHandler(private val waypoint: Waypoint) : Function1<Response<Void>, Unit> {
    override fun invoke(response: Response<Void>) {
        if (response.code() < 400) {
            waypoint.deleteDB()
        } else {
            Timber.e("deleteWaypoint failed, ${MarkupSynchronizer.logMsgForResponseError(response)}")
            waypoint.setDeleted()
            waypoint.updateDB()
        }
    }
}
