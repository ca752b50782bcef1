package com.galrotra.galrotra.markups

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.markups.waypoints.Waypoint

class DeleteWaypointErrorHandler(private val waypoint: Waypoint) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Not found means the server copy is gone already, so local removal is done.
        if (MarkupSynchronizer.isNotFoundError(it)) {
            // the server no longer has the object, so it is OK to delete locally.
            waypoint.deleteDB()
        } else {
            // Any other failure is reported to Crashlytics, and the waypoint row is kept, flagged
            // deleted.
            FirebaseCrashlytics.getInstance().recordException(it)
            waypoint.setDeleted()
            waypoint.updateDB()
        }
    }
}
