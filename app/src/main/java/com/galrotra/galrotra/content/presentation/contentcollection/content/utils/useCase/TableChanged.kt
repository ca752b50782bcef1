package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.raizlabs.android.dbflow.structure.TableChangeListeners
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** A signal each time a row of the main database's [table] changes; first at once with [emitOnSubscribe]. */
class TableChanged(private val table: Class<*>) {
    operator fun invoke(emitOnSubscribe: Boolean): Flow<Unit> = callbackFlow {
        if (emitOnSubscribe) send(Unit)
        val listener = { trySend(Unit).let { } }
        TableChangeListeners.register(table, listener)
        awaitClose { TableChangeListeners.unregister(listener) }
    }
}
