/*
 * Stand-in for DBFlow's model adapters (see annotation/Annotations.kt): what a generated `_Table`
 * or `_QueryTable` class tells about its model (its table, columns and statements), and the saves,
 * inserts, updates and deletes done with it.
 */
package com.raizlabs.android.dbflow.structure

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor

abstract class RetrievalAdapter<T>(val databaseDefinition: DatabaseDefinition) {
    abstract fun getModelClass(): Class<T>
    abstract fun loadFromCursor(cursor: FlowCursor, model: T)
}

abstract class InstanceAdapter<T>(databaseDefinition: DatabaseDefinition) : RetrievalAdapter<T>(databaseDefinition) {
    abstract fun newInstance(): T
}

/** A query model: a class that a custom query's rows load into, with no table of its own. */
abstract class QueryModelAdapter<T>(databaseDefinition: DatabaseDefinition) : InstanceAdapter<T>(databaseDefinition)

abstract class ModelAdapter<T>(databaseDefinition: DatabaseDefinition) : InstanceAdapter<T>(databaseDefinition) {
    abstract fun getTableName(): String
    abstract fun bindToInsertStatement(statement: DatabaseStatement, model: T, start: Int)
    abstract fun bindToUpdateStatement(statement: DatabaseStatement, model: T)
    abstract fun bindToDeleteStatement(statement: DatabaseStatement, model: T)
    abstract fun getCompiledStatementQuery(): String
    abstract fun getUpdateStatementQuery(): String
    abstract fun getDeleteStatementQuery(): String
    abstract fun getCreationQuery(): String
    abstract fun exists(model: T, wrapper: DatabaseWrapper): Boolean
    abstract fun getPrimaryConditionClause(model: T): OperatorGroup

    /** Binds every column but an auto-incrementing id, from index 1. */
    fun bindToInsertStatement(statement: DatabaseStatement, model: T) = bindToInsertStatement(statement, model, 0)

    /** Binds every column, from index 1. */
    open fun bindToStatement(statement: DatabaseStatement, model: T) = bindToInsertStatement(statement, model, 0)

    /** The insert without the auto-incrementing id, for tables that have one. */
    open fun getInsertStatementQuery(): String = getCompiledStatementQuery()
    open fun updateAutoIncrement(model: T, id: Number) = Unit
    open fun getAutoIncrementingId(model: T): Number? = null

    /** Whether the model has an auto-incremented id already (one above 0). */
    fun hasAutoIncrement(model: T): Boolean = (getAutoIncrementingId(model)?.toLong() ?: 0L) > 0L

    open fun createSingleModelSaver(): ModelSaver<T> = ModelSaver()

    private val modelSaver: ModelSaver<T> by lazy { createSingleModelSaver().also { it.modelAdapter = this } }

    private fun writableDatabase(): DatabaseWrapper = FlowManager.getWritableDatabaseForTable(getModelClass())

    fun exists(model: T): Boolean = exists(model, writableDatabase())

    /** Inserts the model, or updates its row when it exists already. */
    fun save(model: T): Boolean = save(model, writableDatabase())
    fun save(model: T, wrapper: DatabaseWrapper): Boolean = modelSaver.save(model, wrapper).also { changed() }

    fun saveAll(models: Collection<T>) = saveAll(models, writableDatabase())
    fun saveAll(models: Collection<T>, wrapper: DatabaseWrapper) = models.forEach { save(it, wrapper) }

    fun insert(model: T): Long = insert(model, writableDatabase())
    fun insert(model: T, wrapper: DatabaseWrapper): Long = modelSaver.insert(model, wrapper).also { changed() }

    fun update(model: T): Boolean = update(model, writableDatabase())
    fun update(model: T, wrapper: DatabaseWrapper): Boolean = modelSaver.update(model, wrapper).also { changed() }
    fun updateAll(models: Collection<T>) = models.forEach { update(it) }

    fun delete(model: T): Boolean = delete(model, writableDatabase())
    fun delete(model: T, wrapper: DatabaseWrapper): Boolean = modelSaver.delete(model, wrapper).also { changed() }
    fun deleteAll(models: Collection<T>, wrapper: DatabaseWrapper) = models.forEach { delete(it, wrapper) }

    private fun changed() = TableChangeListeners.changed(getModelClass())
}

/** Those told when a model of their table was saved, inserted, updated or deleted through its adapter. */
object TableChangeListeners {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<Pair<Class<*>, () -> Unit>>()

    fun register(table: Class<*>, listener: () -> Unit) {
        listeners += table to listener
    }

    fun unregister(listener: () -> Unit) {
        listeners.removeAll { it.second === listener }
    }

    fun changed(table: Class<*>) = listeners.filter { it.first == table }.forEach { it.second() }
}

/** A model that saves, updates and deletes itself through its adapter. */
abstract class BaseModel {
    private val adapter: ModelAdapter<BaseModel>
        get() = FlowManager.getModelAdapter(javaClass)

    open fun save(): Boolean = adapter.save(this)
    open fun save(wrapper: DatabaseWrapper): Boolean = adapter.save(this, wrapper)
    open fun insert(): Long = adapter.insert(this)
    open fun update(): Boolean = adapter.update(this)
    open fun delete(): Boolean = adapter.delete(this)
    open fun delete(wrapper: DatabaseWrapper): Boolean = adapter.delete(this, wrapper)
    open fun exists(): Boolean = adapter.exists(this)
}
