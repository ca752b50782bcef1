/*
 * Fetches the platform location service from a context, cast to LocationManager.
 */
package com.galrotra.common.utils

import android.content.Context
import android.location.LocationManager

fun Context.getLocationManager(): LocationManager =
    getSystemService(Context.LOCATION_SERVICE) as LocationManager
