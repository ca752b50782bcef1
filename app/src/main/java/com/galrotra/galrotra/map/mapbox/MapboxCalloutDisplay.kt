/*
 * Contract for map callouts: an icon bitmap, optional image views, click handling given symbol and
 * screen points, and close.
 */
package com.galrotra.galrotra.map.mapbox

import android.graphics.Bitmap
import android.graphics.PointF
import android.widget.ImageView

abstract class MapboxCalloutDisplay {

    abstract fun getIcon(): Bitmap
    abstract val thumbnailView: ImageView?
    abstract val profilePictureView: ImageView?
    abstract fun handleClick(symbolF: PointF, screenF: PointF): Boolean
    abstract fun onClose()
}
