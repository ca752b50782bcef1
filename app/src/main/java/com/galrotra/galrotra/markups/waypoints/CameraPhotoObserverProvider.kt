/*
 * Each call builds a new Observer that passes every non-null Uri to the fragment's
 * maybeAttachPhotoToWaypoint and ignores null values.
 */
package com.galrotra.galrotra.markups.waypoints

import android.net.Uri
import androidx.lifecycle.Observer

internal class CameraPhotoObserverProvider(private val fragment: EditWaypointFragment) : () -> Observer<Uri?> {
    override fun invoke(): Observer<Uri?> = Observer { uri ->
        uri?.let {
            fragment.maybeAttachPhotoToWaypoint(it)
        }
    }

}
