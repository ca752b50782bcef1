/*
 * Stand-in for DBFlow's queries (see annotation/Annotations.kt): select, count and delete, from a
 * table with its joins, where conditions hold; run on the table's database with the condition
 * values bound as parameters.
 */
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.structure.InstanceAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor

object SQLite {
    @JvmStatic
    fun select(vararg properties: IProperty<*>): Select = Select(properties.toList(), count = false)

    @JvmStatic
    fun selectCountOf(vararg properties: IProperty<*>): Select = Select(properties.toList(), count = true)

    @JvmStatic
    fun delete(): Delete = Delete()

    @JvmStatic
    fun <T> delete(table: Class<T>): From<T> = Delete().from(table)

    @JvmStatic
    fun <T> update(table: Class<T>): Update<T> = Update(table)
}

/** An update of a table's rows: the columns it sets, then (with where) the rows. */
class Update<T> internal constructor(private val table: Class<T>) {
    fun set(vararg conditions: SQLOperator): From<T> = From(table, "UPDATE", conditions.toList())
}

/** The order of a query's rows by a column. */
class OrderBy internal constructor(internal val nameAlias: NameAlias, internal val ascending: Boolean) {
    override fun toString(): String = nameAlias.query + if (ascending) " ASC" else " DESC"
}

class Select internal constructor(private val properties: List<IProperty<*>>, private val count: Boolean) {
    /** A select of [properties], all columns when none are given. */
    constructor(vararg properties: IProperty<*>) : this(properties.toList(), false)

    internal val columns: String
        get() = when {
            count && properties.isEmpty() -> "COUNT(*)"
            count -> "COUNT(" + properties.joinToString(", ") + ")"
            properties.isEmpty() -> "*"
            else -> properties.joinToString(", ")
        }

    fun <T> from(table: Class<T>): From<T> = From(table, "SELECT $columns")
}

class Delete internal constructor() {
    fun <T> from(table: Class<T>): From<T> = From(table, "DELETE")
}

/** A query's rows: runs it as a list, a single row, a count, or (a delete) a statement. */
abstract class ModelQueriable<T> internal constructor(internal val table: Class<T>) {
    internal abstract fun toSql(args: MutableList<Any?>): String

    private fun database(): DatabaseWrapper = FlowManager.getWritableDatabaseForTable(table)

    private fun run(wrapper: DatabaseWrapper): FlowCursor {
        val args = mutableListOf<Any?>()
        val sql = toSql(args)
        // Condition values are bound as parameters, each passed as its toString text (true becomes
        // 1 through Operator's sqlValue, then "1"), whereas DBFlow writes the values into the SQL
        // text itself and runs the query with no arguments.
        return wrapper.rawQuery(sql, args.map { it.toString() }.toTypedArray())
    }

    fun query(): FlowCursor = run(database())
    fun query(wrapper: DatabaseWrapper): FlowCursor = run(wrapper)

    fun queryList(): MutableList<T> = queryList(database())
    fun queryList(wrapper: DatabaseWrapper): MutableList<T> = load(FlowManager.getModelAdapter(table), run(wrapper))

    fun querySingle(): T? = queryList().firstOrNull()
    fun querySingle(wrapper: DatabaseWrapper): T? = queryList(wrapper).firstOrNull()

    /** The rows loaded into [queryModel], a query model (`_QueryTable`) of the same database. */
    fun <Q> queryCustomList(queryModel: Class<Q>): MutableList<Q> = load(FlowManager.getQueryModelAdapter(queryModel), run(database()))

    fun <Q> queryCustomSingle(queryModel: Class<Q>): Q? = queryCustomList(queryModel).firstOrNull()

    /** The number of rows of a count query, or of the rows it selects. */
    fun count(): Long = count(database())
    fun count(wrapper: DatabaseWrapper): Long {
        val args = mutableListOf<Any?>()
        val sql = toSql(args)
        // A query that does not start with SELECT COUNT( is wrapped here, so a plain select of 3
        // rows counts 3, and hasData follows that; DBFlow instead reads the first column of the
        // first row of the query as it stands.
        val countSql = if (sql.startsWith("SELECT COUNT(")) sql else "SELECT COUNT(*) FROM ($sql)"
        return wrapper.longForQuery(countSql, args.map { it.toString() }.toTypedArray())
    }

