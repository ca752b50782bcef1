package com.galrotra.map.onyx.plugins

/**
 * A plugin that is told each time the Onyx style has loaded.
 */
interface OnyxStyleConcerned {
    fun onStyleLoaded()
}
