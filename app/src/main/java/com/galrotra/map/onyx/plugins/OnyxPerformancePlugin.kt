/*
 * Implements PerformancePlugin. Every lifecycle callback, from onCreate to onDestroy, only calls
 * OnyxStub and ignores its Bundle. The readiness hooks run their task at once, on the calling
 * thread, before they return.
 */
package com.galrotra.map.onyx.plugins

import android.os.Bundle
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.PerformancePlugin
import kotlinx.coroutines.CompletableDeferred

internal class OnyxPerformancePlugin : PerformancePlugin {
    override fun onCreate(savedInstanceState: Bundle?) {
        OnyxStub()
    }

    override fun onStart() {
        OnyxStub()
    }

    override fun onResume() {
        OnyxStub()
    }

    override fun onPause() {
        OnyxStub()
    }

    override fun onStop() {
        OnyxStub()
    }

    override fun onSaveInstanceState(out: Bundle) {
        OnyxStub()
    }

    override fun onLowMemory() {
        OnyxStub()
    }

    override fun onDestroy() {
        OnyxStub()
    }

    override fun doWhenMapReady(task: () -> Unit) {
        OnyxStub()
        // The task runs straight after OnyxStub, so doWhenMapReady and doWhenStylesReady behave
        // synchronously.
        task()
    }

    override fun doWhenStylesReady(task: () -> Unit) {
        OnyxStub()
        task()
    }

    override fun mapReady(): CompletableDeferred<Boolean>? {
        OnyxStub()
        // With null returned there is nothing to await, so callers of mapReady and locationReady
        // must handle the null case.
        return null
    }

    override fun locationReady(): CompletableDeferred<Boolean>? {
        OnyxStub()
        return null
    }
}
