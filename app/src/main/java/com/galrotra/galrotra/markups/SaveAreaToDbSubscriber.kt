/*
 * Saves the area locally when subscribed, then completes; an exception thrown by saveDB reaches
 * subscribers as an error instead.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.area.Area
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class SaveAreaToDbSubscriber(
    private val area: Area
) : CompletableOnSubscribe {
    @Throws(Exception::class)
    override fun subscribe(emitter: CompletableEmitter) {
        area.saveDB()
        emitter.onComplete()
    }
}
