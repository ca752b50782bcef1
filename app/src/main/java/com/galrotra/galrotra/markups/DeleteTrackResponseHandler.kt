/*
 * Completes a track delete once the server replies: a code below 400 removes the local row, and
 * any other code is logged while the track stays stored, flagged deleted.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.tracks.Track
import retrofit2.Response
import timber.log.Timber

/**
 * For example, a 403 response keeps the row flagged rather than deleting it.
 */
class DeleteTrackResponseHandler(private val track: Track) : Function1<Response<Void>, Unit> {
    override fun invoke(response: Response<Void>) {
        if (response.code() < 400) {
            track.deleteDB()
        } else {
            Timber.e("deleteTrack failed, ${MarkupSynchronizer.logMsgForResponseError(response)}")
            track.setDeleted()
            track.updateDB()
        }
    }
}
