package com.galrotra.galrotra.markups.waypoints

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.talretro.domain.repository.WaypointRepository

/**
 * Saves a new waypoint, with its default name, where the device is; false when there is no
 * location or the save fails.
 */
class DropWaypointAtCurrentLocationUseCase(
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val waypointRepository: WaypointRepository,
    private val getUserID: GetUserIDUseCase,
) {
    suspend operator fun invoke(): Boolean {
        val location = navigationRepositoryV2.currentLocation ?: return false
        return waypointRepository.saveWaypoint(
            WaypointCreator.create(userUUID = getUserID(), point = ONXPoint(location.latitude, location.longitude))
        )
    }
}
