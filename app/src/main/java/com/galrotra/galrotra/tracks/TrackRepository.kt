package com.galrotra.galrotra.tracks

import android.location.Location
import android.os.SystemClock
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.creators.TrackCreator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Instant

/**
 * The track being recorded: its state, its points as they come in and the time recorded, pauses
 * left out. One is shared by the recording service and the track screens.
 */
class TrackRepository(private val viewerRepository: ViewerRepository) {
    private val mutableTrackState = MutableStateFlow<TrackState>(TrackState.Empty)
    val trackState: StateFlow<TrackState> = mutableTrackState

    private val mutableTrackpoints = MutableStateFlow<List<TrackpointDto>>(emptyList())
    val trackpoints: StateFlow<List<TrackpointDto>> = mutableTrackpoints

    private var recordedMillis = 0L
    private var runningSince = 0L

    val elapsedTimeMillis: Long
        @Synchronized get() = recordedMillis +
            if (trackState.value == TrackState.Started) SystemClock.elapsedRealtime() - runningSince else 0L

    @Synchronized
    fun startTrack() {
        mutableTrackpoints.value = emptyList()
        recordedMillis = 0L
        runningSince = SystemClock.elapsedRealtime()
        mutableTrackState.value = TrackState.Started
    }

    /**
     * Adds a position while recording; one that comes in while paused or stopped is dropped.
     */
    @Synchronized
    fun addTrackpoint(location: Location) {
        if (trackState.value != TrackState.Started) return
        mutableTrackpoints.value = trackpoints.value + TrackpointDto(
            location.latitude,
            location.longitude,
            location.altitude.toLong(),
            Instant.fromEpochMilliseconds(location.time),
        )
    }

    @Synchronized
    fun pauseTrack() {
        if (trackState.value != TrackState.Started) return
        recordedMillis += SystemClock.elapsedRealtime() - runningSince
        mutableTrackState.value = TrackState.Paused
    }

    /**
     * Records again after a pause, or after a stop whose track was not finished.
     */
    @Synchronized
    fun resumeTrack() {
        val state = trackState.value
        if (state != TrackState.Paused && state !is TrackState.Stopped) return
        runningSince = SystemClock.elapsedRealtime()
        mutableTrackState.value = TrackState.Started
    }

    /**
     * Ends recording and offers the points as a track, named by default, to save or discard.
     */
    @Synchronized
    fun stopTrack() {
        pauseTrack()
        if (trackState.value != TrackState.Paused) return
        val track = Track(MarkupModel.create()).apply {
            userUUID = viewerRepository.getUserId()
            geoJson = TrackCreator.generateTrackGeoJson(trackpoints.value, RGBAColor.CYAN, LineStyle.DASH, LineWeight.THIN)
            setDefaultName()
        }
        mutableTrackState.value = TrackState.Stopped(track)
    }

    /**
     * Saves [track] when [save] is true and a track is given; either way recording is over and its
     * points are let go.
     */
    @Synchronized
    fun finishTrack(save: Boolean, track: Track?) {
        if (save && track != null) {
            track.setCreatedNow()
            track.setUpdatedNow()
            track.saveDB()
            mutableTrackState.value = TrackState.Saved
        } else {
            mutableTrackState.value = TrackState.Empty
        }
        mutableTrackpoints.value = emptyList()
        recordedMillis = 0L
    }
}
