/*
 * Satisfies the image interface: every loader and the clear method only call OnyxStub(), and the
 * location-sharing loader returns an empty set without doing any work.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.image.ImagePlugin
import com.galrotra.map.plugins.image.TrailCameraImageSpec
import com.galrotra.map.plugins.image.WaypointImageSpec

class OnyxImagePlugin : ImagePlugin {
    override fun loadImages(callback: (() -> Unit)?) {
        OnyxStub()
    }

    /**
     * Returns an empty set whatever metadata is passed, so callers get no strings back.
     */
    override suspend fun loadLocationSharingDynamicImages(bitmapsMetadata: Set<ImagePlugin.LocationSharingBitmapMetadata>): Set<String> = emptySet()

    override fun loadElevationScrubbingImage(elevationScrubbingData: ElevationScrubbingData) {
        OnyxStub()
    }

    override fun clearElevationScrubbingImage() {
        OnyxStub()
    }

    override suspend fun loadTrailCameraImages(trailCameraImageSpecs: List<TrailCameraImageSpec>) {
        OnyxStub()
    }

    override suspend fun loadWaypointImages(waypointImageSpecs: List<WaypointImageSpec>) {
        OnyxStub()
    }

    companion object
}
