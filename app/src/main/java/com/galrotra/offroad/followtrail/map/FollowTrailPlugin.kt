package com.galrotra.offroad.followtrail.map

import com.galrotra.map.plugins.MapPlugin
import com.galrotra.offroad.followtrail.data.FollowTrailState

/**
 * Draws the trail that the user follows.
 */
interface FollowTrailPlugin : MapPlugin {
    fun addFollowTrailLayer(followTrailState: FollowTrailState)

    fun removeFollowTrailLayer()
}
