package com.galrotra.map.onyx

import com.galrotra.geometry.ONXPoint
import timber.log.Timber

/**
 * Marks a map call that the Onyx view does not carry out yet. It logs the calling function under
 * the "onyx" tag, unless [shouldPrint] is false, for calls too frequent to log.
 */
fun OnyxStub(shouldPrint: Boolean = true) {
    if (shouldPrint) {
        val caller = Throwable().stackTrace.drop(1).firstOrNull { it.methodName != "OnyxStub\$default" }
        Timber.tag("onyx").d("[OnyxStub] function ${caller?.methodName} in ${caller?.className} called")
    }
}

/**
 * The point at latitude 0, longitude 0.
 */
fun ONXPoint.Companion.zero() = ONXPoint(0.0, 0.0)
