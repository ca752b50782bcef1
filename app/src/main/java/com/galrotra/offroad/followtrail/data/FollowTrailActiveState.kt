/*
 * Lists the follow-trail states; FollowTrailState defaults to NONE.
 */
package com.galrotra.offroad.followtrail.data

enum class FollowTrailActiveState {
    NONE,
    ACTIVE,
    INACTIVE,
    REQUESTED,
    STARTED,
    PAUSED
}
