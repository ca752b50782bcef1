/*
 * Pairs a waypoint with wind conditions of the type nested in WaypointDto.
 */
package com.galrotra.map.map

import com.galrotra.markups.data.dto.WaypointDto

data class WaypointAndWindConditions(
    val waypoint: WaypointDto,
    val windConditions: WaypointDto.WindConditions,
)
