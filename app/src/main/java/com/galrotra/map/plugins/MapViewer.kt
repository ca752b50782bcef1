/*
 * Declares map interaction: enabling movement gestures, registering tap, click, long press, camera
 * move and gesture listeners, and exposing graphics layer click listeners, cache clearing and
 * whether the map is destroyed.
 */
package com.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.OnMapTapListener

interface MapViewer : MapPlugin {
    /**
     * Each click listener's onLayerClick suspends and returns a Boolean for the clicked map point.
     */
    interface GraphicsLayerClickListener {
        suspend fun onLayerClick(location: ONXPoint): Boolean
    }

    fun enableMovementGestures(isEnabled: Boolean)

    fun setOnMapTapListener(listener: OnMapTapListener)

    /**
     * Click and long-click listeners return a Boolean, while the camera move listener returns
     * Unit.
     */
    fun setOnMapLongClickListener(listener: (point: ONXPoint) -> Boolean)

    fun setOnMapClickListener(listener: (point: ONXPoint) -> Boolean)

    fun setOnMapTwoFingerLongPressListener(listener: OnTwoFingerLongPressListener)

    fun setOnCameraMoveListener(listener: (point: ONXCameraPosition.Point) -> Unit)

    fun setAttributionMargin(bottom: Float)

    val graphicsLayerClickListeners: List<GraphicsLayerClickListener>

    /**
     * These gesture setters accept null, unlike the tap and click setters above.
     */
    fun setOnZoomListener(listener: OnZoomListener?)

    fun setOnRotateGestureListener(listener: OnRotateGestureListener?)

    fun setOnPitchListener(listener: OnPitchListener?)

    fun setOnPanListener(listener: OnPanListener?)

    fun setUserInteractionListener(listener: OnUserInteractionListener?)

    fun clearInternalCache(callback: (Boolean) -> Unit)

    val isMapDestroyed: Boolean
}
