/*
 * Stand-in for DBFlow (see annotation/Annotations.kt): a raw SQL query on a table's database,
 * which the caller runs itself with its arguments.
 */
package com.raizlabs.android.dbflow.sql.queriable

class StringQuery<T>(val table: Class<T>, val query: String)
