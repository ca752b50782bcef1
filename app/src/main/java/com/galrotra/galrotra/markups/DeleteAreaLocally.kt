/*
 * Removes the area's row from the local database when invoked, with no server call.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.area.Area

class DeleteAreaLocally(private val area: Area) : Function0<Unit> {
    override fun invoke() {
        area.deleteDB()
    }
}
