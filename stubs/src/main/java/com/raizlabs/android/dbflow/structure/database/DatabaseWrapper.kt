/*
 * Stand-in for DBFlow (see annotation/Annotations.kt): the database, its statements and cursors,
 * on Android's SQLite.
 */
package com.raizlabs.android.dbflow.structure.database

import android.database.Cursor
import android.database.CursorWrapper
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

/** An open database: statements, queries and transactions on it. */
interface DatabaseWrapper {
    fun execSQL(query: String)
    fun execSQL(query: String, bindArgs: Array<Any?>)
    fun compileStatement(rawQuery: String): DatabaseStatement
    fun rawQuery(query: String, selectionArgs: Array<String>?): FlowCursor
    fun longForQuery(query: String, selectionArgs: Array<String>?): Long
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()
    val version: Int
}

/** [DatabaseWrapper] on an Android SQLite database. */
class AndroidDatabase(val database: SQLiteDatabase) : DatabaseWrapper {
    override fun execSQL(query: String) = database.execSQL(query)
    override fun execSQL(query: String, bindArgs: Array<Any?>) = database.execSQL(query, bindArgs)
    override fun compileStatement(rawQuery: String): DatabaseStatement = AndroidDatabaseStatement(database.compileStatement(rawQuery))
    override fun rawQuery(query: String, selectionArgs: Array<String>?): FlowCursor = FlowCursor.from(database.rawQuery(query, selectionArgs))
    override fun longForQuery(query: String, selectionArgs: Array<String>?): Long = DatabaseUtils.longForQuery(database, query, selectionArgs)
    override fun beginTransaction() = database.beginTransaction()
    override fun setTransactionSuccessful() = database.setTransactionSuccessful()
    override fun endTransaction() = database.endTransaction()
    override val version: Int get() = database.version
}

/** A compiled statement whose arguments the model adapters bind by index. */
abstract class DatabaseStatement {
    abstract fun bindString(index: Int, s: String)
    abstract fun bindNull(index: Int)
    abstract fun bindLong(index: Int, aLong: Long)
    abstract fun bindDouble(index: Int, aDouble: Double)
    abstract fun bindBlob(index: Int, bytes: ByteArray)
    abstract fun executeInsert(): Long
    abstract fun executeUpdateDelete(): Long
    abstract fun close()

    fun bindStringOrNull(index: Int, s: String?) = if (s != null) bindString(index, s) else bindNull(index)
    fun bindNumber(index: Int, number: Number) = bindLong(index, number.toLong())
    fun bindNumberOrNull(index: Int, number: Number?) = if (number != null) bindLong(index, number.toLong()) else bindNull(index)
    fun bindDoubleOrNull(index: Int, aDouble: Double?) = if (aDouble != null) bindDouble(index, aDouble) else bindNull(index)
    fun bindFloatOrNull(index: Int, aFloat: Float?) = if (aFloat != null) bindDouble(index, aFloat.toDouble()) else bindNull(index)
    fun bindBlobOrNull(index: Int, bytes: ByteArray?) = if (bytes != null) bindBlob(index, bytes) else bindNull(index)
}

internal class AndroidDatabaseStatement(private val statement: SQLiteStatement) : DatabaseStatement() {
    override fun bindString(index: Int, s: String) = statement.bindString(index, s)
    override fun bindNull(index: Int) = statement.bindNull(index)
    override fun bindLong(index: Int, aLong: Long) = statement.bindLong(index, aLong)
    override fun bindDouble(index: Int, aDouble: Double) = statement.bindDouble(index, aDouble)
    override fun bindBlob(index: Int, bytes: ByteArray) = statement.bindBlob(index, bytes)
    override fun executeInsert(): Long = statement.executeInsert()
    override fun executeUpdateDelete(): Long = statement.executeUpdateDelete().toLong()
    override fun close() = statement.close()
}

/** A cursor that reads columns by name, with a default for a missing or null value. */
class FlowCursor private constructor(private val cursor: Cursor) : CursorWrapper(cursor) {

    private fun index(columnName: String): Int? = getColumnIndex(columnName).takeIf { it != -1 && !isNull(it) }

    fun getStringOrDefault(columnName: String): String? = index(columnName)?.let { getString(it) }
    fun getStringOrDefault(columnName: String, defValue: String?): String? = index(columnName)?.let { getString(it) } ?: defValue

    fun getIntOrDefault(columnName: String): Int = index(columnName)?.let { getInt(it) } ?: 0
    fun getIntOrDefault(columnName: String, defValue: Int?): Int? = index(columnName)?.let { getInt(it) } ?: defValue

    fun getLongOrDefault(columnName: String): Long = index(columnName)?.let { getLong(it) } ?: 0L
    fun getLongOrDefault(columnName: String, defValue: Long?): Long? = index(columnName)?.let { getLong(it) } ?: defValue

    fun getFloatOrDefault(columnName: String): Float = index(columnName)?.let { getFloat(it) } ?: 0f
    fun getFloatOrDefault(columnName: String, defValue: Float?): Float? = index(columnName)?.let { getFloat(it) } ?: defValue

    fun getDoubleOrDefault(columnName: String): Double = index(columnName)?.let { getDouble(it) } ?: 0.0
    fun getDoubleOrDefault(columnName: String, defValue: Double?): Double? = index(columnName)?.let { getDouble(it) } ?: defValue

    fun getBooleanOrDefault(columnName: String): Boolean = index(columnName)?.let { getInt(it) == 1 } ?: false
    fun getBooleanOrDefault(columnName: String, defValue: Boolean?): Boolean? = index(columnName)?.let { getInt(it) == 1 } ?: defValue

    fun getBlobOrDefault(columnName: String): ByteArray? = index(columnName)?.let { getBlob(it) }

    companion object {
        @JvmStatic
        fun from(cursor: Cursor): FlowCursor = cursor as? FlowCursor ?: FlowCursor(cursor)
    }
}
