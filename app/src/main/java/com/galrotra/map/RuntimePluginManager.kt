package com.galrotra.map

/**
 * Registers the feature modules' plugins on a map view while the view is being built.
 */
fun interface RuntimePluginManager {
    fun addPlugins(map: OnxMap)
}
