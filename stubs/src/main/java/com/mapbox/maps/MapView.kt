package com.mapbox.maps

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl

/**
 * Stand-in for the Mapbox Maps SDK's MapView (com.mapbox.maps v10 and later, which no registry
 * here serves). The SDK is a renderer and is not rebuilt: this view draws nothing; it holds the
 * map whose style the app's code writes and reads back, sized as the view is, and its touches go
 * to the map's gestures.
 */
open class MapView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    val mapboxMap: MapboxMap = MapboxMap()

    internal val gesturesPlugin = GesturesPluginImpl(this)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mapboxMap.width = w
        mapboxMap.height = h
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gesturesPlugin.onTouchEvent(event)
}
