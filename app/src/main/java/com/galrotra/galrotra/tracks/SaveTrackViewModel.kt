package com.galrotra.galrotra.tracks

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galrotra.galrotra.markups.MarkupRepository

/**
 * The save screen of a stopped recording: the track's state, whose stopped track the screen names
 * and saves or discards.
 */
class SaveTrackViewModel(
    trackRepository: TrackRepository,
    private val markupRepository: MarkupRepository,
) : ViewModel() {
    val trackState: LiveData<TrackState> = trackRepository.trackState.asLiveData()
}
