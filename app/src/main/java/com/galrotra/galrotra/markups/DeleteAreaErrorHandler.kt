package com.galrotra.galrotra.markups

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.markups.area.Area

class DeleteAreaErrorHandler(private val area: Area) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Not found means the server copy is gone already, so local removal is done.
        if (MarkupSynchronizer.isNotFoundError(it)) {
            // the server no longer has the object, so it is OK to delete locally.
            area.deleteDB()
        } else {
            // Any other failure is reported to Crashlytics, and the row is kept, flagged deleted.
            FirebaseCrashlytics.getInstance().recordException(it)
            area.setDeleted()
            area.updateDB()
        }
    }
}
