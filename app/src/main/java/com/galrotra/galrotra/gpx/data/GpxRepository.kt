/*
 * Maps the user's markup entities and their points to GPX values, then wraps them into a Gpx whose
 * xml holds the document text.
 */
package com.galrotra.galrotra.gpx.data

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import javax.inject.Inject

/** Turns the user's markups and their points into GPX elements and a GPX document. */
class GpxRepository @Inject constructor() {
    /**
     * A null point still gives a waypoint, but Gpx leaves it out of the file.
     */
    fun createGpxWaypoint(point: ONXPoint?, waypoint: Waypoint): GpxWaypoint =
        GpxWaypoint(waypoint.name, waypoint.notes, point?.toGpxPoint(), waypoint.icon)

    /**
     * A null list gives a track with no points. Each trackpoint keeps its altitude and creation
     * time.
     */
    fun createGpxTrack(trackPoints: List<TrackpointDto>?, track: Track): GpxTrack =
        GpxTrack(
            track.name,
            track.notes,
            trackPoints.orEmpty().map { GpxPoint(it.latitude, it.longitude, it.altitude, it.created) },
        )

    /**
     * A null list gives a route with no points. The points keep their altitude but have no time.
     */
    fun createGpxRoute(points: List<ONXPoint>?, markup: Markup, type: GpxOnxType): GpxRoute =
        GpxRoute(markup.name, markup.notes, type, points.orEmpty().map { it.toGpxPoint() })

    fun generateGpx(waypoints: List<GpxWaypoint>, routes: List<GpxRoute>, tracks: List<GpxTrack>): Gpx =
        Gpx(waypoints, routes, tracks)

    private fun ONXPoint.toGpxPoint() = GpxPoint(latitude, longitude, altitude)
}
