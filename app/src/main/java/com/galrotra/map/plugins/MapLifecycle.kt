/*
 * Declares map readiness as deferreds, plus ways to run tasks once the map or its styles are
 * ready. It also forwards host lifecycle events, including saved state and low memory.
 */
package com.galrotra.map.plugins

import android.os.Bundle
import kotlinx.coroutines.CompletableDeferred

interface MapLifecycle : MapPlugin {
    fun mapReady(): CompletableDeferred<Boolean>

    fun locationReady(): CompletableDeferred<Boolean>

    fun doWhenMapReady(task: () -> Unit)

    fun doWhenStylesReady(task: () -> Unit)

    // Plugin lifecycle methods
    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onSaveInstanceState(out: Bundle)

    fun onLowMemory()

    fun onDestroy()
}
