/*
 * Fills the performance plugin contract without a map. Lifecycle callbacks do nothing, queued
 * tasks are dropped, and the readiness calls hand back deferreds that this class never completes.
 */
package com.galrotra.map.nomap.plugins

import android.os.Bundle
import com.galrotra.map.plugins.PerformancePlugin
import kotlinx.coroutines.CompletableDeferred

class NoMapPerformancePlugin : PerformancePlugin {
    /**
     * Each call returns a new, uncompleted CompletableDeferred, so awaiting it suspends until
     * someone else completes or cancels it.
     */
    override fun locationReady() = CompletableDeferred<Boolean>()
    override fun onSaveInstanceState(out: Bundle) = Unit
    override fun onCreate(savedInstanceState: Bundle?) {}
    override fun mapReady() = CompletableDeferred<Boolean>()
    override fun onStart() {}
    /**
     * The task is dropped and never run.
     */
    override fun doWhenMapReady(task: () -> Unit) = Unit
    override fun doWhenStylesReady(task: () -> Unit) = Unit
    override fun onStop() {}
    override fun onDestroy() = Unit
    override fun onResume() {}
    override fun onPause() {}
    override fun onLowMemory() {}
}
