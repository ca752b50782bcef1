package com.mapbox.maps.extension.androidauto

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapSurface
import com.mapbox.maps.Style

/*
 * Stand-ins for the Mapbox Maps SDK's Android Auto extension (com.mapbox.extension:maps-androidauto,
 * which no registry here serves). The car's head unit is not rebuilt: the map surface is the one
 * the host hands over (attachSurface), and the map draws nothing; the map keeps its observers and
 * tells them when a surface comes and goes.
 */

/** Told when the car's map surface is attached and detached. */
interface MapboxCarMapObserver {
    fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {}

    fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {}
}

/** Handles the car screen's map gestures. */
interface MapboxCarMapGestureHandler {
    fun onScroll(mapboxCarMapSurface: MapboxCarMapSurface, distanceX: Float, distanceY: Float) {}

    fun onScale(mapboxCarMapSurface: MapboxCarMapSurface, focusX: Float, focusY: Float, scaleFactor: Float) {}
}

/** The car's map on its surface. */
class MapboxCarMapSurface(val carContext: CarContext, val mapSurface: MapSurface) {
    val style: Style? get() = mapSurface.getMapboxMap().getStyle()
}

/** The car's map: its surface while the host shows one, and its observers. */
class MapboxCarMap(val carContext: CarContext, val mapInitOptions: MapInitOptions) {
    private val observers = LinkedHashSet<MapboxCarMapObserver>()

    var carMapSurface: MapboxCarMapSurface? = null
        private set

    var gestureHandler: MapboxCarMapGestureHandler? = null
        private set

    fun registerObserver(observer: MapboxCarMapObserver) = apply {
        if (observers.add(observer)) carMapSurface?.let(observer::onAttached)
    }

    fun unregisterObserver(observer: MapboxCarMapObserver) {
        if (observers.remove(observer)) carMapSurface?.let(observer::onDetached)
    }

    fun setGestureHandler(handler: MapboxCarMapGestureHandler?) {
        gestureHandler = handler
    }

    /** The host's surface is ready: the observers attach to it. */
    fun attachSurface(surface: MapboxCarMapSurface) {
        carMapSurface?.let { old -> observers.toList().forEach { it.onDetached(old) } }
        carMapSurface = surface
        observers.toList().forEach { it.onAttached(surface) }
    }

    /** The host took the surface away. */
    fun detachSurface() {
        val surface = carMapSurface ?: return
        carMapSurface = null
        observers.toList().forEach { it.onDetached(surface) }
    }
}

/** Makes the session's car map and registers the observers given for its life. */
class MapboxCarMapSessionInstaller(private val session: Session) {
    private val created = mutableListOf<MapboxCarMapObserver>()

    fun onCreated(vararg observers: MapboxCarMapObserver) = apply { created += observers }

    fun install(initializer: (CarContext) -> MapInitOptions): MapboxCarMap {
        val map = MapboxCarMap(session.carContext, initializer(session.carContext))
        created.forEach { map.registerObserver(it) }
        session.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                created.forEach { map.unregisterObserver(it) }
            }
        })
        return map
    }
}

/** Registers a screen's observers and gesture handler on the car map while the screen lives. */
class MapboxCarMapScreenInstaller(private val screen: Screen, private val mapboxCarMap: MapboxCarMap) {
    private val created = mutableListOf<MapboxCarMapObserver>()
    private var handler: MapboxCarMapGestureHandler? = null

    fun onCreated(vararg observers: MapboxCarMapObserver) = apply { created += observers }

    fun gestureHandler(gestureHandler: MapboxCarMapGestureHandler?) = apply { handler = gestureHandler }

    fun install() {
        created.forEach { mapboxCarMap.registerObserver(it) }
        handler?.let(mapboxCarMap::setGestureHandler)
        screen.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                created.forEach { mapboxCarMap.unregisterObserver(it) }
            }
        })
    }
}

fun Screen.mapboxMapInstaller(mapboxCarMap: MapboxCarMap) = MapboxCarMapScreenInstaller(this, mapboxCarMap)
