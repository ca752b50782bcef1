/*
 * Pushes the list read from Line.allIncludingDeleted to each subscriber as one item when it
 * subscribes.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.line.Line
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object AllLinesOnSubscribe : ObservableOnSubscribe<List<Line>> {
    override fun subscribe(it: ObservableEmitter<List<Line>>) {
        it.onNext(Line.allIncludingDeleted)
    }
}
