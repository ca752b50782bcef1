package com.galrotra.galrotra.followtrail

import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.offroad.followtrail.data.FollowTrailActiveState
import com.galrotra.offroad.followtrail.data.FollowTrailState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Following a trail: started once the user is near it, then active while the map follows it or
 * paused while it does not.
 */
@Singleton
class FollowTrailRepository @Inject constructor() {
    private val _followTrailState = MutableStateFlow(FollowTrailState())
    val followTrailState: StateFlow<FollowTrailState> = _followTrailState.asStateFlow()

    /** The map's trail filter from before following turned it off, until it is put back. */
    var filterConfigBeforeFollow: MapModeFilterConfig? = null

    /** True from the start of a follow until it ends, paused or not. */
    fun isFollowingTrail(): Boolean = followTrailState.value.currentState in FOLLOWING

    fun startFollowTrail() = setState(FollowTrailActiveState.STARTED)

    fun activateFollowTrail() = setState(FollowTrailActiveState.ACTIVE)

    fun pauseFollowTrail() = setState(FollowTrailActiveState.PAUSED)

    private fun setState(state: FollowTrailActiveState) {
        _followTrailState.update { it.copy(currentState = state) }
    }

    private companion object {
        val FOLLOWING = setOf(FollowTrailActiveState.STARTED, FollowTrailActiveState.ACTIVE, FollowTrailActiveState.PAUSED)
    }
}
