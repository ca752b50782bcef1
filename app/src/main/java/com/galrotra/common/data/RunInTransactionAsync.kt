package com.galrotra.common.data

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs [block] in one transaction of [database]: all of its writes land, or none. */
suspend fun <R> runInTransactionAsync(database: RoomDatabase, block: suspend () -> R): R =
    database.withTransaction { block() }
