/*
 * Drives two stages of readiness from outside calls: onViewReady starts the style load,
 * onStyleReady marks the styles ready and onMapReady marks the map ready. Each stage pairs a
 * CompletableDeferred, completed at most once, with a queue of tasks waiting for it.
 */
package com.galrotra.map.onyx

import android.os.Bundle
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.map.MapNetworkProvider
import com.galrotra.map.plugins.MapLifecycle
import com.galrotra.map.plugins.MapReadyConcerned
import kotlinx.coroutines.CompletableDeferred
import okhttp3.HttpUrl

/**
 * The Onyx map's lifecycle: once the viewer is ready it loads the stylesheet at [styleUrl]; tasks
 * asked for before the style or the map is ready wait for it, in order, and run once it is. The
 * activity's lifecycle calls go through OnyxStub.
 */
internal class OnyxMapLifecycle(
    private val view: OnxOnyxView,
    private val styleUrl: HttpUrl,
    private val mapHttpService: MapNetworkProvider,
    private val identityClient: IdentityClient,
) : MapLifecycle, MapReadyConcerned {
    private val mapReady = CompletableDeferred<Boolean>()
    private val stylesReady = CompletableDeferred<Boolean>()
    private val locationReady = CompletableDeferred<Boolean>()
    /**
     * Tasks that doWhenMapReady received before onMapReady was called; runAll empties this queue.
     */
    private val mapReadyTasks = mutableListOf<() -> Unit>()
    private val stylesReadyTasks = mutableListOf<() -> Unit>()

    fun onViewReady() {
        // The stylesheet load only starts here; stylesReady completes when onStyleReady is called,
        // not on this line.
        view.map.style.load(styleUrl.toString())
    }

    fun onStyleReady() {
        // The deferred is completed before runAll, so a task that calls doWhenStylesReady while
        // running is run at once rather than queued. A second call to complete does nothing.
        stylesReady.complete(true)
        runAll(stylesReadyTasks)
    }

    override fun onMapReady() {
        mapReady.complete(true)
        runAll(mapReadyTasks)
    }

    /**
     * Copies the queue and clears it before running anything, so a repeated onStyleReady or
     * onMapReady finds nothing to rerun. For example, three queued tasks run once each, in the
     * order they were queued, and a second call runs none.
     */
    private fun runAll(tasks: MutableList<() -> Unit>) {
        val waiting = tasks.toList()
        tasks.clear()
        waiting.forEach { it() }
    }

    override fun mapReady(): CompletableDeferred<Boolean> = mapReady

    override fun locationReady(): CompletableDeferred<Boolean> = locationReady

    override fun doWhenMapReady(task: () -> Unit) {
        // Checks completion first: after onMapReady the task runs at once, on the caller's thread;
        // before it, the task waits in the queue.
        if (mapReady.isCompleted) task() else mapReadyTasks += task
    }

    override fun doWhenStylesReady(task: () -> Unit) {
        if (stylesReady.isCompleted) task() else stylesReadyTasks += task
    }

    /**
     * Each Android lifecycle callback goes to OnyxStub(false), so it is neither passed to the view
     * nor logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) = OnyxStub(false)

    override fun onStart() = OnyxStub(false)

    override fun onResume() = OnyxStub(false)

    override fun onPause() = OnyxStub(false)

    override fun onStop() = OnyxStub(false)

    override fun onSaveInstanceState(out: Bundle) = OnyxStub(false)

    override fun onLowMemory() = OnyxStub(false)

    override fun onDestroy() = OnyxStub(false)
}
