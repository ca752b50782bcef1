/*
 * Stand-in for DBFlow's transactions (see annotation/Annotations.kt): a transaction runs its work
 * inside one SQLite transaction, on the database's transaction queue (one background thread) when
 * executed, or on the caller's thread with executeSync; its success and error callbacks run on the
 * main thread.
 */
package com.raizlabs.android.dbflow.structure.database.transaction

import android.os.Handler
import android.os.Looper
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/** The work of a transaction. */
fun interface ITransaction {
    fun execute(databaseWrapper: DatabaseWrapper)
}

class Transaction private constructor(builder: Builder) {
    private val transaction = builder.transaction
    private val databaseDefinition = builder.databaseDefinition
    private val success = builder.success
    private val error = builder.error

    fun interface Success {
        fun onSuccess(transaction: Transaction)
    }

    fun interface Error {
        fun onError(transaction: Transaction, error: Throwable)
    }

    /** Queues the transaction on its database's transaction thread. */
    fun execute() {
        databaseDefinition.transactionQueue.execute { executeSync() }
    }

    /** Runs the transaction on this thread, then posts its callbacks. */
    fun executeSync() {
        try {
            databaseDefinition.executeTransaction(transaction)
            success?.let { callback -> mainHandler.post { callback.onSuccess(this) } }
        } catch (throwable: Throwable) {
            val callback = error ?: throw throwable
            mainHandler.post { callback.onError(this, throwable) }
        }
    }

    class Builder(internal val transaction: ITransaction, internal val databaseDefinition: DatabaseDefinition) {
        internal var success: Success? = null
        internal var error: Error? = null

        fun success(success: Success): Builder = apply { this.success = success }
        fun error(error: Error): Builder = apply { this.error = error }
        fun build(): Transaction = Transaction(this)
        fun execute() = build().execute()
    }

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
