package com.galrotra.galrotra.map.mapboxnext

import com.galrotra.galrotra.map.mapboxnext.plugins.MbMapLifecycle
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
import com.mapbox.maps.plugin.gestures.gestures
import kotlinx.coroutines.launch

/**
 * The Mapbox map's gestures and listeners: the listeners the screens set are kept for the map's
 * gestures (the map view's taps and long presses); a click goes to the graphics layers' listeners
 * first, then to the click listener.
 */
class MbMapViewer(private val mapView: ONXMapboxView) : MapViewer {
    private val clickListeners = mutableListOf<MapViewer.GraphicsLayerClickListener>()
    override val graphicsLayerClickListeners: List<MapViewer.GraphicsLayerClickListener> get() = clickListeners

    var isMovementEnabled = true
        private set
    private var onMapClick: ((ONXPoint) -> Boolean)? = null
    private var onMapLongClick: ((ONXPoint) -> Boolean)? = null
    private var onCameraMove: ((ONXCameraPosition.Point) -> Unit)? = null
    private var tapListener: OnMapTapListener? = null
    var attributionMarginBottom = 0f
        private set

    // The map's gestures: a tap goes on as a click from the view's scope, a long press at once
    init {
        mapView.gestures.addOnMapClickListener { point ->
            mapView.viewScope.launch { onMapClick(ONXPoint(point.latitude(), point.longitude())) }
            true
        }
        mapView.gestures.addOnMapLongClickListener { point -> onMapLongClick(ONXPoint(point.latitude(), point.longitude())) }
    }

    fun addGraphicsLayerClickListener(listener: MapViewer.GraphicsLayerClickListener) {
        clickListeners += listener
    }

    /** A click on the map at [point]: true when a graphics layer or the click listener took it. */
    suspend fun onMapClick(point: ONXPoint): Boolean =
        clickListeners.any { it.onLayerClick(point) } || onMapClick?.invoke(point) == true

    fun onMapLongClick(point: ONXPoint): Boolean = onMapLongClick?.invoke(point) == true

    fun onCameraMove(position: ONXCameraPosition.Point) {
        onCameraMove?.invoke(position)
    }

    override fun enableMovementGestures(isEnabled: Boolean) {
        isMovementEnabled = isEnabled
    }

    override fun setOnMapTapListener(listener: OnMapTapListener) {
        tapListener = listener
    }

    override fun setOnMapLongClickListener(listener: (point: ONXPoint) -> Boolean) {
        onMapLongClick = listener
    }

    override fun setOnMapClickListener(listener: (point: ONXPoint) -> Boolean) {
        onMapClick = listener
    }

    override fun setOnMapTwoFingerLongPressListener(listener: OnTwoFingerLongPressListener) = Unit

    override fun setOnCameraMoveListener(listener: (point: ONXCameraPosition.Point) -> Unit) {
        onCameraMove = listener
    }

    override fun setAttributionMargin(bottom: Float) {
        attributionMarginBottom = bottom
    }

    override fun setOnZoomListener(listener: OnZoomListener?) = Unit

    override fun setOnRotateGestureListener(listener: OnRotateGestureListener?) = Unit

    override fun setOnPitchListener(listener: OnPitchListener?) = Unit

    override fun setOnPanListener(listener: OnPanListener?) = Unit

    override fun setUserInteractionListener(listener: OnUserInteractionListener?) = Unit

    /** The stand-in renderer keeps no tile cache: there is nothing to clear. */
    override fun clearInternalCache(callback: (Boolean) -> Unit) = callback(true)

    override val isMapDestroyed: Boolean get() = (mapView.mapLifecycle as MbMapLifecycle).isDestroyed
}
