package com.galrotra.offroad.followtrail.map

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.offroad.followtrail.data.FollowTrailState

// Follow trail is not supported on Onyx yet; both operations only create a stub.
class OnyxFollowTrailPlugin(map: OnxOnyxView): FollowTrailPlugin {

    /**
     * Neither call changes map layers, so any order or repetition has no effect on the map.
     */
    override fun addFollowTrailLayer(followTrailState: FollowTrailState) {
        OnyxStub()
    }

    override fun removeFollowTrailLayer() {
        OnyxStub()
    }

}
