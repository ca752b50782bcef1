package com.galrotra.onyx

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galrotra.onyx.api.Map

/**
 * Stand-in for the Onyx map renderer SDK (com.galrotra.onyx), which the build does not
 * hold. A renderer is not rebuilt: this plain stand-in lets the map code run. It stands in the app
 * module, not in stubs/, because its API takes the app's geometry types.
 */

// The view that the map is drawn in. Its viewer is ready once the view is attached to a window;
// the callback comes on the next pass of the main loop, after the attach calls have returned.
open class OnyxView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val map: Map = Map(this)

    private var onViewerReady: (() -> Unit)? = null

    fun setOnViewerReadyCallback(callback: () -> Unit) {
        onViewerReady = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { onViewerReady?.invoke() }
    }
}
