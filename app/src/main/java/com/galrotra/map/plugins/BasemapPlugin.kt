/*
 * Declares a map plugin that shows a basemap; the basemap info may be null.
 */
package com.galrotra.map.plugins

import com.galrotra.map.BasemapInfo

interface BasemapPlugin : MapPlugin {
    fun showBasemap(basemapInfo: BasemapInfo?)
}
