package com.galrotra.galrotra.basemaps.imagery

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.mapmode.hasPremiumAccess
import com.galrotra.galrotra.utils.constants.BasemapImageryType

/**
 * The imagery a chosen preference shows on the basemaps: recent and lidar imagery need a premium
 * membership or above, and are locked without one.
 */
class BasemapImageryMapper(private val viewerRepository: ViewerRepository) {
    fun toBasemapImageryType(preference: BasemapImageryPreference): BasemapImageryType = when (preference) {
        BasemapImageryPreference.DEFAULT, BasemapImageryPreference.LEAF_OFF -> BasemapImageryType.Default
        BasemapImageryPreference.WINTER_AERIAL -> BasemapImageryType.SnowAerial
        BasemapImageryPreference.RECENT -> BasemapImageryType.Recent(viewerRepository.subscription.hasPremiumAccess())
        BasemapImageryPreference.LIDAR -> BasemapImageryType.Lidar(viewerRepository.subscription.hasPremiumAccess())
    }
}
