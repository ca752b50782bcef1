package com.galrotra.galrotra.car.v2.domain

import android.Manifest
import android.content.pm.PackageManager
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext

/** What the car app still needs before it can show the user's map. */
enum class PermissionsStatus {
    GRANTED,
    LOCATION_PERMISSION_REQUIRED,
}

/**
 * Checks the car app's permissions: the location permission (the account is checked elsewhere).
 */
class PermissionsUseCase(private val context: ONXCarContext) {

    fun getPermissionsStatusExcludingAccount(): PermissionsStatus =
        if (hasLocationPermission()) PermissionsStatus.GRANTED else PermissionsStatus.LOCATION_PERMISSION_REQUIRED

    /** Runs [block] when the location permission is granted; else shows the message screen that asks for it. */
    fun checkForLocationPermissionScreenBeforeRunning(block: () -> Unit) {
        if (hasLocationPermission()) {
            block()
        } else {
            context.permissionsStatus.value = PermissionsStatus.LOCATION_PERMISSION_REQUIRED
            context.pushToMessageScreen(context.permissionsStatus)
        }
    }

    private fun hasLocationPermission() =
        context.carContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
