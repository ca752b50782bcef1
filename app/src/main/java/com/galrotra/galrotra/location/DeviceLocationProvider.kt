/*
 * Shares one GpsLocationManager among the map's location consumers and runs it only while a
 * consumer is registered and fine location is granted. The register, unregister and permission
 * calls share the instance lock with the fix callback's copy of the consumers.
 */
package com.galrotra.galrotra.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.galrotra.map.mapboxnext.OnxLocationProvider

/**
 * The maps' location provider (`OnxLocationProvider`) on the device's GPS fixes: the fixes run
 * while a consumer is registered and the location permission is held, and each reaches every
 * registered consumer.
 */
class DeviceLocationProvider(private val context: Context) : OnxLocationProvider {
    /**
     * It is a set, so registering the same consumer twice keeps one entry.
     */
    private val consumers = LinkedHashSet<MapLocationConsumer>()
    private var started = false

    private val gps = GpsLocationManager(context, FIX_INTERVAL_MILLIS, 0, object : GpsLocationManager.Listener {
        override fun onChanged(point: ONXPoint) = Unit

        // Copies the consumers under the lock and calls them outside it, so a consumer may
        // unregister from its own callback.
        override fun onChanged(location: Location) = synchronized(this@DeviceLocationProvider) { consumers.toList() }
            .forEach { it.onLocation(location) }
    })

    @Synchronized
    override fun registerLocationConsumer(consumer: MapLocationConsumer) {
        consumers += consumer
        start()
    }

    @Synchronized
    override fun unRegisterLocationConsumer(consumer: MapLocationConsumer) {
        consumers -= consumer
        // GPS stops only when the last consumer leaves.
        if (consumers.isEmpty() && started) {
            gps.stop()
            started = false
        }
    }

    @Synchronized
    override fun onLocationPermissionGranted() = start()

    private fun start() {
        if (started || consumers.isEmpty()) return
        // Without fine location nothing starts; onLocationPermissionGranted tries again.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        gps.start()
        started = true
    }

    private companion object {
        const val FIX_INTERVAL_MILLIS = 1000L
    }
}