    fun hasData(): Boolean = count() > 0
    fun hasData(wrapper: DatabaseWrapper): Boolean = count(wrapper) > 0

    /** Runs the query as a statement (a delete). */
    fun execute() = execute(database())
    fun execute(wrapper: DatabaseWrapper) {
        val args = mutableListOf<Any?>()
        val sql = toSql(args)
        wrapper.execSQL(sql, args.toTypedArray())
    }

    private fun <M> load(adapter: InstanceAdapter<M>, cursor: FlowCursor): MutableList<M> = cursor.use {
        val models = mutableListOf<M>()
        while (it.moveToNext()) {
            models += adapter.newInstance().also { model -> adapter.loadFromCursor(it, model) }
        }
        models
    }
}

class From<T> internal constructor(
    table: Class<T>,
    private val statement: String,
    private val sets: List<SQLOperator> = emptyList(),
) : ModelQueriable<T>(table) {
    private var alias: String? = null
    private val joins = mutableListOf<Join<*, T>>()

    fun `as`(alias: String): From<T> = apply { this.alias = alias }

    fun <J> innerJoin(table: Class<J>): Join<J, T> = Join(this, "INNER JOIN", table).also { joins += it }
    fun <J> leftOuterJoin(table: Class<J>): Join<J, T> = Join(this, "LEFT OUTER JOIN", table).also { joins += it }

    fun where(vararg conditions: SQLOperator): Where<T> = Where(this, OperatorGroup.clause(*conditions))

    override fun toSql(args: MutableList<Any?>): String = buildString {
        if (statement == "UPDATE") {
            append("UPDATE ").append(tableName(table, alias)).append(" SET ")
            sets.forEachIndexed { index, set ->
                if (index > 0) append(", ")
                set.appendConditionToQuery(this, args)
            }
        } else {
            append(statement).append(" FROM ").append(tableName(table, alias))
            joins.forEach { append(' '); it.appendJoin(this, args) }
        }
    }

    internal companion object {
        fun tableName(table: Class<*>, alias: String?): String =
            FlowManager.getModelAdapter(table).getTableName() + (alias?.let { " AS " + NameAlias.quote(it) } ?: "")
    }
}

class Join<J, T> internal constructor(private val from: From<T>, private val type: String, private val table: Class<J>) {
    private var alias: String? = null
    private var on: OperatorGroup? = null

    fun `as`(alias: String): Join<J, T> = apply { this.alias = alias }

    fun on(vararg conditions: SQLOperator): From<T> {
        on = OperatorGroup.clause(*conditions)
        return from
    }

    internal fun appendJoin(query: StringBuilder, args: MutableList<Any?>) {
        query.append(type).append(' ').append(From.tableName(table, alias))
        on?.let { query.append(" ON "); it.appendConditionToQuery(query, args) }
    }
}

class Where<T> internal constructor(private val from: From<T>, private val conditions: OperatorGroup) :
    ModelQueriable<T>(from.table) {
    private var orderBy: String? = null
    private var limit: Int? = null
    private var offset: Int? = null

    fun and(condition: SQLOperator): Where<T> = apply { conditions.and(condition) }
    fun or(condition: SQLOperator): Where<T> = apply { conditions.or(condition) }
    fun andAll(conditions: Collection<SQLOperator>): Where<T> = apply { this.conditions.andAll(conditions) }

    fun orderBy(property: IProperty<*>, ascending: Boolean): Where<T> =
        apply { orderBy = property.getNameAlias().query + if (ascending) " ASC" else " DESC" }

    fun orderBy(orderBy: OrderBy): Where<T> = apply { this.orderBy = orderBy.toString() }

    fun limit(count: Int): Where<T> = apply { limit = count }

    fun offset(count: Int): Where<T> = apply { offset = count }

    override fun toSql(args: MutableList<Any?>): String = buildString {
        append(from.toSql(args))
        if (!conditions.isEmpty) {
            append(" WHERE ")
            conditions.appendConditionToQuery(this, args)
        }
        orderBy?.let { append(" ORDER BY ").append(it) }
        limit?.let { append(" LIMIT ").append(it) }
        offset?.let { append(" OFFSET ").append(it) }
    }
}
