package com.galrotra.core.storage.db

import android.database.sqlite.SQLiteDatabase

/**
 * Runs [block] in an immediate (non-exclusive) transaction, committed when it returns and rolled
 * back when it throws.
 */
inline fun <T> SQLiteDatabase.runInTransactionNonExclusive(block: SQLiteDatabase.() -> T): T {
    beginTransactionNonExclusive()
    try {
        val result = block()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
