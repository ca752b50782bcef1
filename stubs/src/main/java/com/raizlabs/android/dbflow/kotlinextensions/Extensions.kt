/*
 * Stand-in for DBFlow's Kotlin extensions (see annotation/Annotations.kt).
 */
package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import kotlin.reflect.KClass

infix fun SQLOperator.or(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause(this).or(sqlOperator)

infix fun SQLOperator.and(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause(this).and(sqlOperator)

fun SQLOperator.andAll(sqlOperators: Collection<SQLOperator>): OperatorGroup = OperatorGroup.clause(this).andAll(sqlOperators)

infix fun <T : Any> Select.from(modelClass: KClass<T>): From<T> = from(modelClass.java)

inline fun <reified T : Any> Select.from(): From<T> = from(T::class.java)

/** Saves this model through its table's adapter: inserts it, or updates its row when it exists. */
fun <T : Any> T.save(databaseWrapper: DatabaseWrapper = FlowManager.getWritableDatabaseForTable(javaClass)): Boolean =
    FlowManager.getModelAdapter(javaClass).save(this, databaseWrapper)

inline fun <reified T : Any> writableDatabaseForTable(): DatabaseWrapper = FlowManager.getWritableDatabaseForTable(T::class.java)
