/*
 * Answers every MapViewer call with nothing: each setter drops its listener, and
 * enableMovementGestures and setAttributionMargin change nothing. The two properties are fixed
 * values. OnyxMapViewer delegates to a fresh instance of this class, so the Onyx view behaves the
 * same way.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.OnMapTapListener
import com.galrotra.map.plugins.MapViewer
import com.galrotra.map.plugins.OnPanListener
import com.galrotra.map.plugins.OnPitchListener
import com.galrotra.map.plugins.OnRotateGestureListener
import com.galrotra.map.plugins.OnTwoFingerLongPressListener
import com.galrotra.map.plugins.OnUserInteractionListener
import com.galrotra.map.plugins.OnZoomListener

/**
 * There is nothing to touch, so no listener is kept and none is ever called.
 */
class NoMapMapViewer : MapViewer {
    override fun enableMovementGestures(isEnabled: Boolean) = Unit
    override fun setOnMapTapListener(listener: OnMapTapListener) = Unit
    override fun setOnMapLongClickListener(listener: (point: ONXPoint) -> Boolean) = Unit
    override fun setOnMapClickListener(listener: (point: ONXPoint) -> Boolean) = Unit
    override fun setOnMapTwoFingerLongPressListener(listener: OnTwoFingerLongPressListener) = Unit
    override fun setOnCameraMoveListener(listener: (point: ONXCameraPosition.Point) -> Unit) = Unit
    override fun setAttributionMargin(bottom: Float) = Unit
    /**
     * A fixed empty list, so any code that walks the graphics layer click listeners finds none to
     * notify.
     */
    override val graphicsLayerClickListeners: List<MapViewer.GraphicsLayerClickListener> = emptyList()
    /**
     * Null is accepted here and by the next four setters, and it is ignored like any other
     * listener.
     */
    override fun setOnZoomListener(listener: OnZoomListener?) = Unit
    override fun setOnRotateGestureListener(listener: OnRotateGestureListener?) = Unit
    override fun setOnPitchListener(listener: OnPitchListener?) = Unit
    override fun setOnPanListener(listener: OnPanListener?) = Unit
    override fun setUserInteractionListener(listener: OnUserInteractionListener?) = Unit
    /**
     * The callback is dropped and never called, so a caller that waits on it for the cache result
     * waits indefinitely.
     */
    override fun clearInternalCache(callback: (Boolean) -> Unit) = Unit
    /**
     * Fixed at false, so this viewer never reports itself destroyed, whatever happens to the view.
     */
    override val isMapDestroyed: Boolean = false
}
