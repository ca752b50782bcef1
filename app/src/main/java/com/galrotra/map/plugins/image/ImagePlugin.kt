/*
 * Declares how images are loaded into the map, with an optional completion callback, suspending
 * spec-based loads, and an elevation-scrubbing image that can be cleared.
 */
package com.galrotra.map.plugins.image

import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.map.plugins.MapPlugin

interface ImagePlugin : MapPlugin {
    fun loadImages(callback: (() -> Unit)?)
    suspend fun loadWaypointImages(waypointImageSpecs: List<WaypointImageSpec>)
    suspend fun loadTrailCameraImages(trailCameraImageSpecs: List<TrailCameraImageSpec>)
    fun loadElevationScrubbingImage(elevationScrubbingData: ElevationScrubbingData)
    fun clearElevationScrubbingImage()

    suspend fun loadLocationSharingDynamicImages(
        bitmapsMetadata: Set<LocationSharingBitmapMetadata>
    ): Set<String>

    /**
     * As a data class, entries with equal accountId and url compare equal, so the input Set holds
     * each pair once.
     */
    data class LocationSharingBitmapMetadata(
        val accountId: String,
        val url: String
    )
}
