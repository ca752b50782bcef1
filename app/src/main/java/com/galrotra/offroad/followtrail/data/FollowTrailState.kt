/*
 * Bundles the follow-trail state, an optional feature query and a landscape flag, which default to
 * NONE, null and false.
 */
package com.galrotra.offroad.followtrail.data

import com.galrotra.map.featurequery.FeatureQuery

data class FollowTrailState(
    val currentState: FollowTrailActiveState = FollowTrailActiveState.NONE,
    val featureQuery: FeatureQuery?= null,
    val isLandscape: Boolean = false
)
