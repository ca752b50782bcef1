/*
 * Implements BasemapPlugin by ignoring every basemap request, a null one included.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.BasemapInfo
import com.galrotra.map.plugins.BasemapPlugin

class NoMapBasemapPlugin : BasemapPlugin {
    override fun showBasemap(basemapInfo: BasemapInfo?) {
        // no-op
    }
}
