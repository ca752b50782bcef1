package com.galrotra.galrotra.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A fragment with no view that the main activity keeps, to run actions that need the location
 * permission: at once when it is granted, else after the user grants it.
 */
class LocationPermissionFragment : Fragment() {

    private var pendingAction: (() -> Unit)? = null

    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val action = pendingAction
            pendingAction = null
            // The action runs only when the user granted a location permission.
            if (results.values.any { it }) action?.invoke()
        }

    val isLocationPermissionGranted: Boolean
        get() = LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }

    fun doWithLocationPermissions(action: () -> Unit) {
        if (isLocationPermissionGranted) {
            action()
        } else {
            pendingAction = action
            requestPermission.launch(LOCATION_PERMISSIONS)
        }
    }

    companion object {
        const val TAG = "LocationPermissionFragment"
        private val LOCATION_PERMISSIONS =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
