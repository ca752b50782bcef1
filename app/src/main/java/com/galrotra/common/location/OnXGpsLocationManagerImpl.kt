/*
 * Feeds a StateFlow of locations from the platform GPS provider. On construction, if coarse or
 * fine permission is granted and the device runs API 30 or later, it asks for a one-shot fix,
 * which arrives on ioDispatcher's executor. startLocationUpdates registers a listener built by
 * locationUtils that forwards each fix through handleLocationChange, and stopLocationUpdates
 * unregisters it. Both paths write the same flow, and lastKnownLocation prefers the platform's
 * cached GPS fix over the flow's value.
 */
package com.galrotra.common.location

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Build.VERSION
import com.galrotra.common.utils.LocationUtils
import com.galrotra.common.utils.getLocationManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber
import java.util.function.Consumer

class OnXGpsLocationManagerImpl constructor(
    context: Context,
    private val updateDistanceMeters: Float,
    private val updateTimeMillis: Long,
    private val ioDispatcher: CoroutineDispatcher,
    private val locationUtils: LocationUtils
) : OnXLocationManager {

    private val _currentLocation = MutableStateFlow<Location?>(null)
    override val currentLocation: StateFlow<Location?> = _currentLocation

    /**
     * removeUpdates must receive the same listener instance that was registered, so the listener
     * is created once and kept.
     */
    private val locationListener: LocationListener =
        locationUtils.createLocationListener { handleLocationChange(it) }

    private val locationManager: LocationManager = context.getLocationManager()

    /**
     * Runs after locationManager is assigned above, which updateCurrentLocation needs; placed
     * higher, this block would see that property unassigned.
     */
    init {
        val locationPermissions = listOf(
            context.checkSelfPermission(
                permission.ACCESS_COARSE_LOCATION
            ),
            context.checkSelfPermission(
                permission.ACCESS_FINE_LOCATION
            )
        )
        try {
            // Either grant is enough here; with only coarse permission the GPS request may throw
            // SecurityException, which is caught and logged instead of failing construction.
            if (locationPermissions.contains(PERMISSION_GRANTED)) {
                updateCurrentLocation()
            }
        } catch (ex: IllegalArgumentException) {
            Timber.e("OnXGpsLocationManagerImpl unable to update current location on init $ex")
        } catch (ex: SecurityException) {
            Timber.e("OnXGpsLocationManagerImpl unable to update current location on init $ex")
        }
    }

    override val lastKnownLocation: Location?
        get() = runCatching {
            // If the platform call throws, for example without permission, runCatching returns
            // null without trying the flow value; only a null platform result falls back to the
            // flow.
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: _currentLocation.value
        }.getOrNull()

    /**
     * Platform exceptions such as a missing permission become a failed Result instead of
     * propagating; the constructor's interval and distance limit how often the listener is called.
     */
    override fun startLocationUpdates() = kotlin.runCatching {
        locationManager.requestLocationUpdates(
            /* provider = */ LocationManager.GPS_PROVIDER,
            /* minTimeMs = */ updateTimeMillis,
            /* minDistanceM = */ updateDistanceMeters,
            /* listener = */ locationListener
        )
    }


    override fun stopLocationUpdates() {
        locationManager.removeUpdates(locationListener)
    }

    /**
     * Update current location broadcast fast without waiting for multiple location updates.
     */
    fun updateCurrentLocation() {
        /**
         * Location manager is listed on the sdk as requiring SDK >= 30(R)
         * https://developer.android.com/reference/android/location/LocationManager#getCurrentLocation(java.lang.String,%20android.os.CancellationSignal,%20java.util.concurrent.Executor,%20java.util.function.Consumer%3Candroid.location.Location%3E)
         */
        if (VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A one-shot request that cannot be cancelled because no CancellationSignal is given;
            // below API 30 nothing is requested and the flow keeps its value.
            locationManager.getCurrentLocation(
                LocationManager.GPS_PROVIDER,
                null, // CancellationSignal to abort location retrieval
                ioDispatcher.asExecutor(),
                LocationConsumer { location ->
                    _currentLocation.value = location
                }
            )
        }
    }

    internal fun handleLocationChange(location: Location) {
        _currentLocation.value = location
    }

    companion object {
        /**
         * Provides access to the [Consumer] currentLocation data out of the [LocationManager]
         */
        class LocationConsumer(private val onSuccess: (Location) -> Unit) : Consumer<Location?> {

            /**
             * Called when the requested currentLocation is available. The currentLocation will be null if for
             * any reason the currentLocation could not be determined
             */
            override fun accept(location: Location?) {
                // A failed fix leaves the flow's previous value in place instead of writing null.
                location?.let(onSuccess)
            }

        }
    }

}
