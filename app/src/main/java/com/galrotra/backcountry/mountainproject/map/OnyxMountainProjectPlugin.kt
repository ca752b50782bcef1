/*
 * Implements the climb plugin for an Onyx map view in which no call reaches the map. Each
 * selection method only makes an OnyxStub, and each query makes one and then returns null.
 */
package com.galrotra.backcountry.mountainproject.map

import com.galrotra.backcountry.mountainproject.ui.model.ClimbMapFeature
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.mountainproject.util.ClimbMapFeatureType
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import kotlinx.coroutines.CoroutineDispatcher

// Every call only creates an OnyxStub, as the other Onyx backcountry plugins do.
class OnyxMountainProjectPlugin(
    mapView: OnxOnyxView,
    mainDispatcher: CoroutineDispatcher,
) : MountainProjectPlugin {
    override fun setIsFeatureSelected(feature: ClimbMapFeature, isSelected: Boolean) {
        OnyxStub()
    }

    override fun clearSelectedFeature() {
        OnyxStub()
    }

    /**
     * Ends once its OnyxStub is made; nothing is moved on the map or marked selected, so callers
     * cannot count on the feature being shown afterward.
     */
    override suspend fun ensureVisibleAndSelected(
        featureType: ClimbMapFeatureType,
        mpId: Long,
        point: ONXPoint,
        offsetY: Float,
    ) {
        OnyxStub()
    }

    /**
     * The result is null for any id and origin, as with the tap and point overloads below.
     */
    override suspend fun queryClimbFeatureById(mpId: String, origin: ClimbCardOrigin): MountainProjectParams? {
        OnyxStub()
        return null
    }

    override suspend fun queryClosestClimbFeature(tapX: Float, tapY: Float): MountainProjectParams? {
        OnyxStub()
        return null
    }

    override suspend fun queryClosestClimbFeature(onxPoint: ONXPoint): MountainProjectParams? {
        OnyxStub()
        return null
    }
}
