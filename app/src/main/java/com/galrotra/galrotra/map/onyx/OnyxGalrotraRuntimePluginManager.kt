/*
 * Registers this map build's plugins on an OnxMap: a legacy layer plugin first, then the hunt,
 * backcountry and offroad plugin groups, in that order.
 */
package com.galrotra.galrotra.map.onyx

import com.galrotra.backcountry.addBackcountryOnyxPlugins
import com.galrotra.hunt.addHuntOnyxPlugins
import com.galrotra.map.OnxMap
import com.galrotra.map.RuntimePluginManager
import com.galrotra.offroad.addOffroadOnyxPlugins
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.onyx.plugins.OnyxLegacyLayerPlugin
import kotlinx.coroutines.CoroutineDispatcher

/**
 * lmsClient goes only to the hunt plugins, and both dispatchers go only to the backcountry
 * plugins; the class holds them so each addPlugins call can pass them on.
 */
class OnyxGalrotraRuntimePluginManager(
    private val lmsClient: LmsClient,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
): RuntimePluginManager {
    /**
     * Each call registers a new OnyxLegacyLayerPlugin before the feature groups are added.
     */
    override fun addPlugins(map: OnxMap) {
        map.registerMapPlugin(OnyxLegacyLayerPlugin())
        map.addHuntOnyxPlugins(lmsClient)
        addBackcountryOnyxPlugins(map, mainDispatcher, defaultDispatcher)
        map.addOffroadOnyxPlugins()
    }
}
