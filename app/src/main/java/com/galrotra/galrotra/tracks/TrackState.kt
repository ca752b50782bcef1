package com.galrotra.galrotra.tracks

/**
 * Where the recording of a track stands.
 */
sealed class TrackState {
    /** Nothing recorded yet. */
    object Empty : TrackState()

    /** Recording is set up but no point has come in. */
    object Idle : TrackState()

    object Started : TrackState()

    object Paused : TrackState()

    /** Recording ended; [generatedTrack] waits to be saved or discarded. */
    data class Stopped(val generatedTrack: Track) : TrackState()

    /** The last track was saved. */
    object Saved : TrackState()
}
