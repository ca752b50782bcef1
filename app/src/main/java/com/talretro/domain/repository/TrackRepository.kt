package com.talretro.domain.repository

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import kotlinx.coroutines.flow.Flow

/**
 * Defines storage access for Track markups: saving, lookup by uuid, batch visibility updates and
 * Flows that emit all tracks.
 */
interface TrackRepository {
    suspend fun saveTrack(track: Track): Boolean
    suspend fun saveTracks(tracks: List<Track>): Boolean
    fun getAllTracksWithGeometry(): Flow<List<Track>>
    fun getAllTracksNoGeometry(): Flow<List<Track>>
    suspend fun getTrackByIdWithGeometry(uuid: String): Track
    suspend fun getTrackByIdNoGeometry(uuid: String): Track
    /**
     * A track's points come in two forms: TrackpointDto here and ONXPoint from the next call.
     */
    suspend fun getTrackPointDTOs(uuid: String): List<TrackpointDto>
    suspend fun getTrackONXPoints(uuid: String): List<ONXPoint>
    suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Boolean
}
