/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), the ORM of the app's older local database,
 * which no registry serves. Only the members the app calls, doing the real work on Android's
 * SQLite. These are its model annotations; the adapters that DBFlow would generate from them are
 * written by hand in the app (the `_Table` classes and the database holder).
 */
package com.raizlabs.android.dbflow.annotation

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class Database(val name: String = "", val version: Int = 1)

@Target(AnnotationTarget.CLASS)
annotation class Table(val name: String = "", val database: KClass<*>)

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class Column(val name: String = "", val getterName: String = "", val setterName: String = "")

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class PrimaryKey(val autoincrement: Boolean = false)
