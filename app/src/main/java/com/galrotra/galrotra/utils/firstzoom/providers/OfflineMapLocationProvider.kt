/*
 * Seeds the starting camera from the centre of the polygon of the most recent offline map in
 * OfflineMapRepository. It returns null when there is no such map, the map has no polygon, or the
 * centre is null.
 */
package com.galrotra.galrotra.utils.firstzoom.providers

import com.galrotra.geometry.center
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.utils.firstzoom.FirstLocationProvider
import com.galrotra.galrotra.utils.firstzoom.RememberedCamera
import timber.log.Timber

class OfflineMapLocationProvider(private val offlineMapRepository: OfflineMapRepository) : FirstLocationProvider {
    override suspend fun fetchLocation(
        map: ONXGenericMap,
        defaultPitch: Double
    ): RememberedCamera? {
        val mostRecentOfflineMap = offlineMapRepository.fetchMostRecent()
        // Only the target is passed. Pitch is left to RememberedCamera's own default rather than
        // defaultPitch.
        mostRecentOfflineMap?.polygon?.center?.let {
            Timber.d("Setting initial location from: most recent offline map")
            return RememberedCamera(
                target = it
            )
        }

        return null
    }
}
