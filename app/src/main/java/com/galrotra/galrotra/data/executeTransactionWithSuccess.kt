package com.galrotra.galrotra.data

import android.database.sqlite.SQLiteException
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * Runs [block] in one transaction of the database and gives its result; when SQLite fails, none
 * of the block's writes stay and the result is the failure.
 */
internal fun <T> DatabaseDefinition.executeTransactionWithSuccess(
    block: (DatabaseWrapper) -> ONXResult<T>
): ONXResult<T> = try {
    lateinit var result: ONXResult<T>
    executeTransaction { result = block(it) }
    result
} catch (e: SQLiteException) {
    Failure(e)
}
