/*
 * Declares track storage with two read paths, one leaving geometry out and one including it. Each
 * path offers a Flow of all tracks or a suspend lookup by uuid, and writes upsert one or many
 * tracks or change visibility by uuid.
 */
package com.galrotra.contentitem.data.repository.datasource

import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import kotlinx.coroutines.flow.Flow

interface TrackDataSource {
    // Tracks without their geometry
    fun getAllTracksWithNoGeometry(): Flow<List<Track>>
    suspend fun getTrackWithNoGeometry(uuid: String): Track?

    // Tracks including their geometry
    fun getAllTracksWithGeometry(): Flow<List<Track>>
    suspend fun getTrackWithGeometry(uuid: String): Track?

    suspend fun getTrackPointDTOs(uuid: String): List<TrackpointDto>?
    suspend fun upsertTrack(track: Track): Boolean
    suspend fun upsertTracks(tracks: List<Track>): Boolean
    suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Int
}
