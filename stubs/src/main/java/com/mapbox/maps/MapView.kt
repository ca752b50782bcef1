package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for the Mapbox Maps SDK's MapView (com.mapbox.maps v10 and later, which no registry
 * here serves). The SDK is a renderer and is not rebuilt: this view draws nothing; it holds the
 * map whose style the app's code writes and reads back.
 */
open class MapView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    val mapboxMap: MapboxMap = MapboxMap()
}
