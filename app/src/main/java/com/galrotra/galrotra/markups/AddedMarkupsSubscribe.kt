package com.galrotra.galrotra.markups

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class AddedMarkupsSubscribe(private val success: DownloadMarkupsAddedSuccess) : SingleOnSubscribe<Unit> {
    // Runs the callbacks when subscribed, then completes the Single.
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        success.owner.onMarkupsAdded(success.convertedNewMarkups)
        // newCallback runs only after the owner has been given the new markups.
        success.newCallback()
        emitter.onSuccess(Unit)
    }
}
