/*
 * Stand-in for DBFlow's model savers (see annotation/Annotations.kt): save is an update when the
 * model's row exists, else an insert.
 */
package com.raizlabs.android.dbflow.sql.saveable

import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

open class ModelSaver<T> {
    lateinit var modelAdapter: ModelAdapter<T>

    /**
     * When the row exists but the update changes no row, this gives false; DBFlow's save then
     * tries an insert instead.
     */
    open fun save(model: T, wrapper: DatabaseWrapper): Boolean =
        if (modelAdapter.exists(model, wrapper)) update(model, wrapper) else insert(model, wrapper) > -1

    open fun update(model: T, wrapper: DatabaseWrapper): Boolean =
        wrapper.compileStatement(modelAdapter.getUpdateStatementQuery()).use {
            modelAdapter.bindToUpdateStatement(it, model)
            it.executeUpdateDelete() != 0L
        }

    open fun insert(model: T, wrapper: DatabaseWrapper): Long =
        wrapper.compileStatement(modelAdapter.getCompiledStatementQuery()).use {
            modelAdapter.bindToStatement(it, model)
            it.executeInsert()
        }.also { id -> if (id > -1) modelAdapter.updateAutoIncrement(model, id) }

    open fun delete(model: T, wrapper: DatabaseWrapper): Boolean =
        wrapper.compileStatement(modelAdapter.getDeleteStatementQuery()).use {
            modelAdapter.bindToDeleteStatement(it, model)
            it.executeUpdateDelete() != 0L
        }.also { deleted -> if (deleted) modelAdapter.updateAutoIncrement(model, 0) }

    protected inline fun <R> DatabaseStatement.use(block: (DatabaseStatement) -> R): R = try {
        block(this)
    } finally {
        close()
    }
}

/** Inserts a model without an id (0) with the table's own next id, and gives the model that id. */
class AutoIncrementModelSaver<T> : ModelSaver<T>() {
    override fun insert(model: T, wrapper: DatabaseWrapper): Long {
        val hasId = modelAdapter.hasAutoIncrement(model)
        val query = if (hasId) modelAdapter.getCompiledStatementQuery() else modelAdapter.getInsertStatementQuery()
        return wrapper.compileStatement(query).use {
            if (hasId) modelAdapter.bindToStatement(it, model) else modelAdapter.bindToInsertStatement(it, model)
            it.executeInsert()
        }.also { id -> if (id > -1) modelAdapter.updateAutoIncrement(model, id) }
    }
}
