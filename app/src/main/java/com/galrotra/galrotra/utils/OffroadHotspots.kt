package com.galrotra.galrotra.utils

import com.galrotra.galrotra.R
import com.galrotra.geometry.ONXPoint

/**
 * The offroad hotspot nearest to [point]: the hotspots are the `offroad_hotspots` resource,
 * "latitude,longitude" pairs split by semicolons (none in this hunt build); with none, the point
 * itself.
 */
fun findNearestOffroadHotspot(point: ONXPoint): ONXPoint =
    getString(R.string.offroad_hotspots).split(';').filter { it.isNotBlank() }
        .map { hotspot -> hotspot.split(',').let { ONXPoint(it[0].trim().toDouble(), it[1].trim().toDouble()) } }
        .minByOrNull { it.distanceTo(point) }
        ?: point
