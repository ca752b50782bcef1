/*
 * Saves the line locally when subscribed, then completes; an exception thrown by saveDB reaches
 * subscribers as an error instead.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.line.Line
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class SaveLineToDbSubscriber(
    private val line: Line
) : CompletableOnSubscribe {
    @Throws(Exception::class)
    override fun subscribe(emitter: CompletableEmitter) {
        line.saveDB()
        emitter.onComplete()
    }
}
