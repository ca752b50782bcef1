package com.galrotra.galrotra.markups

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class UpdatedMarkupsSubscribe(private val success: DownloadMarkupsUpdatedSuccess) : SingleOnSubscribe<Unit> {
    // Runs the callbacks when subscribed, then completes the Single.
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        success.owner.onMarkupsUpdated(success.convertedUpdatedMarkups)
        // updatedCallback runs only after the owner has been given the updated markups.
        success.updatedCallback()
        emitter.onSuccess(Unit)
    }
}
