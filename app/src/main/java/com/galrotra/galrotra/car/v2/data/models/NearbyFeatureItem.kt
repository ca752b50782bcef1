package com.galrotra.galrotra.car.v2.data.models

import com.galrotra.common.migration.MarkupType
import com.mapbox.geojson.Point

/** A row of the car's nearby lists: a waypoint, track or trail, where it starts and how far (miles). */
data class NearbyFeatureItem(
    val name: String,
    val type: MarkupType,
    val startPoint: Point,
    val distanceToStart: Double,
    val isVisibleInList: Boolean = false,
) {
    /** The car's lists measure the distance as a length's value (a float). */
    constructor(name: String, type: MarkupType, startPoint: Point, distanceToStart: Float) :
        this(name, type, startPoint, distanceToStart.toDouble())

    /** The map layer and the logs read the list visibility under this name. */
    val visibleInList: Boolean get() = isVisibleInList
}
