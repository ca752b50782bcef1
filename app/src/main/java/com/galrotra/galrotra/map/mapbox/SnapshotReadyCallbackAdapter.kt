/*
 * Wraps a Kotlin lambda as a Mapbox snapshot callback, passing each finished bitmap to it.
 */
package com.galrotra.galrotra.map.mapbox

import android.graphics.Bitmap
import com.mapbox.mapboxsdk.maps.MapboxMap

private class SnapshotReadyCallbackAdapter(private val function: (Bitmap) -> Unit) : MapboxMap.SnapshotReadyCallback {
    override fun onSnapshotReady(p0: Bitmap) {
        function(p0)
    }
}
