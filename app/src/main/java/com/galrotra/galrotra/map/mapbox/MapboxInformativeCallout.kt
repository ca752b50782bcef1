/*
 * Wraps any child view in an informative callout view and exposes it to the map as a callout
 * display. Its icon is a bitmap of that view, and any click runs the given action. The companion
 * builds the symbol layer properties that draw the icon above its point.
 */
package com.galrotra.galrotra.map.mapbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.ONXInformativeCalloutView
import com.galrotra.galrotra.utils.getBitmap

class MapboxInformativeCallout(context: Context, child: View, onClick: () -> Unit) {

    private val view = ONXInformativeCalloutView(context).apply {
        findViewById<FrameLayout>(R.id.callout_container).addView(child)
    }

    val calloutDisplay = object : MapboxCalloutDisplay() {
        override fun getIcon(): Bitmap {
            return view.getBitmap()
        }

        // Calls onClick and returns true whatever the symbol and screen positions are.
        override fun handleClick(symbolF: PointF, screenF: PointF): Boolean {
            onClick()
            return true
        }

        override fun onClose() {
        }

        override val thumbnailView: ImageView? = null

        override val profilePictureView: ImageView? = null
    }

    companion object {

        /**
         * The icon name comes from each feature's "icon" property. The bottom anchor and a -40 y
         * offset lift the bubble above the point, and overlap is allowed so collisions with other
         * symbols don't hide it.
         */
        fun getProperties(visible: Boolean) = arrayOf<PropertyValue<*>>(
            PropertyFactory.iconImage(Expression.get("icon")),

            PropertyFactory.iconAllowOverlap(true),

            PropertyFactory.iconAnchor("bottom"),
            PropertyFactory.iconOffset(
                floatArrayOf(
                    0f,
                    -40f,
                ).toTypedArray(),
            ),
            PropertyFactory.visibility(if (visible) "visible" else "none"),
        )
    }
}
