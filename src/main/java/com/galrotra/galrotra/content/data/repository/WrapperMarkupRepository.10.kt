package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.google.gson.JsonObject
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.data.repository.displayedmarkups.impl.DisplayedMarkupManager
import com.galrotra.galrotra.loadingIndicator.LoadingIndicatorService
import com.galrotra.galrotra.loadingIndicator.LoadingOrigin

// Saves, updates and fetches markups through the area, line, waypoint and track stores,
// falling back to the legacy markup repository.
class WrapperMarkupRepository(
    private val legacyMarkupRepository: MarkupRepository,
    private val displayedMarkupManager: DisplayedMarkupManager,
    private val loadingIndicatorService: LoadingIndicatorService,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository,
) {
    /**
     * Saves a list of markups asynchronously to the storage layer.
     *
     * Shows the loading indicator while persisting the different types of markups (areas, lines,
     * waypoints, and tracks) to their respective repositories and then delegating to the displayed
     * markup manager.
     *
     * @param markups The list of markups to save
     * @param fromSynchronization Indicates if this save operation originated from synchronization
     * @return The result of the displayed markup manager's save
     */
    suspend fun saveMarkupsAsync(markups: List<Markup>, fromSynchronization: Boolean): Boolean {
        loadingIndicatorService.loadingStarted(LoadingOrigin.MARKUP_ACTION_ORIGIN)
        // Each store gets only its own subtype, and receives an empty list when no markup of that
        // type is present. The store results are not checked here. Only the displayed markup
        // manager's result is returned.
        areaRepository.saveAreas(markups.filterIsInstance<Area>())
        lineRepository.saveLines(markups.filterIsInstance<Line>())
        waypointRepository.saveWaypoints(markups.filterIsInstance<Waypoint>())
        trackRepository.saveTracks(markups.filterIsInstance<Track>())
        // The full list, including any other markup types, goes to the displayed markup manager.
        val result = displayedMarkupManager.saveMarkups(markups, fromSynchronization)
        // Stopped after the manager's save so the indicator spans every store write and the
        // manager's save.
        loadingIndicatorService.loadingStopped()
        return result
    }

    /**
     * Updates multiple markups asynchronously in the storage layer.
     *
     * Updates different types of markups (areas, lines, waypoints, and tracks) to their respective
     * repositories and then delegates to the legacy repository.
     *
     * @param markups The list of markups to update
     * @param fromSynchronization Indicates if this update operation originated from synchronization
     * @return False if any store fails, otherwise the legacy repository's result
     */
    suspend fun updateMarkupsAsync(markups: List<Markup>, fromSynchronization: Boolean): Boolean {
        // The first store that returns false ends the update with false, so the later stores and
        // the legacy repository are never called, and writes already made by earlier stores are
        // left in place.
        areaRepository.saveAreas(markups.filterIsInstance<Area>()).also { if (!it) return it }
        lineRepository.saveLines(markups.filterIsInstance<Line>()).also { if (!it) return it }
        waypointRepository.saveWaypoints(markups.filterIsInstance<Waypoint>()).also { if (!it) return it }
        trackRepository.saveTracks(markups.filterIsInstance<Track>()).also { if (!it) return it }
        // Reached only when all four stores returned true.
        return legacyMarkupRepository.updateMarkupsAsync(markups, fromSynchronization)
    }

    /**
     * Stores are probed in the order line, waypoint, track, area, and the first non-null result
     * wins. Null means no store had the UUID, so the caller falls back to the legacy repository.
     */
    private suspend fun fetchMarkupGeoJsonNewRepo(uuid: String): JsonObject? {
        val line = lineRepository.fetchFullGeoJson(uuid)
        if (line != null) return line

        val waypoint = waypointRepository.fetchFullGeoJson(uuid)
        if (waypoint != null) return waypoint

        val track = trackRepository.fetchFullGeoJson(uuid)
        if (track != null) return track

        val area = areaRepository.fetchFullGeoJson(uuid)
        if (area != null) return area

        return null
    }

    /**
     * Fetches the full GeoJSON representation of a markup by its UUID.
     *
     * Checks if the markup exists in the new repository and returns its GeoJSON data.
     * If not found there, falls back to the legacy repository.
     *
     * @param uuid The UUID of the markup to fetch
     * @return A Success with the full GeoJSON data, or the legacy repository's result
     */
    suspend fun fetchMarkupFullGeoJson(uuid: String): ONXResult<JsonObject> = fetchMarkupGeoJsonNewRepo(uuid)?.let { Success(it) }
        ?: legacyMarkupRepository.fetchMarkupFullGeoJson(uuid)

}
