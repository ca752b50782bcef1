package com.galrotra.testing

import android.os.Looper
import android.view.ViewGroup
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Keeps the latest value of [flow], collected on the main thread as a screen would. */
fun <T> CoroutineScope.latestOf(flow: Flow<T>): AtomicReference<T?> = AtomicReference<T?>().also { ref ->
    launch(Dispatchers.Main.immediate) { flow.collect { ref.set(it) } }
}

/**
 * Runs Robolectric's main looper, its clock moving on with the real one, until [condition] holds;
 * fails after thirty seconds, as a loaded machine may take that long.
 */
fun untilOnMainLooper(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        Thread.sleep(5)
    }
}

/**
 * Ends the activity and takes its views off the window, so that its compositions end, then runs the
 * main looper: a composition left running keeps the later Compose tests of the JVM from going idle.
 */
fun ActivityController<*>.endCompositions() {
    (pause().stop().destroy().get().window.decorView as ViewGroup).removeAllViews()
    shadowOf(Looper.getMainLooper()).idle()
}
