package com.galrotra.galrotra.markups

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class MainCallbackSubscribe(private val mainCallback: Function0<Unit>) : SingleOnSubscribe<Unit> {
    // Runs the callback when subscribed, then completes the Single.
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        mainCallback()
        // If mainCallback throws, onSuccess is skipped and the Single reports the error instead.
        emitter.onSuccess(Unit)
    }
}
