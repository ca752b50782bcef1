package com.galrotra.map.nomap.plugins

import android.os.Bundle
import com.galrotra.map.plugins.MapLifecycle
import kotlinx.coroutines.CompletableDeferred

/**
 * There is no map to load: every call is ignored, no task is run, and each readiness is a new
 * deferred that never completes.
 */
class NoMapMapLifecycle : MapLifecycle {
    override fun mapReady() = CompletableDeferred<Boolean>()
    override fun locationReady() = CompletableDeferred<Boolean>()
    override fun doWhenMapReady(task: () -> Unit) = Unit
    override fun doWhenStylesReady(task: () -> Unit) = Unit
    override fun onCreate(savedInstanceState: Bundle?) = Unit
    override fun onStart() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onStop() = Unit
    override fun onSaveInstanceState(out: Bundle) = Unit
    override fun onLowMemory() = Unit
    override fun onDestroy() = Unit
}
