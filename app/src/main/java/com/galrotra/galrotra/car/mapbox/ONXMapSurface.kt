/*
 * Connects a car app host's drawing surface to a Mapbox MapSurface, handling lifecycle events,
 * surface callbacks and location-indicator updates. Before touching the map surface, a call checks
 * whether the lateinit mapSurface field is initialized. If it is not, the call appends its work as
 * a Runnable to a shared list. Otherwise it calls the surface directly. The surface size is
 * recorded when the surface becomes available and reused by later resize callbacks, and indicator
 * positions are published to observers as a LiveData of Points.
 */
package com.galrotra.galrotra.car.mapbox

import android.content.Context
import android.graphics.Rect
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.MapSurface
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.galrotra.galrotra.utils.setOrPost

/**
 * Implements four callback interfaces, so one object handles lifecycle, surface and indicator
 * events against the same mapSurface field and action list.
 */
class ONXMapSurface : DefaultLifecycleObserver, SurfaceCallback, OnIndicatorPositionChangedListener,
    OnIndicatorBearingChangedListener {

    /**
     * Must be assigned before onSurfaceAvailable passes it to the MapSurface constructor, because
     * reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Every use is guarded by ::mapSurface.isInitialized, because reading this lateinit before
     * assignment throws.
     */
    private lateinit var mapSurface: MapSurface
    /**
     * Width and height stay 0 until onSurfaceAvailable copies the container size. The resize
     * callbacks pass these stored values, not the Rect they receive.
     */
    private var width = 0
    private var height = 0
    // Actions queued until the map surface has been created
    private val isMapSurfaceReady = mutableListOf<Runnable>()
    /**
     * Only this class writes this mutable backing field; outside callers see the read-only
     * currentLocation.
     */
    private val _currentLocation = MutableLiveData<Point>()
    val currentLocation: LiveData<Point> = _currentLocation

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    /**
     * Forwards the host's start to the map surface. If the field is unassigned, the call is
     * wrapped in a lambda and appended to the list instead.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                mapSurface.onStart()
            }
        } else {
            mapSurface.onStart()
        }
    }

    /**
     * Uses the same guard as onStart, so a stop that arrives before the surface exists is appended
     * rather than dropped.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                mapSurface.onStop()
            }
        } else {
            mapSurface.onStop()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    val bbox: String get() = throw NullPointerException()
    val center: Point get() = throw NullPointerException()

    fun setAutoDriveEnabled(enabled: Boolean): Unit? {
        throw NullPointerException()
    }

    fun updateRoute(featureCollection: FeatureCollection) {
        throw NullPointerException()
    }

    fun updateInstruction(featureCollection: FeatureCollection) {
        throw NullPointerException()
    }

    fun moveToGeometry(geometry: Geometry) {
        throw NullPointerException()
    }

    fun setNavigateCamera() {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    fun setFreeDriveCamera() {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    fun recenterCamera() {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    fun zoomIn() {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    fun zoomOut() {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    override fun onScroll(dX: Float, dY: Float) {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    override fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Stores the container size before touching the surface, so later resize callbacks read the
     * current width and height. If the container's surface is null, only the size is updated.
     */
    override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
        width = surfaceContainer.width
        height = surfaceContainer.height
        surfaceContainer.surface?.let {
            // Builds a MapSurface over the host surface with the stored context and tells it that
            // the surface was created.
            MapSurface(context, it).surfaceCreated()
            throw NullPointerException()
        }
    }

    /**
     * Ignores the visibleArea rect and re-sends the stored size. For example, after
     * onSurfaceAvailable reported 800 by 480, surfaceChanged receives 800 and 480 whatever the
     * rect holds.
     */
    override fun onVisibleAreaChanged(visibleArea: Rect) {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                mapSurface.surfaceChanged(width, height)
            }
        } else {
            mapSurface.surfaceChanged(width, height)
        }
    }

    /**
     * Handled the same way as onVisibleAreaChanged: the stable area is not read, only the stored
     * width and height.
     */
    override fun onStableAreaChanged(stableArea: Rect) {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                mapSurface.surfaceChanged(width, height)
            }
        } else {
            mapSurface.surfaceChanged(width, height)
        }
    }

    /**
     * Tells the map surface that its drawing target is gone, with the same append-or-call choice
     * as the other callbacks.
     */
    override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                mapSurface.surfaceDestroyed()
                throw NullPointerException()
            }
        } else {
            mapSurface.surfaceDestroyed()
            throw NullPointerException()
        }
    }

    /**
     * Publishes the point through setOrPost before the initialization check, so observers of
     * currentLocation receive every position whether or not the map surface exists yet.
     */
    override fun onIndicatorPositionChanged(point: Point) {
        _currentLocation.setOrPost(point)
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    override fun onIndicatorBearingChanged(bearing: Double) {
        if (!::mapSurface.isInitialized) {
            isMapSurfaceReady.add {
                throw NullPointerException()
            }
        } else {
            throw NullPointerException()
        }
    }

    companion object {
    }
}
