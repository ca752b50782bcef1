/*
 * Offroad plugin whose trail-color call returns at once without doing anything.
 */
package com.galrotra.offroad.offroad.map

import com.galrotra.offroad.map.OffroadPlugin

class NoMapOffroadPlugin : OffroadPlugin {
    override suspend fun maybeSetOffroadTrailColors(layerId: String) {}

}
