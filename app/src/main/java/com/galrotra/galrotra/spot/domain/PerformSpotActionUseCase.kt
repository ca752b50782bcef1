package com.galrotra.galrotra.spot.domain

import com.galrotra.backcountry.trailhead.domain.feature.TrailheadsV2FeatureAccess
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.MapMode
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * This use case controls whether an action relating to a spot
 * should be performed based on cross vertical criteria,
 * such as online state or other additional parameters
 */
class PerformSpotActionUseCase(
    private val connectivityUtils: ConnectivityUtils,
    private val richContentRepository: RichContentRepository,
    private val trailheadsV2FeatureAccess: TrailheadsV2FeatureAccess,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * Returns null without running the action when the vertical, connectivity or current map mode
     * rules it out; otherwise the action runs on defaultDispatcher.
     */
    suspend operator fun <T> invoke(action: suspend CoroutineScope.() -> T): T? {
        val shouldExecuteSpotAction = handleVerticalSpecificBehavior(
            onHunt = { false },
            onOffroad = { false },
            onBackcountry = { true },
            onOutdoors = { true }
        )

        if (!shouldExecuteSpotAction || !connectivityUtils.online) return null

        // firstOrNull reads the flag once per call, and a flow that completes empty counts as off.
        val allowedMapModes = setOfNotNull(
            MapMode.DIRT,
            MapMode.MTB,
            // We only want spots as an option at the Snow mode if the feature flag is on
            MapMode.SNOW.takeIf { trailheadsV2FeatureAccess.hasFeatureAccess.firstOrNull() == true }
        )

        // A null current mode is never in the set, so an unknown mode also skips the action.
        if (!allowedMapModes.contains(richContentRepository.currentModeOrNull)) return null

        return withContext(defaultDispatcher, action)
    }
}
