/*
 * Lifecycle hooks, each defaulting to a no-op so implementers override only the ones they need.
 */
package com.galrotra.map.plugins

interface LifeCycleConcerned {
    fun onCreate() = Unit

    fun onStart() = Unit

    fun onResume() = Unit

    fun onPause() = Unit

    fun onStop() = Unit

    fun onDestroy() = Unit
}
