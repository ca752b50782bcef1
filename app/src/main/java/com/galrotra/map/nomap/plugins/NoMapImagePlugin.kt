/*
 * Implements ImagePlugin without loading any images: the suspend loaders return at once and
 * nothing is kept for later calls.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.map.plugins.image.ImagePlugin
import com.galrotra.map.plugins.image.TrailCameraImageSpec
import com.galrotra.map.plugins.image.WaypointImageSpec

class NoMapImagePlugin : ImagePlugin {
    /**
     * Returns an empty set whatever metadata is passed in.
     */
    override suspend fun loadLocationSharingDynamicImages(bitmapsMetadata: Set<ImagePlugin.LocationSharingBitmapMetadata>): Set<String> {
        return emptySet()
    }

    override suspend fun loadWaypointImages(waypointImageSpecs: List<WaypointImageSpec>) {
        // no-op
    }

    override suspend fun loadTrailCameraImages(trailCameraImageSpecs: List<TrailCameraImageSpec>) {
        // no-op
    }

    override fun loadElevationScrubbingImage(elevationScrubbingData: ElevationScrubbingData) {
        // no-op
    }

    override fun clearElevationScrubbingImage() {
        // no-op
    }

    /**
     * The callback, when given, is never invoked, so nothing waiting on image loading should
     * depend on it.
     */
    override fun loadImages(callback: (() -> Unit)?) {
        // no-op
    }
}
