/*
 * Replays an encoded route as a simulated drive. The route is decoded, filled in with points about
 * 5 m apart, and published one point every 300 ms into a StateFlow, each point with a bearing
 * along the route. startLocationUpdates cancels any running replay and launches a new IO coroutine
 * that starts from the beginning of the route. stopLocationUpdates cancels it, and the last
 * published point stays as both the current and the last known location.
 */
package com.galrotra.common.location

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class AutoDriveLocationManager(
    private val routePolyLine: String
) : OnXLocationManager {

    private var autoDriveJob: Job? = null
    private val _currentLocation = MutableStateFlow<Location?>(null)
    override val currentLocation: StateFlow<Location?> = _currentLocation

    override val lastKnownLocation: Location?
        get() = _currentLocation.value

    /**
     * runCatching covers only the cancel and the launch; decoding and replay run later inside the
     * coroutine, so their errors never reach this Result.
     */
    override fun startLocationUpdates() = runCatching {
        autoDriveJob?.cancel()
        autoDriveJob = autoDriveLocationUpdater()
    }

    override fun stopLocationUpdates() {
        autoDriveJob?.cancel()
    }

    /**
     * At 5 m per 300 ms the replay moves about 16.7 m/s, roughly 60 km/h; midpoints added on short
     * segments make it slower there.
     */
    private fun autoDriveLocationUpdater(): Job = CoroutineScope(Dispatchers.IO).launch {
        var previousLocation = Location("mock auto drive location")

        val polylineLocations = decodePolylineEvery5Meters(routePolyLine)

        polylineLocations.forEachIndexed { index, location ->
            // Thread.sleep does not react to cancellation, so stop here once the job is cancelled
            ensureActive()
            // Bearing comes from the step just taken (the first point uses the step ahead), so each
            // point faces along the route.
            location.bearing = if (index == 0) {
                // A one-point route has no next point, so getOrElse makes that point take its
                // bearing to itself.
                location.bearingTo(polylineLocations.getOrElse(1) { location })
            } else {
                previousLocation.bearingTo(location)
            }
            _currentLocation.value = location
            previousLocation = location
            // Blocks an IO thread; a cancel takes effect at the next ensureActive, so at most 300
            // ms later.
            Thread.sleep(300)
        }
    }

    companion object

}

// Interpolates the polyline to get a location every 5 meters.
fun decodePolylineEvery5Meters(encoded: String): List<Location> {
    // Each raw point is added, followed by points stepping toward the next raw point. The last raw
    // point is only a target and is never added, so a one-point route yields an empty list.
    // Example: A and B 12 m apart give A, A+5 m and A+10 m.
    val rawUpdatesList = decodePolyline(encoded)
    val decodedPolylineList = mutableListOf<Location>()
    rawUpdatesList.forEachIndexed { index, location ->
        val nextIndex = index + 1
        if (nextIndex < rawUpdatesList.size) {
            val nextLocation = rawUpdatesList[nextIndex]
            decodedPolylineList.add(location)
            var locationWalker = location
            // Gaps under 5 m get one midpoint; two equal points give a midpoint at that same
            // position, since the step distance is zero.
            if (locationWalker.distanceTo(nextLocation) < 5f) {
                locationWalker = getNextLocation(
                    locationWalker,
                    nextLocation,
                    locationWalker.distanceTo(nextLocation) / 2.0
                )
                decodedPolylineList.add(locationWalker)
            }

            // Stepping stops once under 5 m is left. After a midpoint this loop never runs,
            // because half of a gap under 5 m is also under 5 m.
            while (locationWalker.distanceTo(nextLocation) >= 5f) {
                locationWalker = getNextLocation(locationWalker, nextLocation, 5.0)
                decodedPolylineList.add(locationWalker)
            }
        }
    }
    return decodedPolylineList
}

/**
 * Each pair of character groups gives a latitude delta and a longitude delta. A group ends at the
 * first value below 0x1F, and the low bit decides whether inv() flips the sign. Deltas accumulate
 * and are scaled by 1e-5 into degrees. An empty string gives an empty list, and a string that ends
 * inside a group throws an index exception.
 */
private fun decodePolyline(encoded: String): List<Location> {
    val decoded = mutableListOf<Location>()
    var index = 0
    var len = encoded.length
    var lat = 0
    var lng = 0

    while (index < len) {
        var shift = 0
        var raw = 1
        var byte: Int
        do {
            byte = encoded[index++].code - 63 - 1
            raw += byte shl shift
            shift += 5
        } while (byte >= 0x1F)
        val deltaLat = if ((raw and 1) != 0) (raw shr 1).inv() else raw shr 1
        lat += deltaLat

        shift = 0
        raw = 1
        do {
            byte = encoded[index++].code - 63 - 1
            raw += byte shl shift
            shift += 5
        } while (byte >= 0x1F)
        val deltaLng = if ((raw and 1) != 0) (raw shr 1).inv() else raw shr 1
        lng += deltaLng

        val location = Location("mock auto drive location")
        location.latitude = lat * 1e-5
        location.longitude = lng * 1e-5

        decoded.add(location)
    }

    return decoded
}


/**
 * Moves distanceMeters from the from point toward the to point along a great circle on a sphere of
 * radius 6371000 m. The initial bearing comes from atan2, then the destination formula gives the
 * new position; 5 m is about 7.85e-7 rad. Only latitude and longitude are set on the result.
 */
private fun getNextLocation(
    from: Location,
    to: Location,
    distanceMeters: Double
): Location {
    val earthRadius = 6371000.0 // meters
    val lat1 = Math.toRadians(from.latitude)
    val lon1 = Math.toRadians(from.longitude)
    val lat2 = Math.toRadians(to.latitude)
    val lon2 = Math.toRadians(to.longitude)
    val angularDistance = distanceMeters / earthRadius

    val dLon = lon2 - lon1
    val y = sin(dLon) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
    val bearing = atan2(y, x)

    val newLat =
        asin(sin(lat1) * cos(angularDistance) + cos(lat1) * sin(angularDistance) * cos(bearing))
    val newLon = lon1 + atan2(
        sin(bearing) * sin(angularDistance) * cos(lat1),
        cos(angularDistance) - sin(lat1) * sin(newLat)
    )

    val newLocation = Location("mock auto drive location")
    newLocation.latitude = Math.toDegrees(newLat)
    newLocation.longitude = Math.toDegrees(newLon)

    return newLocation
}
