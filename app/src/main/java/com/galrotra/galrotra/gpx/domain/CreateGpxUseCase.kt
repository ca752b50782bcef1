/*
 * Builds one GPX document from an export selection by turning each chosen markup and each chosen
 * route into GPX waypoints, tracks or routes. Markups are loaded by id and handled by their
 * runtime type, then route ids are resolved to route descriptions and geometry. All three lists go
 * to gpxRepository.generateGpx at the end. Areas, lines and routes share one route list, each
 * tagged with a GpxOnxType so its kind is kept. Missing or unsupported items are logged and
 * skipped rather than failing the export.
 */
package com.galrotra.galrotra.gpx.domain

import com.goebl.simplify.Simplify
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.RouteCreator
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.gpx.data.Gpx
import com.galrotra.galrotra.gpx.data.GpxOnxType
import com.galrotra.galrotra.gpx.data.GpxRoute
import com.galrotra.galrotra.gpx.data.GpxTrack
import com.galrotra.galrotra.gpx.data.GpxWaypoint
import timber.log.Timber

/**
 * Returns gpx object built out of given [content].
 */
suspend fun CreateGpxUseCase.buildGpx(content: ExportContent): Gpx {
    val waypoints = mutableListOf<GpxWaypoint>()
    val routes = mutableListOf<GpxRoute>()
    val tracks = mutableListOf<GpxTrack>()

    for (markupId in content.markupIds) {
        // A failed fetch yields null, which matches no typed branch and falls to the else case.
        when (val markup = markupRepository.fetchMarkupForUUID(markupId).getOrNull()) {
            is Waypoint -> {
                val point = markupRepository.fetchWaypointPoint(markupId).getOrNull()
                waypoints.add(gpxRepository.createGpxWaypoint(point, markup))
            }

            is Track -> {
                val trackPoints = markupRepository.fetchTrackTrackPoints(markupId).getOrNull()
                tracks.add(gpxRepository.createGpxTrack(trackPoints, markup))
            }

            is Area -> {
                val areaPoints = markupRepository.fetchAreaPoints(markupId).getOrNull() ?: emptyList()
                if (areaPoints.isEmpty()) {
                    Timber.e(RuntimeException("GPX_EXPORT: no points for area $markupId"))
                    // This skips only this area; the loop moves on to the next markup id.
                    continue
                }
                // add first point to end of list to be able to draw closed shape
                val closedAreaPoints = areaPoints + areaPoints.first()
                // The first point is repeated at the end, so points A, B, C become A, B, C, A and
                // form a closed outline. Empty lists were already filtered out, so first() cannot
                // throw here.
                val gpxRoute = gpxRepository.createGpxRoute(closedAreaPoints, markup, GpxOnxType.ONX_TYPE_AREA)
                routes.add(gpxRoute)
            }

            is Line -> {
                val gpxPoints = markupRepository.fetchLinePoints(markupId).getOrNull()
                routes.add(gpxRepository.createGpxRoute(gpxPoints, markup, GpxOnxType.ONX_TYPE_LINE))
            }

            else -> {
                // Reached both for unsupported markup subtypes and for a null fetch result, in
                // which case the logged type reads null.
                Timber.e(RuntimeException("GPX_EXPORT: markup type unknown/unsupported: ${markup?.type}"))
            }
        }
    }

    // Runs after all markups, so these route entries follow the area and line entries in the
    // routes list.
    for (routeId in content.routeIds) {
        val routeDescription = routeClient.getRouteDescById(routeId)

        if (routeDescription != null) {
            // Builds a markup from the fetched description so the route can go through the same
            // createGpxRoute call; an unparseable color falls back to the creator default.
            val routeMarkup = RouteCreator.create(
                userId = routeDescription.userId,
                id = routeDescription.id,
                name = routeDescription.name,
                notes = routeDescription.notes.orEmpty(),
                lineWeight = LineWeight.fromString(routeDescription.weight),
                style = LineStyle.fromString(routeDescription.style),
                color = RGBAColor.fromServerString(routeDescription.color)
                    ?: RouteCreator.defaultColor,
            )

            val routePoints = markupRepository.fetchRoutePoints(routeId).getOrNull().orEmpty()
            // A missing point list becomes an empty array. The points are decimated with tolerance
            // ROUTE_DECIMATION_FACTOR, and true selects the highest-quality mode; the empty array
            // only supplies the element type.
            val reducedRoutePoints = Simplify(emptyArray<ONXPoint>(), extractor)
                .simplify(routePoints.toTypedArray(), ROUTE_DECIMATION_FACTOR, true)
                .toList()
            val gpxRoute = gpxRepository.createGpxRoute(reducedRoutePoints, routeMarkup, GpxOnxType.ONX_TYPE_ROUTE)

            routes.add(gpxRoute)
        } else {
            // A null description drops only this route from the export.
            Timber.e(RuntimeException("GPX_EXPORT: failed to fetch route data for id $routeId"))
        }
    }

    return gpxRepository.generateGpx(
        waypoints = waypoints,
        routes = routes,
        tracks = tracks,
    )
}

// Tolerance used when simplifying route geometry for export
private const val ROUTE_DECIMATION_FACTOR = 50.0
