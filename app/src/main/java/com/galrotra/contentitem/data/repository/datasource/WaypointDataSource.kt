/*
 * Mirrors the track store for waypoints, with reads that leave out or include geometry, as a Flow
 * or by uuid. It adds a point-only lookup, upserts and visibility updates, plus queries over
 * colors and icon names already in use.
 */
package com.galrotra.contentitem.data.repository.datasource

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.flow.Flow

interface WaypointDataSource {
    // Waypoints without their geometry
    fun getAllWaypointsNoGeometry(): Flow<List<Waypoint>>
    suspend fun getWaypointNoGeometry(uuid: String): Waypoint?

    // Waypoints including their geometry
    fun getAllWaypointsGeometry(): Flow<List<Waypoint>>
    suspend fun getWaypointWithGeometry(uuid: String): Waypoint?

    // Only the point of a waypoint
    suspend fun getWaypointPoint(uuid: String): ONXPoint?

    suspend fun upsertWaypoint(waypoint: Waypoint): Boolean
    suspend fun upsertWaypoints(waypoints: List<Waypoint>): Boolean
    suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Int
    suspend fun fetchLastUsedWaypointColor(): RGBAColor?
    suspend fun fetchAllUsedWaypointColors(): List<RGBAColor>
    /**
     * Unlike the color list, this result is nullable, so callers must handle null as well as an
     * empty list.
     */
    suspend fun fetchAllUsedIconNamesSortedByDate(): List<String>?
}
