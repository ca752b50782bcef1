package com.galrotra.map.plugins

import android.os.Bundle
import kotlinx.coroutines.CompletableDeferred

/**
 * Follows the map's lifecycle to measure it: the calls of [MapLifecycle], where the readiness of
 * the map and of the location may be unknown.
 */
interface PerformancePlugin : MapPlugin {
    fun mapReady(): CompletableDeferred<Boolean>?

    fun locationReady(): CompletableDeferred<Boolean>?

    fun doWhenMapReady(task: () -> Unit)

    fun doWhenStylesReady(task: () -> Unit)

    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onSaveInstanceState(out: Bundle)

    fun onLowMemory()

    fun onDestroy()
}
