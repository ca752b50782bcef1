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

/**
 * Stand-in for the Mapbox Maps SDK's MapboxMap (see MapView): its style, null until one is
 * loaded, and the callbacks that wait for one.
 */
class MapboxMap internal constructor() {
    var style: Style? = null
        private set

    private val waitingForStyle = mutableListOf<(Style) -> Unit>()

    /**
     * Loads an empty style from [styleUri] (the stand-in fetches nothing), replacing the one
     * loaded before, and hands it to [onStyleLoaded] and to the callbacks waiting for a style.
     */
    fun loadStyleUri(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(styleUri)
        style = loaded
        onStyleLoaded?.invoke(loaded)
        waitingForStyle.toList().also { waitingForStyle.clear() }.forEach { it(loaded) }
    }

    /**
     * The features drawn in [box] on the layers [options] names: the stand-in renderer draws
     * none, so it finds none.
     */
    fun queryRenderedFeatures(box: ScreenBox, options: RenderedQueryOptions, callback: (List<QueriedFeature>) -> Unit) = callback(emptyList())

    /**
     * Hands the style to [onStyleLoaded] now when one is loaded, else once one is.
     */
    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        style?.let(onStyleLoaded) ?: waitingForStyle.add(onStyleLoaded)
    }
}
