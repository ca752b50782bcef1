/*
 * Declares the map-side contract behind climb cards: toggling or clearing a climb feature's
 * selection, bringing a feature into view, and resolving a feature id, a screen tap or a map point
 * to MountainProjectParams.
 */
package com.galrotra.backcountry.mountainproject.map

import com.galrotra.backcountry.mountainproject.ui.model.ClimbMapFeature
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.mountainproject.util.ClimbMapFeatureType
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.MapPlugin

/**
 * Selects and queries the climb features of the map.
 */
interface MountainProjectPlugin : MapPlugin {
    fun setIsFeatureSelected(feature: ClimbMapFeature, isSelected: Boolean)

    fun clearSelectedFeature()

    suspend fun ensureVisibleAndSelected(
        featureType: ClimbMapFeatureType,
        mpId: Long,
        point: ONXPoint,
        offsetY: Float,
    )

    /**
     * The three lookups share a nullable result, which callers have to handle.
     */
    suspend fun queryClimbFeatureById(mpId: String, origin: ClimbCardOrigin): MountainProjectParams?

    suspend fun queryClosestClimbFeature(tapX: Float, tapY: Float): MountainProjectParams?

    suspend fun queryClosestClimbFeature(onxPoint: ONXPoint): MountainProjectParams?
}
