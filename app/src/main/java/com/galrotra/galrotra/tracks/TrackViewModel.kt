package com.galrotra.galrotra.tracks

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.tracks.fieldformatters.TrackData
import kotlinx.coroutines.flow.combine

/**
 * The recording screen: the track's state, what it has covered so far in the user's units, and the
 * start, pause, resume and stop controls.
 */
class TrackViewModel(
    private val preferencesDatasource: PreferencesDatasource,
    private val trackRepository: TrackRepository,
    private val appContext: Context,
) : ViewModel() {
    val trackState: LiveData<TrackState> = trackRepository.trackState.asLiveData()

    /**
     * The distance, time and climb of the points so far.
     */
    val trackData: LiveData<TrackData> =
        combine(trackRepository.trackpoints, trackRepository.trackState) { points, _ ->
            val coords = points.map { ONXPoint(it.latitude, it.longitude, it.altitude ?: 0L) }
            TrackData(
                calculateDistance(coords, preferencesDatasource.userUnitFormatPreference),
                trackRepository.elapsedTimeMillis,
                coords.zipWithNext { a, b -> (b.altitude - a.altitude).coerceAtLeast(0L) }.sum().toDouble(),
            )
        }.asLiveData()

    fun startTrack() = trackRepository.startTrack()

    fun pauseTrack() = trackRepository.pauseTrack()

    fun resumeTrack() = trackRepository.resumeTrack()

    fun stopTrack() = trackRepository.stopTrack()
}
