/*
 * Map plugin that can apply offroad trail colors to a layer given by id.
 */
package com.galrotra.offroad.map

import com.galrotra.map.plugins.MapPlugin

interface OffroadPlugin : MapPlugin {
    suspend fun maybeSetOffroadTrailColors(layerId: String)
}
