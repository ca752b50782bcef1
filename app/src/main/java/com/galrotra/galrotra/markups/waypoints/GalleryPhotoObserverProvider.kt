/*
 * Each call builds a new Observer that forwards every non-null Uri to the fragment's
 * maybeAttachPhotoToWaypoint; null values are dropped.
 */
package com.galrotra.galrotra.markups.waypoints

import android.net.Uri
import androidx.lifecycle.Observer

internal class GalleryPhotoObserverProvider(private val fragment: EditWaypointFragment) : () -> Observer<Uri?> {
    override fun invoke(): Observer<Uri?> = androidx.lifecycle.Observer<Uri?> { uri ->
        uri?.let {
            fragment.maybeAttachPhotoToWaypoint(it)
        }
    }

}
