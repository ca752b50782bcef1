/*
 * Fills the climb plugin contract with no-ops so that climb code can run unchanged when no map
 * exists.
 */
package com.galrotra.backcountry.mountainproject.map

import com.galrotra.backcountry.mountainproject.ui.model.ClimbMapFeature
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.mountainproject.util.ClimbMapFeatureType
import com.galrotra.geometry.ONXPoint

/**
 * Used when there is no map: selections do nothing and every query finds no climb.
 */
class NoMapMountainProjectPlugin : MountainProjectPlugin {
    /**
     * Selection calls leave no state behind, so a later clear has nothing to undo.
     */
    override fun setIsFeatureSelected(feature: ClimbMapFeature, isSelected: Boolean) { }

    override fun clearSelectedFeature() { }

    /**
     * Returns at once without suspending, so a caller waiting on it goes on immediately.
     */
    override suspend fun ensureVisibleAndSelected(
        featureType: ClimbMapFeatureType,
        mpId: Long,
        point: ONXPoint,
        offsetY: Float,
    ) { }

    /**
     * Whether the lookup is by id, by screen tap or by map point, the answer is null whatever the
     * arguments.
     */
    override suspend fun queryClimbFeatureById(mpId: String, origin: ClimbCardOrigin): MountainProjectParams? = null

    override suspend fun queryClosestClimbFeature(tapX: Float, tapY: Float): MountainProjectParams? = null

    override suspend fun queryClosestClimbFeature(onxPoint: ONXPoint): MountainProjectParams? = null
}
