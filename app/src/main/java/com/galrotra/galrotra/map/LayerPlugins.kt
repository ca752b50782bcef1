package com.galrotra.galrotra.map

import com.galrotra.map.OnxMap

/** The map's legacy layer plugin, which the map's runtime plugin manager registers. */
fun OnxMap.getLayerPlugin(): LegacyLayerPlugin = getMapPlugin(LegacyLayerPlugin::class)

@JvmName("layerPluginOf")
fun getLayerPlugin(map: OnxMap): LegacyLayerPlugin = map.getLayerPlugin()
