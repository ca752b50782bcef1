/*
 * Pushes the list read from Area.allIncludingDeleted to each subscriber as one item when it
 * subscribes.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.area.Area
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object AllAreasOnSubscribe : ObservableOnSubscribe<List<Area>> {
    override fun subscribe(it: ObservableEmitter<List<Area>>) {
        it.onNext(Area.allIncludingDeleted)
    }
}
