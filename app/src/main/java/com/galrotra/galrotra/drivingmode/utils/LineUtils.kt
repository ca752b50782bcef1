package com.galrotra.galrotra.drivingmode.utils

import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMisc

/** The point of this line (its points in order) nearest to [point]. */
fun List<Point>.getClosestPointOnLine(point: Point): Point =
    TurfMisc.nearestPointOnLine(point, this).geometry() as Point
