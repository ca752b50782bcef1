package com.mapbox.maps.plugin.gestures

import android.view.GestureDetector
import android.view.MotionEvent
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate

/*
 * Stand-in for the Mapbox Maps SDK's gestures plugin (com.mapbox.maps v10 and later, which no
 * registry here serves): a tap or a long press on the map view becomes the map point under the
 * finger, through the map's projection, and goes to the listeners added for it.
 */

fun interface OnMapClickListener {
    /** True when the click was taken; the listeners after it are not told. */
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    /** True when the long click was taken; the listeners after it are not told. */
    fun onMapLongClick(point: Point): Boolean
}

interface GesturesPlugin {
    fun addOnMapClickListener(listener: OnMapClickListener)
    fun removeOnMapClickListener(listener: OnMapClickListener)
    fun addOnMapLongClickListener(listener: OnMapLongClickListener)
    fun removeOnMapLongClickListener(listener: OnMapLongClickListener)
}

/** The map view's gestures. */
val MapView.gestures: GesturesPlugin get() = gesturesPlugin

/** The gestures of [mapView]: its touches go through [onTouchEvent]. */
class GesturesPluginImpl(private val mapView: MapView) : GesturesPlugin {
    private val clickListeners = mutableListOf<OnMapClickListener>()
    private val longClickListeners = mutableListOf<OnMapLongClickListener>()

    private val detector = GestureDetector(mapView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val point = pointAt(e)
            return clickListeners.toList().any { it.onMapClick(point) }
        }

        override fun onLongPress(e: MotionEvent) {
            val point = pointAt(e)
            longClickListeners.toList().any { it.onMapLongClick(point) }
        }
    })

    private fun pointAt(e: MotionEvent) = mapView.mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)

    override fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners += listener
    }

    override fun removeOnMapClickListener(listener: OnMapClickListener) {
        clickListeners -= listener
    }

    override fun addOnMapLongClickListener(listener: OnMapLongClickListener) {
        longClickListeners += listener
    }

    override fun removeOnMapLongClickListener(listener: OnMapLongClickListener) {
        longClickListeners -= listener
    }
}
