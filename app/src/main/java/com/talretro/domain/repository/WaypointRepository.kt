package com.talretro.domain.repository

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.flow.Flow

/**
 * Defines storage access for Waypoint markups; unlike the line, area and track repositories it
 * returns one point per waypoint and also lists the icon names and colors already in use.
 */
interface WaypointRepository {
    suspend fun saveWaypoint(waypoint: Waypoint): Boolean
    suspend fun saveWaypoints(waypoints: List<Waypoint>): Boolean
    fun getAllWaypointsWithGeometry(): Flow<List<Waypoint>>
    fun getAllWaypointsNoGeometry(): Flow<List<Waypoint>>
    suspend fun getWaypointByIdWithGeometry(uuid: String): Waypoint
    suspend fun getWaypointByIdNoGeometry(uuid: String): Waypoint
    /**
     * The result is nullable, so callers must supply a default color when none comes back.
     */
    suspend fun fetchLastUsedWaypointColor(): RGBAColor?
    suspend fun getWaypointPoint(uuid: String): ONXPoint
    suspend fun fetchAllExistingWaypointIconNamesSortedByDate(): List<String>
    suspend fun fetchAllUsedWaypointColors(): List<RGBAColor>

    suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Boolean
}
