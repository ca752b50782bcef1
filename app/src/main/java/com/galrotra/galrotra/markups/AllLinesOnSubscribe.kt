package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.line.Line
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * On subscribe, emits the full line list, deleted lines included.
 */
object AllLinesOnSubscribe : ObservableOnSubscribe<Any> {
    override fun subscribe(it: ObservableEmitter<Any>) {
        it.onNext(Line.allIncludingDeleted)
    }
}
