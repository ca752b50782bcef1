package com.galrotra.galrotra.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint

/**
 * The device's GPS fixes, at most one every [timeIntervalMillis] and [distanceIntervalMeters],
 * handed to [listener] as a location and as a point while started.
 */
class GpsLocationManager(
    context: Context,
    private val timeIntervalMillis: Long,
    private val distanceIntervalMeters: Int,
    private val listener: Listener,
) {
    interface Listener {
        fun onChanged(point: ONXPoint)
        fun onChanged(location: Location)
    }

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val locationListener = LocationListener { location ->
        listener.onChanged(location)
        listener.onChanged(ONXPoint(location.latitude, location.longitude))
    }

    /** Starts the fixes, on the main thread's looper; without the location permission there are none. */
    @SuppressLint("MissingPermission")
    fun start() {
        runCatching {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, timeIntervalMillis, distanceIntervalMeters.toFloat(), locationListener, Looper.getMainLooper(),
            )
        }
    }

    fun stop() {
        locationManager.removeUpdates(locationListener)
    }
}
