/*
 * Renders a waypoint pin bitmap from an icon, a background colour and a ring colour. Each setter
 * stores its value and redraws at once. Without a fill, the default background is used. The ring
 * colour is the foreground of the first non-default palette entry whose resolved background equals
 * the fill.
 */
package com.galrotra.galrotra.customviews.waypointtemplate

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.waypoints.R
import com.talretro.ui.helpers.WaypointGenerator

/**
 * A waypoint pin with its icon, in the default colours or in the fill given (with the ring of the
 * palette colour it belongs to).
 */
class WaypointTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    @DrawableRes
    private var iconId: Int = R.drawable.waypoint_default
    private var fill: RGBAColor? = null

    fun setIconId(@DrawableRes id: Int) {
        iconId = id
        draw()
    }

    fun setBackgroundBitmap(color: RGBAColor) {
        fill = color
        draw()
    }

    fun resetBackgroundBitmap() {
        fill = null
        draw()
    }

    private fun draw() {
        val background = fill ?: RGBAColor(context.getColor(R.color.waypoint_default_background))
        // A fill that matches no entry gets the default foreground as its ring.
        val ring = AppWaypoints.getAllNonDefaultColors(true)
            .firstOrNull { context.getColor(it.backgroundColor) == background.toAndroidColor() }
            ?.foregroundColor ?: R.color.waypoint_default_foreground
        setImageBitmap(WaypointGenerator.getFullWaypoint(context, background, RGBAColor(context.getColor(ring)), iconId))
    }
}
