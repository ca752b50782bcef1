/*
 * Registers the map plugins for the no-map build on the given map, in a fixed order: a legacy
 * layer plugin with no effect, then the backcountry, hunt and offroad no-map plugin groups.
 */
package com.galrotra.galrotra.map.nomap

import com.galrotra.backcountry.addBackcountryNoMapPlugins
import com.galrotra.hunt.addHuntNoMapPlugins
import com.galrotra.map.OnxMap
import com.galrotra.map.RuntimePluginManager
import com.galrotra.offroad.addOffroadNoMapPlugins
import com.galrotra.galrotra.map.nomap.plugins.NoMapLegacyPlugin

class NoMapRuntimePluginManager : RuntimePluginManager {
    override fun addPlugins(map: OnxMap) {
        map.registerMapPlugin(NoMapLegacyPlugin())
        addBackcountryNoMapPlugins(map)
        map.addHuntNoMapPlugins()
        map.addOffroadNoMapPlugins()
    }
}
